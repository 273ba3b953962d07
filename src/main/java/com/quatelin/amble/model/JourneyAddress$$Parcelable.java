/*
 * Wraps a single JourneyAddress for passing through an Android Parcel, using the same layout as
 * the address section of Journey$$Parcelable. That layout is the display string, then the location
 * behind a -1 or 1 marker, then addressId behind its own marker. An outer marker precedes the
 * whole address so a null address survives the trip. The Parcel constructor, reached through
 * CREATOR, reads back in exactly the write order, so both sides must change together.
 */
package com.quatelin.amble.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class JourneyAddress$$Parcelable implements Parcelable, ParcelWrapper<com.quatelin.amble.model.JourneyAddress> {

    private com.quatelin.amble.model.JourneyAddress journeyAddress$$0;

    public JourneyAddress$$Parcelable(com.quatelin.amble.model.JourneyAddress journeyAddress$$2) {
        journeyAddress$$0 = journeyAddress$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // For example, an address with a display string, a location and addressId 7 writes 1,
        // display, 1, latitude, longitude, 1, 7.
        if (journeyAddress$$0 == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            writeJourneyAddress(journeyAddress$$0, parcel$$0, flags);
        }
    }

    private void writeJourneyAddress(com.quatelin.amble.model.JourneyAddress journeyAddress$$1
            , Parcel parcel$$1, int flags) {
        parcel$$1.writeString(journeyAddress$$1.display);
        // The location is flattened inline through writeJourneyLocation rather than written as a
        // nested Parcelable.
        if (journeyAddress$$1.location == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeJourneyLocation(journeyAddress$$1.location, parcel$$1, flags);
        }
        if (journeyAddress$$1.addressId == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(journeyAddress$$1.addressId);
        }
    }

    private void writeJourneyLocation(com.quatelin.amble.model.JourneyLocation journeyLocation$$1, Parcel parcel$$2
            , int flags) {
        parcel$$2.writeSerializable(journeyLocation$$1.latitude);
        parcel$$2.writeSerializable(journeyLocation$$1.longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.quatelin.amble.model.JourneyAddress getParcel() {
        return journeyAddress$$0;
    }

    /**
     * Android finds this field by the name CREATOR; unparcelling fails without it.
     */
    public static final Creator$$2 CREATOR = new Creator$$2();

    public static final class Creator$$2 implements Parcelable.Creator<com.quatelin.amble.model.JourneyAddress$$Parcelable> {

        @Override
        public com.quatelin.amble.model.JourneyAddress$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new com.quatelin.amble.model.JourneyAddress$$Parcelable(parcel$$3);
        }

        @Override
        public com.quatelin.amble.model.JourneyAddress$$Parcelable[] newArray(int size) {
            return new com.quatelin.amble.model.JourneyAddress$$Parcelable[size];
        }
    }

    /**
     * Expects the Parcel positioned at the outer marker written by writeToParcel.
     */
    public JourneyAddress$$Parcelable(Parcel parcel$$4) {
        com.quatelin.amble.model.JourneyAddress journeyAddress$$1;
        if (parcel$$4.readInt() == -1) {
            journeyAddress$$1 = null;
        } else {
            journeyAddress$$1 = readJourneyAddress(parcel$$4);
        }
        journeyAddress$$0 = journeyAddress$$1;
    }

    /**
     * Starts from the no-argument JourneyAddress; its fresh JourneyLocation is replaced by null
     * when the location marker is -1.
     */
    private com.quatelin.amble.model.JourneyAddress readJourneyAddress(Parcel parcel$$5) {
        Integer integer$$0;
        com.quatelin.amble.model.JourneyAddress journeyAddress$$3
                = new com.quatelin.amble.model.JourneyAddress();
        journeyAddress$$3.display = parcel$$5.readString();
        com.quatelin.amble.model.JourneyLocation journeyLocation$$3;
        if (parcel$$5.readInt() == -1) {
            journeyLocation$$3 = null;
        } else {
            journeyLocation$$3 = readJourneyLocation(parcel$$5);
        }
        journeyAddress$$3.location = journeyLocation$$3;
        // Any negative marker, not only -1, gives a null addressId.
        int int$$0 = parcel$$5.readInt();
        if (int$$0 < 0) {
            integer$$0 = null;
        } else {
            integer$$0 = parcel$$5.readInt();
        }
        journeyAddress$$3.addressId = integer$$0;
        return journeyAddress$$3;
    }

    /**
     * The BigDecimal casts assume the writer stored a BigDecimal or null in these two slots.
     */
    private com.quatelin.amble.model.JourneyLocation readJourneyLocation(Parcel parcel$$6) {
        com.quatelin.amble.model.JourneyLocation journeyLocation$$5
                = new com.quatelin.amble.model.JourneyLocation();
        journeyLocation$$5.latitude = (java.math.BigDecimal) parcel$$6.readSerializable();
        journeyLocation$$5.longitude = (java.math.BigDecimal) parcel$$6.readSerializable();
        return journeyLocation$$5;
    }
}
