/*
 * Carries one JourneyOverview across an Android Parcel. writeToParcel turns the held object into
 * ints and strings, and the Parcel constructor, reached through CREATOR, reads them back into a
 * new object through its public fields. getParcel hands back whichever object the wrapper holds,
 * so a null overview comes back as null.
 */
package com.quatelin.amble.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Wraps a single JourneyOverview for Parcel transfer; Parcels.wrap finds it by this class name.
 * The layout is a null flag, then an id flag and value, then from, to, date, tripTime and status
 * as strings. The read side must follow the same order.
 */
public class JourneyOverview$$Parcelable implements Parcelable, ParcelWrapper<com.quatelin.amble.model.JourneyOverview> {

    private com.quatelin.amble.model.JourneyOverview journeyOverview$$0;

    public JourneyOverview$$Parcelable(com.quatelin.amble.model.JourneyOverview journeyOverview$$2) {
        journeyOverview$$0 = journeyOverview$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A -1 marks a null overview; the Parcel constructor checks for exactly -1 before reading
        // any field.
        if (journeyOverview$$0 == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            writeJourneyOverview(journeyOverview$$0, parcel$$0, flags);
        }
    }

    private void writeJourneyOverview(com.quatelin.amble.model.JourneyOverview journeyOverview$$1, Parcel parcel$$1, int flags) {
        // A null Integer can't be written as an int, so a -1 flag stands in and no value follows;
        // an id of 42 is written as 1, then 42.
        if (journeyOverview$$1.id == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(journeyOverview$$1.id);
        }
        // writeString records null strings itself, so these fields need no flag.
        parcel$$1.writeString(journeyOverview$$1.from);
        parcel$$1.writeString(journeyOverview$$1.to);
        parcel$$1.writeString(journeyOverview$$1.date);
        parcel$$1.writeString(journeyOverview$$1.tripTime);
        parcel$$1.writeString(journeyOverview$$1.status);
    }

    @Override
    public int describeContents() {
        // Nothing here writes file descriptors, so the content flags are 0.
        return 0;
    }

    @Override
    public com.quatelin.amble.model.JourneyOverview getParcel() {
        return journeyOverview$$0;
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the wrapper from a
     * Parcel.
     */
    public static final Creator$$8 CREATOR = new Creator$$8();

    public static final class Creator$$8 implements Parcelable.Creator<com.quatelin.amble.model.JourneyOverview$$Parcelable> {

        @Override
        public com.quatelin.amble.model.JourneyOverview$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new com.quatelin.amble.model.JourneyOverview$$Parcelable(parcel$$2);
        }

        @Override
        public com.quatelin.amble.model.JourneyOverview$$Parcelable[] newArray(int size) {
            return new com.quatelin.amble.model.JourneyOverview$$Parcelable[size];
        }
    }

    public JourneyOverview$$Parcelable(Parcel parcel$$3) {
        com.quatelin.amble.model.JourneyOverview journeyOverview$$1;
        // Only -1 means null here, while the id read treats any negative flag as null; the writer
        // only ever writes -1 or 1, so both checks agree.
        if (parcel$$3.readInt() == -1) {
            journeyOverview$$1 = null;
        } else {
            journeyOverview$$1 = readJourneyOverview(parcel$$3);
        }
        journeyOverview$$0 = journeyOverview$$1;
    }

    private com.quatelin.amble.model.JourneyOverview readJourneyOverview(Parcel parcel$$4) {
        com.quatelin.amble.model.JourneyOverview journeyOverview$$3
                = new com.quatelin.amble.model.JourneyOverview();
        // The first readInt is the flag and the second the value; a negative flag means null.
        journeyOverview$$3.id = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt();
        // These reads must follow the write order in writeJourneyOverview; swapping two would, for
        // example, put the to text into from.
        journeyOverview$$3.from = parcel$$4.readString();
        journeyOverview$$3.to = parcel$$4.readString();
        journeyOverview$$3.date = parcel$$4.readString();
        journeyOverview$$3.tripTime = parcel$$4.readString();
        journeyOverview$$3.status = parcel$$4.readString();
        return journeyOverview$$3;
    }
}
