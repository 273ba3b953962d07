/*
 * Wraps a Journey so Android can pass it through a Parcel, flattening the journey, its steps, each
 * step's dropoff and pickup addresses and each address's coordinates into one flat run of values.
 * writeToParcel descends through writeJourney, writeJourneyStep, writeJourneyAddress and
 * writeJourneyLocation. The Parcel constructor, reached through CREATOR, climbs back down through
 * the matching read methods. Before each nullable Integer or nested object an int marker is
 * written, -1 for null and 1 for present, and the step list is preceded by its size or -1. Strings
 * and BigDecimal coordinates carry no marker. A Parcel has no field names, so each reader must
 * consume values in exactly the order its writer produced them, and any field added, removed or
 * reordered has to change on both sides together.
 */
package com.quatelin.amble.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Journey$$Parcelable implements Parcelable, ParcelWrapper<com.quatelin.amble.model.Journey> {

    /**
     * The wrapped journey, possibly null; when null only the -1 marker is written and the reading
     * constructor restores null.
     */
    private com.quatelin.amble.model.Journey journey$$0;

    /**
     * Keeps the reference as given; no field of the journey is read until writeToParcel runs.
     */
    public Journey$$Parcelable(com.quatelin.amble.model.Journey journey$$2) {
        journey$$0 = journey$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // The outer marker lets a null journey travel: the stream is then just -1, which the
        // Parcel constructor turns back into null.
        if (journey$$0 == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            writeJourney(journey$$0, parcel$$0, flags);
        }
    }

    /**
     * Field order here fixes the layout readJourney mirrors: attendantCount, custId, custMobId,
     * attendMobId, guestCount, guestMobId, serviceId, then steps. For example, a journey with
     * custId 5, every other Integer null and an empty step list yields, after the outer 1, the
     * ints -1, 1, 5, -1, -1, -1, -1, -1, 0.
     */
    private void writeJourney(com.quatelin.amble.model.Journey journey$$1, Parcel parcel$$1, int flags) {
        // A nullable Integer costs one int when null and two when present, because a bare int
        // cannot distinguish null from a value.
        if (journey$$1.attendantCount == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(journey$$1.attendantCount);
        }
        if (journey$$1.custId == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(journey$$1.custId);
        }
        if (journey$$1.custMobId == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(journey$$1.custMobId);
        }
        if (journey$$1.attendMobId == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(journey$$1.attendMobId);
        }
        if (journey$$1.guestCount == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(journey$$1.guestCount);
        }
        if (journey$$1.guestMobId == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(journey$$1.guestMobId);
        }
        if (journey$$1.serviceId == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(journey$$1.serviceId);
        }
        if (journey$$1.steps == null) {
            parcel$$1.writeInt(-1);
        } else {
            // The size doubles as the list's null marker: -1 means no list and 0 means an empty
            // list, so an empty list comes back empty rather than null.
            parcel$$1.writeInt(journey$$1.steps.size());
            for (com.quatelin.amble.model.JourneyStep journeyStep$$0 : journey$$1.steps) {
                // Each element gets its own marker, so null entries keep their position and the
                // list keeps its length.
                if (journeyStep$$0 == null) {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(1);
                    writeJourneyStep(journeyStep$$0, parcel$$1, flags);
                }
            }
        }
    }

    /**
     * Writes one step in the order readJourneyStep expects. Strings go straight to writeString,
     * whose encoding carries null itself, while Integers and addresses each get a -1 or 1 marker
     * first.
     */
    private void writeJourneyStep(com.quatelin.amble.model.JourneyStep journeyStep$$1, Parcel parcel$$2
            , int flags) {
        parcel$$2.writeString(journeyStep$$1.timingPref);
        parcel$$2.writeString(journeyStep$$1.instructions);
        parcel$$2.writeString(journeyStep$$1.departTime);
        if (journeyStep$$1.durationInSeconds == null) {
            parcel$$2.writeInt(-1);
        } else {
            parcel$$2.writeInt(1);
            parcel$$2.writeInt(journeyStep$$1.durationInSeconds);
        }
        if (journeyStep$$1.distanceInMeters == null) {
            parcel$$2.writeInt(-1);
        } else {
            parcel$$2.writeInt(1);
            parcel$$2.writeInt(journeyStep$$1.distanceInMeters);
        }
        // Dropoff is written before pickup, and readJourneyStep reads them in the same order;
        // swapping one side alone would exchange the two addresses.
        if (journeyStep$$1.dropoff == null) {
            parcel$$2.writeInt(-1);
        } else {
            parcel$$2.writeInt(1);
            writeJourneyAddress(journeyStep$$1.dropoff, parcel$$2, flags);
        }
        if (journeyStep$$1.pickup == null) {
            parcel$$2.writeInt(-1);
        } else {
            parcel$$2.writeInt(1);
            writeJourneyAddress(journeyStep$$1.pickup, parcel$$2, flags);
        }
        parcel$$2.writeString(journeyStep$$1.headsign);
        if (journeyStep$$1.tripDateAsInt == null) {
            parcel$$2.writeInt(-1);
        } else {
            parcel$$2.writeInt(1);
            parcel$$2.writeInt(journeyStep$$1.tripDateAsInt);
        }
        parcel$$2.writeString(journeyStep$$1.tripDate);
        parcel$$2.writeString(journeyStep$$1.arrivalTime);
        parcel$$2.writeString(journeyStep$$1.pickupTimeTrip);
        if (journeyStep$$1.reservation == null) {
            parcel$$2.writeInt(-1);
        } else {
            parcel$$2.writeInt(1);
            parcel$$2.writeInt(journeyStep$$1.reservation);
        }
        parcel$$2.writeString(journeyStep$$1.linename);
        if (journeyStep$$1.vehicleId == null) {
            parcel$$2.writeInt(-1);
        } else {
            parcel$$2.writeInt(1);
            parcel$$2.writeInt(journeyStep$$1.vehicleId);
        }
        if (journeyStep$$1.status == null) {
            parcel$$2.writeInt(-1);
        } else {
            parcel$$2.writeInt(1);
            parcel$$2.writeInt(journeyStep$$1.status);
        }
        parcel$$2.writeString(journeyStep$$1.travelMode);
    }

    /**
     * Used for both dropoff and pickup; writes display, then the location behind a marker, then
     * addressId behind its own marker.
     */
    private void writeJourneyAddress(com.quatelin.amble.model.JourneyAddress journeyAddress$$1, Parcel parcel$$3, int flags) {
        parcel$$3.writeString(journeyAddress$$1.display);
        if (journeyAddress$$1.location == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            writeJourneyLocation(journeyAddress$$1.location, parcel$$3, flags);
        }
        if (journeyAddress$$1.addressId == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            parcel$$3.writeInt(journeyAddress$$1.addressId);
        }
    }

    private void writeJourneyLocation(com.quatelin.amble.model.JourneyLocation journeyLocation$$1, Parcel parcel$$4
            , int flags) {
        // Coordinates go through Java serialization of the BigDecimal values, which also encodes
        // null, so no marker precedes them.
        parcel$$4.writeSerializable(journeyLocation$$1.latitude);
        parcel$$4.writeSerializable(journeyLocation$$1.longitude);
    }

    /**
     * Zero tells Android the flattened data holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped journey: after unparcelling, this is the rebuilt journey or null.
     */
    @Override
    public com.quatelin.amble.model.Journey getParcel() {
        return journey$$0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel,
     * so renaming or removing it breaks unparcelling.
     */
    public static final Creator$$1 CREATOR = new Creator$$1();

    public static final class Creator$$1 implements Parcelable.Creator<com.quatelin.amble.model.Journey$$Parcelable> {

        @Override
        public com.quatelin.amble.model.Journey$$Parcelable createFromParcel(Parcel parcel$$5) {
            // Delegates to the Parcel constructor, which reads the outer marker and then, if
            // present, the whole journey.
            return new com.quatelin.amble.model.Journey$$Parcelable(parcel$$5);
        }

        @Override
        public com.quatelin.amble.model.Journey$$Parcelable[] newArray(int size) {
            // Only allocates the array; every slot starts null.
            return new com.quatelin.amble.model.Journey$$Parcelable[size];
        }
    }

    /**
     * Must be handed a Parcel positioned at this object's outer marker, and reads values in the
     * same order writeToParcel wrote them.
     */
    public Journey$$Parcelable(Parcel parcel$$6) {
        com.quatelin.amble.model.Journey journey$$1;
        // Only an exact -1 means null here; any other value, 1 as written, leads on to reading a
        // full journey.
        if (parcel$$6.readInt() == -1) {
            journey$$1 = null;
        } else {
            journey$$1 = readJourney(parcel$$6);
        }
        journey$$0 = journey$$1;
    }

    /**
     * Starts from the no-argument Journey, whose fields are all null, and assigns every field in
     * the order writeJourney wrote them.
     */
    private com.quatelin.amble.model.Journey readJourney(Parcel parcel$$7) {
        Integer integer$$0;
        Integer integer$$1;
        Integer integer$$2;
        Integer integer$$3;
        Integer integer$$4;
        Integer integer$$5;
        Integer integer$$6;
        com.quatelin.amble.model.Journey journey$$9 = new com.quatelin.amble.model.Journey();
        int int$$0 = parcel$$7.readInt();
        // Integer markers are tested with < 0 rather than == -1, so any negative marker reads as
        // null; the value int is consumed only when the marker is non-negative.
        if (int$$0 < 0) {
            integer$$0 = null;
        } else {
            integer$$0 = parcel$$7.readInt();
        }
        journey$$9.attendantCount = integer$$0;
        int int$$1 = parcel$$7.readInt();
        if (int$$1 < 0) {
            integer$$1 = null;
        } else {
            integer$$1 = parcel$$7.readInt();
        }
        journey$$9.custId = integer$$1;
        int int$$2 = parcel$$7.readInt();
        if (int$$2 < 0) {
            integer$$2 = null;
        } else {
            integer$$2 = parcel$$7.readInt();
        }
        journey$$9.custMobId = integer$$2;
        int int$$3 = parcel$$7.readInt();
        if (int$$3 < 0) {
            integer$$3 = null;
        } else {
            integer$$3 = parcel$$7.readInt();
        }
        journey$$9.attendMobId = integer$$3;
        int int$$4 = parcel$$7.readInt();
        if (int$$4 < 0) {
            integer$$4 = null;
        } else {
            integer$$4 = parcel$$7.readInt();
        }
        journey$$9.guestCount = integer$$4;
        int int$$5 = parcel$$7.readInt();
        if (int$$5 < 0) {
            integer$$5 = null;
        } else {
            integer$$5 = parcel$$7.readInt();
        }
        journey$$9.guestMobId = integer$$5;
        int int$$6 = parcel$$7.readInt();
        if (int$$6 < 0) {
            integer$$6 = null;
        } else {
            integer$$6 = parcel$$7.readInt();
        }
        journey$$9.serviceId = integer$$6;
        // This int is both the step count and the null test for the list.
        int int$$7 = parcel$$7.readInt();
        java.util.List<com.quatelin.amble.model.JourneyStep> list$$1;
        // A negative count gives a null list, and zero gives an empty ArrayList. For example, the
        // ints 2, 1, then one step's fields, then -1 rebuild a two-element list whose second
        // element is null.
        if (int$$7 < 0) {
            list$$1 = null;
        } else {
            list$$1 = new java.util.ArrayList<com.quatelin.amble.model.JourneyStep>();
            for (int int$$8 = 0; int$$8 < int$$7; int$$8++) {
                com.quatelin.amble.model.JourneyStep journeyStep$$3;
                // Per-element marker: -1 stores a null step at this position, and any other value
                // reads a full step.
                if (parcel$$7.readInt() == -1) {
                    journeyStep$$3 = null;
                } else {
                    journeyStep$$3 = readJourneyStep(parcel$$7);
                }
                list$$1.add(journeyStep$$3);
            }
        }
        journey$$9.steps = list$$1;
        return journey$$9;
    }

    /**
     * Mirrors writeJourneyStep value by value, from timingPref through to travelMode, the last
     * value that writer produces.
     */
    private com.quatelin.amble.model.JourneyStep readJourneyStep(Parcel parcel$$8) {
        Integer integer$$7;
        Integer integer$$8;
        Integer integer$$9;
        Integer integer$$10;
        Integer integer$$11;
        com.quatelin.amble.model.JourneyStep journeyStep$$5 = new com.quatelin.amble.model.JourneyStep();
        journeyStep$$5.timingPref = parcel$$8.readString();
        journeyStep$$5.instructions = parcel$$8.readString();
        journeyStep$$5.departTime = parcel$$8.readString();
        int int$$9 = parcel$$8.readInt();
        if (int$$9 < 0) {
            integer$$7 = null;
        } else {
            integer$$7 = parcel$$8.readInt();
        }
        journeyStep$$5.durationInSeconds = integer$$7;
        int int$$10 = parcel$$8.readInt();
        if (int$$10 < 0) {
            integer$$8 = null;
        } else {
            integer$$8 = parcel$$8.readInt();
        }
        journeyStep$$5.distanceInMeters = integer$$8;
        com.quatelin.amble.model.JourneyAddress journeyAddress$$3;
        // Dropoff is read before pickup, matching writeJourneyStep.
        if (parcel$$8.readInt() == -1) {
            journeyAddress$$3 = null;
        } else {
            journeyAddress$$3 = readJourneyAddress(parcel$$8);
        }
        journeyStep$$5.dropoff = journeyAddress$$3;
        com.quatelin.amble.model.JourneyAddress journeyAddress$$4;
        if (parcel$$8.readInt() == -1) {
            journeyAddress$$4 = null;
        } else {
            journeyAddress$$4 = readJourneyAddress(parcel$$8);
        }
        journeyStep$$5.pickup = journeyAddress$$4;
        journeyStep$$5.headsign = parcel$$8.readString();
        int int$$11 = parcel$$8.readInt();
        if (int$$11 < 0) {
            integer$$9 = null;
        } else {
            integer$$9 = parcel$$8.readInt();
        }
        journeyStep$$5.tripDateAsInt = integer$$9;
        journeyStep$$5.tripDate = parcel$$8.readString();
        journeyStep$$5.arrivalTime = parcel$$8.readString();
        journeyStep$$5.pickupTimeTrip = parcel$$8.readString();
        int int$$12 = parcel$$8.readInt();
        if (int$$12 < 0) {
            integer$$10 = null;
        } else {
            integer$$10 = parcel$$8.readInt();
        }
        journeyStep$$5.reservation = integer$$10;
        journeyStep$$5.linename = parcel$$8.readString();
        int int$$13 = parcel$$8.readInt();
        if (int$$13 < 0) {
            integer$$11 = null;
        } else {
            integer$$11 = parcel$$8.readInt();
        }
        journeyStep$$5.vehicleId = integer$$11;
        int int$$14 = parcel$$8.readInt();
        Integer integer$$12;
        if (int$$14 < 0) {
            integer$$12 = null;
        } else {
            integer$$12 = parcel$$8.readInt();
        }
        journeyStep$$5.status = integer$$12;
        journeyStep$$5.travelMode = parcel$$8.readString();
        return journeyStep$$5;
    }

    /**
     * Mirrors writeJourneyAddress: display, then the marked location, then the marked addressId.
     */
    private com.quatelin.amble.model.JourneyAddress readJourneyAddress(Parcel parcel$$9) {
        Integer integer$$13;
        com.quatelin.amble.model.JourneyAddress journeyAddress$$6
                = new com.quatelin.amble.model.JourneyAddress();
        journeyAddress$$6.display = parcel$$9.readString();
        com.quatelin.amble.model.JourneyLocation journeyLocation$$3;
        if (parcel$$9.readInt() == -1) {
            journeyLocation$$3 = null;
        } else {
            journeyLocation$$3 = readJourneyLocation(parcel$$9);
        }
        // A -1 marker leaves location null even though the JourneyAddress no-argument constructor
        // set a fresh JourneyLocation, because this assignment replaces it.
        journeyAddress$$6.location = journeyLocation$$3;
        int int$$15 = parcel$$9.readInt();
        if (int$$15 < 0) {
            integer$$13 = null;
        } else {
            integer$$13 = parcel$$9.readInt();
        }
        journeyAddress$$6.addressId = integer$$13;
        return journeyAddress$$6;
    }

    /**
     * The casts assume the writer stored a BigDecimal or null in each of these two slots; any
     * other serialized type would fail here.
     */
    private com.quatelin.amble.model.JourneyLocation readJourneyLocation(Parcel parcel$$10) {
        com.quatelin.amble.model.JourneyLocation journeyLocation$$5
                = new com.quatelin.amble.model.JourneyLocation();
        journeyLocation$$5.latitude = (java.math.BigDecimal) parcel$$10.readSerializable();
        journeyLocation$$5.longitude = (java.math.BigDecimal) parcel$$10.readSerializable();
        return journeyLocation$$5;
    }
}
