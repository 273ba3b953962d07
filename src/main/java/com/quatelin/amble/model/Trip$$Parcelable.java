/*
 * Flattens a Trip into an Android Parcel and rebuilds it, together with its nested Journey,
 * JourneyStep list, JourneyAddress and JourneyLocation objects, so a Trip can be passed between
 * Android components as a Parcelable. To write, writeToParcel calls writeTrip, which descends
 * through writeJourney, writeJourneyStep, writeJourneyAddress and writeJourneyLocation. To read,
 * the Parcel constructor is reached through CREATOR and mirrors that chain with readTrip down to
 * readJourneyLocation. A Parcel carries no field names, so every read method must consume values
 * in exactly the order and with exactly the markers its write method produced; changing one side
 * only misaligns every later value. The wrapped Trip is held in one field and handed out by
 * getParcel.
 */
package com.quatelin.amble.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import org.joda.time.DateTime;
import org.parceler.ParcelWrapper;

public class Trip$$Parcelable implements Parcelable, ParcelWrapper<com.quatelin.amble.model.Trip> {

    /**
     * The wrapped Trip, held by reference; it may be null, which is written as a lone -1 marker.
     */
    private com.quatelin.amble.model.Trip trip;

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel; it
     * delegates to the Parcel constructor below.
     */
    public static final Creator$$7 CREATOR = new Creator$$7();

    public Trip$$Parcelable(Parcel parcel$$0) {
        com.quatelin.amble.model.Trip trip$$0;
        // Reads the leading marker written by writeToParcel: -1 means the Trip was null and
        // nothing else follows for it, while any other value means readTrip must consume the
        // Trip's fields next.
        if (parcel$$0.readInt() == -1) {
            trip$$0 = null;
        } else {
            trip$$0 = readTrip(parcel$$0);
        }
        trip = trip$$0;
    }

    public Trip$$Parcelable(com.quatelin.amble.model.Trip trip$$2) {
        trip = trip$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        // A null Trip is written as -1 alone; otherwise 1 is written, then the full Trip, matching
        // the check in the Parcel constructor.
        if (trip == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeTrip(trip, parcel$$1, flags);
        }
    }

    // Nullable values are preceded by a marker int: negative means null.
    private com.quatelin.amble.model.Trip readTrip(Parcel parcel$$2) {
        // to, from and timestamp are read first and passed to the three-argument constructor
        // because writeTrip writes them first; the defaults that constructor and the field
        // initializers install are then overwritten by the assignments below.
        com.quatelin.amble.model.Trip trip$$1 = new com.quatelin.amble.model.Trip(
                (com.quatelin.amble.model.Address)parcel$$2.readSerializable(),
                (com.quatelin.amble.model.Address)parcel$$2.readSerializable(),
                (DateTime)parcel$$2.readSerializable());
        // Each nullable Integer takes one int when null and two otherwise: an attendantCount of 3
        // appears as 1, 3, and null appears as -1, with the second readInt never evaluated.
        trip$$1.attendantCount = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
        // readJourney consumes every field of the Journey, including its whole step list, before
        // the enum string below is read.
        trip$$1.journey = parcel$$2.readInt() == -1 ? null : readJourney(parcel$$2);
        java.lang.String enumValue$$0 = parcel$$2.readString();
        // The enum travels as its constant name; a null string restores null, and a name matching
        // no TimeIsFor constant makes Enum.valueOf throw IllegalArgumentException.
        trip$$1.timeChosenFor = enumValue$$0 == null ? null : (com.quatelin.amble.model.Trip.TimeIsFor)Enum.valueOf(com.quatelin.amble.model.Trip.TimeIsFor.class, enumValue$$0);
        // Booleans use the marker and then 1 for true or 0 for false, so true appears as 1, 1 and
        // false as 1, 0.
        trip$$1.isPickUp = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt() == 1;
        trip$$1.attendantMobType = (com.quatelin.amble.model.MobilityType)parcel$$2.readSerializable();
        trip$$1.riderMobType = parcel$$2.readString();
        trip$$1.guestMobType = (com.quatelin.amble.model.MobilityType)parcel$$2.readSerializable();
        trip$$1.timeSelected = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt() == 1;
        trip$$1.guestCount = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
        trip$$1.serviceId = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
        return trip$$1;
    }

    private com.quatelin.amble.model.Journey readJourney(Parcel parcel$$2) {
        // Fields are read in the order writeJourney writes them: seven nullable Integers, then the
        // step list.
        com.quatelin.amble.model.Journey journey$$0 = new com.quatelin.amble.model.Journey();
        journey$$0.attendantCount = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
        journey$$0.custId = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
        journey$$0.custMobId = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
        journey$$0.attendMobId = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
        journey$$0.guestCount = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
        journey$$0.guestMobId = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
        journey$$0.serviceId = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
        // The first int is either the list size or -1 for a null list; a size of 0 yields an empty
        // ArrayList rather than null, and the rebuilt list is always an ArrayList whatever list
        // type was written.
        int int$$2 = parcel$$2.readInt();
        java.util.ArrayList<com.quatelin.amble.model.JourneyStep> list$$1;
        if (int$$2 < 0) {
            list$$1 = null;
        } else {
            list$$1 = new java.util.ArrayList<com.quatelin.amble.model.JourneyStep>();
            for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
                com.quatelin.amble.model.JourneyStep journeyStep$$0;
                // Each element carries its own marker, so null entries inside the list come back
                // in their original positions.
                if (parcel$$2.readInt() == -1) {
                    journeyStep$$0 = null;
                } else {
                    journeyStep$$0 = readJourneyStep(parcel$$2);
                }
                list$$1.add(journeyStep$$0);
            }
        }
        journey$$0.steps = list$$1;
        return journey$$0;
    }

    private com.quatelin.amble.model.JourneyStep readJourneyStep(Parcel parcel$$2) {
        // Reads in writeJourneyStep's order: Strings are read directly, while nullable Integers
        // and nested addresses use the -1/1 markers.
        com.quatelin.amble.model.JourneyStep journeyStep$$1 = new com.quatelin.amble.model.JourneyStep();
        journeyStep$$1.timingPref = parcel$$2.readString();
        journeyStep$$1.instructions = parcel$$2.readString();
        journeyStep$$1.departTime = parcel$$2.readString();
        journeyStep$$1.durationInSeconds = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
        journeyStep$$1.distanceInMeters = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
        // dropoff must be read before pickup because writeJourneyStep writes it first; both use
        // the same layout, so swapping them would silently exchange the two addresses rather than
        // fail.
        journeyStep$$1.dropoff = parcel$$2.readInt() == -1 ? null : readJourneyAddress(parcel$$2);
        journeyStep$$1.pickup = parcel$$2.readInt() == -1 ? null : readJourneyAddress(parcel$$2);
        journeyStep$$1.headsign = parcel$$2.readString();
        journeyStep$$1.tripDateAsInt = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
        journeyStep$$1.tripDate = parcel$$2.readString();
        journeyStep$$1.arrivalTime = parcel$$2.readString();
        journeyStep$$1.pickupTimeTrip = parcel$$2.readString();
        journeyStep$$1.reservation = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
        journeyStep$$1.linename = parcel$$2.readString();
        journeyStep$$1.vehicleId = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
        journeyStep$$1.status = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
        journeyStep$$1.travelMode = parcel$$2.readString();
        return journeyStep$$1;
    }

    private com.quatelin.amble.model.JourneyAddress readJourneyAddress(Parcel parcel$$2) {
        // Reads display, then the optional location, then addressId, matching writeJourneyAddress.
        com.quatelin.amble.model.JourneyAddress journeyAddress$$0 = new com.quatelin.amble.model.JourneyAddress();
        journeyAddress$$0.display = parcel$$2.readString();
        journeyAddress$$0.location = parcel$$2.readInt() == -1 ? null : readJourneyLocation(parcel$$2);
        journeyAddress$$0.addressId = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
        return journeyAddress$$0;
    }

    private com.quatelin.amble.model.JourneyLocation readJourneyLocation(Parcel parcel$$2) {
        com.quatelin.amble.model.JourneyLocation journeyLocation$$0 = new com.quatelin.amble.model.JourneyLocation();
        // Latitude and longitude travel as serialized BigDecimal objects, which keeps their exact
        // value and scale instead of converting them to double.
        journeyLocation$$0.latitude = (BigDecimal)parcel$$2.readSerializable();
        journeyLocation$$0.longitude = (BigDecimal)parcel$$2.readSerializable();
        return journeyLocation$$0;
    }

    private void writeTrip(com.quatelin.amble.model.Trip trip$$3, Parcel parcel$$3, int flags$$0) {
        // These three are written first and without markers, because readTrip needs them before it
        // can call the constructor.
        parcel$$3.writeSerializable(trip$$3.to);
        parcel$$3.writeSerializable(trip$$3.from);
        parcel$$3.writeSerializable(trip$$3.timestamp);
        if (trip$$3.attendantCount == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            parcel$$3.writeInt(trip$$3.attendantCount);
        }
        if (trip$$3.journey == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            writeJourney(trip$$3.journey, parcel$$3, flags$$0);
        }
        // Only the enum's name is written, or null; readTrip turns it back into a constant with
        // Enum.valueOf.
        parcel$$3.writeString(trip$$3.timeChosenFor == null ? null : trip$$3.timeChosenFor.name());
        if (trip$$3.isPickUp == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            parcel$$3.writeInt(trip$$3.isPickUp ? 1 : 0);
        }
        parcel$$3.writeSerializable(trip$$3.attendantMobType);
        parcel$$3.writeString(trip$$3.riderMobType);
        parcel$$3.writeSerializable(trip$$3.guestMobType);
        if (trip$$3.timeSelected == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            parcel$$3.writeInt(trip$$3.timeSelected ? 1 : 0);
        }
        if (trip$$3.guestCount == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            // The null check above makes the unboxing here equivalent to the implicit unboxing
            // used for the other Integer fields.
            parcel$$3.writeInt(trip$$3.guestCount.intValue());
        }
        if (trip$$3.serviceId == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            parcel$$3.writeInt(trip$$3.serviceId);
        }
    }

    /**
     * Each of the seven nullable Integers is written as -1, or as 1 followed by its value, and the
     * step list comes last; readJourney depends on this exact order.
     */
    private void writeJourney(com.quatelin.amble.model.Journey journey$$1, Parcel parcel$$3, int flags$$0) {
        if (journey$$1.attendantCount == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            parcel$$3.writeInt(journey$$1.attendantCount.intValue());
        }
        if (journey$$1.custId == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            parcel$$3.writeInt(journey$$1.custId);
        }
        if (journey$$1.custMobId == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            parcel$$3.writeInt(journey$$1.custMobId);
        }
        if (journey$$1.attendMobId == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            parcel$$3.writeInt(journey$$1.attendMobId);
        }
        if (journey$$1.guestCount == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            parcel$$3.writeInt(journey$$1.guestCount.intValue());
        }
        if (journey$$1.guestMobId == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            parcel$$3.writeInt(journey$$1.guestMobId);
        }
        if (journey$$1.serviceId == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            parcel$$3.writeInt(journey$$1.serviceId);
        }
        if (journey$$1.steps == null) {
            parcel$$3.writeInt(-1);
        } else {
            // The list size doubles as the non-null marker, so a two-step list is written as 2
            // followed by two marker-prefixed steps.
            parcel$$3.writeInt(journey$$1.steps.size());
            for (com.quatelin.amble.model.JourneyStep journeyStep$$2 : journey$$1.steps) {
                if (journeyStep$$2 == null) {
                    parcel$$3.writeInt(-1);
                } else {
                    parcel$$3.writeInt(1);
                    writeJourneyStep(journeyStep$$2, parcel$$3, flags$$0);
                }
            }
        }
    }

    /**
     * Parcel.writeString accepts null, so Strings need no marker; Integers and nested addresses
     * are guarded with -1/1 because readJourneyStep checks for them.
     */
    private void writeJourneyStep(com.quatelin.amble.model.JourneyStep journeyStep$$2, Parcel parcel$$3, int flags$$0) {
        parcel$$3.writeString(journeyStep$$2.timingPref);
        parcel$$3.writeString(journeyStep$$2.instructions);
        parcel$$3.writeString(journeyStep$$2.departTime);
        if (journeyStep$$2.durationInSeconds == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            parcel$$3.writeInt(journeyStep$$2.durationInSeconds);
        }
        if (journeyStep$$2.distanceInMeters == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            parcel$$3.writeInt(journeyStep$$2.distanceInMeters);
        }
        if (journeyStep$$2.dropoff == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            writeJourneyAddress(journeyStep$$2.dropoff, parcel$$3, flags$$0);
        }
        if (journeyStep$$2.pickup == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            writeJourneyAddress(journeyStep$$2.pickup, parcel$$3, flags$$0);
        }
        parcel$$3.writeString(journeyStep$$2.headsign);
        if (journeyStep$$2.tripDateAsInt == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            parcel$$3.writeInt(journeyStep$$2.tripDateAsInt);
        }
        parcel$$3.writeString(journeyStep$$2.tripDate);
        parcel$$3.writeString(journeyStep$$2.arrivalTime);
        parcel$$3.writeString(journeyStep$$2.pickupTimeTrip);
        if (journeyStep$$2.reservation == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            parcel$$3.writeInt(journeyStep$$2.reservation);
        }
        parcel$$3.writeString(journeyStep$$2.linename);
        if (journeyStep$$2.vehicleId == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            parcel$$3.writeInt(journeyStep$$2.vehicleId);
        }
        if (journeyStep$$2.status == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            parcel$$3.writeInt(journeyStep$$2.status);
        }
        parcel$$3.writeString(journeyStep$$2.travelMode);
    }

    /**
     * The location marker keeps a null location distinct from a present one, so readJourneyAddress
     * knows whether to call readJourneyLocation.
     */
    private void writeJourneyAddress(com.quatelin.amble.model.JourneyAddress journeyAddress$$1, Parcel parcel$$3, int flags$$0) {
        parcel$$3.writeString(journeyAddress$$1.display);
        if (journeyAddress$$1.location == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            writeJourneyLocation(journeyAddress$$1.location, parcel$$3, flags$$0);
        }
        if (journeyAddress$$1.addressId == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            parcel$$3.writeInt(journeyAddress$$1.addressId);
        }
    }

    private void writeJourneyLocation(com.quatelin.amble.model.JourneyLocation journeyLocation$$1, Parcel parcel$$3, int flags$$0) {
        parcel$$3.writeSerializable(journeyLocation$$1.latitude);
        parcel$$3.writeSerializable(journeyLocation$$1.longitude);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public com.quatelin.amble.model.Trip getParcel() {
        // Returns the Trip held by this wrapper, which is null when a null Trip was wrapped or
        // read.
        return trip;
    }

    /**
     * Android's Parcelable machinery uses this class to rebuild wrappers through the Parcel
     * constructor and to allocate arrays of them.
     */
    public static final class Creator$$7 implements Parcelable.Creator<Trip$$Parcelable> {
        @SuppressWarnings({
                "unchecked"
        })
        @Override
        public Trip$$Parcelable createFromParcel(Parcel in) {
            return new Trip$$Parcelable(in);
        }

        @Override
        public Trip$$Parcelable[] newArray(int size) {
            return new Trip$$Parcelable[size];
        }
    }
}
