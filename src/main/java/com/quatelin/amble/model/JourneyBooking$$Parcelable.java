/*
 * Carries a JourneyBooking, with its nested Journey, JourneySteps, JourneyAddresses and
 * JourneyLocations, across an Android Parcel by writing each field by hand and reading the fields
 * back in the same order. writeToParcel starts the chain with writeJourneyBooking, which calls
 * writeJourney, writeJourneyStep, writeJourneyAddress and writeJourneyLocation for the nested
 * objects. The Parcel constructor mirrors this chain through readJourneyBooking and the matching
 * read helpers. Most nullable values are preceded by an int marker, -1 for null and 1 (or a list
 * size) otherwise, which the caller writes and consumes before the helper runs. The Parcel holds
 * no field names, so any change to one write method must be made at the same position in its read
 * method.
 */
package com.quatelin.amble.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.parceler.ParcelWrapper;

/**
 * Implements Parcelable so the platform can write and recreate it, and Parceler's ParcelWrapper so
 * getParcel hands back the unwrapped booking.
 */
public class JourneyBooking$$Parcelable
    implements Parcelable, ParcelWrapper<com.quatelin.amble.model.JourneyBooking>
{

    /**
     * The wrapped booking; it may be null, in which case writeToParcel writes only a -1 marker.
     */
    private com.quatelin.amble.model.JourneyBooking journeyBooking$$0;

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel, so it
     * must stay public, static and a Parcelable.Creator.
     */
    public static final JourneyBooking$$Parcelable.Creator$$3 CREATOR = new JourneyBooking$$Parcelable.Creator$$3();

    /**
     * Reads the marker written by writeToParcel: -1 leaves the booking null, and any other value
     * means the booking fields follow in write order.
     */
    public JourneyBooking$$Parcelable(Parcel parcel$$2) {
        journeyBooking$$0 = parcel$$2 .readInt() == -1 ? null : readJourneyBooking(parcel$$2);
    }

    /**
     * Wraps the given booking by reference without copying it, so later changes to that booking
     * show up when it is written.
     */
    public JourneyBooking$$Parcelable(com.quatelin.amble.model.JourneyBooking journeyBooking$$2) {
        journeyBooking$$0 = journeyBooking$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A one-int marker tells a null booking apart from one whose fields are all null, and the
        // Parcel constructor reads it back before anything else.
        if (journeyBooking$$0 == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            writeJourneyBooking(journeyBooking$$0, parcel$$0, flags);
        }
    }

    /**
     * Expects the caller to have consumed the null marker already. Fields are read into locals and
     * passed to the eight-argument constructor, so the read order must match writeJourneyBooking
     * (id, status, isMultiModal, journey, journeyBooked, created, updated, itineraryId), and the
     * argument order must match JourneyBooking's ParcelConstructor.
     */
    private com.quatelin.amble.model.JourneyBooking readJourneyBooking(Parcel parcel$$5) {
        com.quatelin.amble.model.JourneyBooking journeyBooking;
        Boolean isMultiModal$$2 = null;
        Integer itineraryId$$2 = null;
        String status$$3 = null;
        com.quatelin.amble.model.Journey journey$$2 = null;
        String created$$2 = null;
        Integer id$$3 = null;
        String updated$$2 = null;
        String journeyBooked$$2 = null;
        // Any negative marker means null, which covers the -1 written by writeJourneyBooking; a
        // non-negative marker means the next int is the value.
        int int$$40 = parcel$$5 .readInt();
        if (int$$40 < 0) {
            id$$3 = null;
        } else {
            id$$3 = parcel$$5 .readInt();
        }
        status$$3 = parcel$$5 .readString();
        int int$$41 = parcel$$5 .readInt();
        if (int$$41 < 0) {
            isMultiModal$$2 = null;
        } else {
            // The Boolean travels as an int after its marker: 1 reads back as true, and any other
            // value reads back as false.
            isMultiModal$$2 = parcel$$5 .readInt() == 1;
        }
        // Nested objects use the marker scheme inline: the marker is read here, and readJourney
        // runs only when the marker is not -1.
        journey$$2 = (parcel$$5 .readInt() == -1) ? null : readJourney(parcel$$5);
        journeyBooked$$2 = parcel$$5 .readString();
        created$$2 = parcel$$5 .readString();
        updated$$2 = parcel$$5 .readString();
        int int$$42 = parcel$$5 .readInt();
        if (int$$42 < 0) {
            itineraryId$$2 = null;
        } else {
            itineraryId$$2 = parcel$$5 .readInt();
        }
        journeyBooking = new com.quatelin.amble.model.JourneyBooking(id$$3, status$$3, isMultiModal$$2, journey$$2, journeyBooked$$2, created$$2, updated$$2, itineraryId$$2);
        return journeyBooking;
    }

    /**
     * Unlike the booking, Journey is built with its no-arg constructor and each field is assigned
     * directly. The order here must match writeJourney: attendantCount, custId, custMobId,
     * attendMobId, guestCount, guestMobId, serviceId, then steps.
     */
    private com.quatelin.amble.model.Journey readJourney(Parcel parcel$$6) {
        com.quatelin.amble.model.Journey journey$$4 = new com.quatelin.amble.model.Journey();
        Integer serviceId$$2 = null;
        Integer guestCount$$2 = null;
        Integer guestMobId$$2 = null;
        Integer custMobId = null;
        Integer attendMobId$$2 = null;
        Integer attendantCount$$2 = null;
        ArrayList<com.quatelin.amble.model.JourneyStep> steps$$2 = null;
        Integer custId$$2 = null;
        int int$$43 = parcel$$6 .readInt();
        if (int$$43 < 0) {
            attendantCount$$2 = null;
        } else {
            attendantCount$$2 = parcel$$6 .readInt();
        }
        journey$$4 .attendantCount = attendantCount$$2;
        int int$$44 = parcel$$6 .readInt();
        if (int$$44 < 0) {
            custId$$2 = null;
        } else {
            custId$$2 = parcel$$6 .readInt();
        }
        journey$$4 .custId = custId$$2;
        int int$$45 = parcel$$6 .readInt();
        if (int$$45 < 0) {
            custMobId = null;
        } else {
            custMobId = parcel$$6 .readInt();
        }
        journey$$4 .custMobId = custMobId;
        int int$$46 = parcel$$6 .readInt();
        if (int$$46 < 0) {
            attendMobId$$2 = null;
        } else {
            attendMobId$$2 = parcel$$6 .readInt();
        }
        journey$$4 .attendMobId = attendMobId$$2;
        int int$$47 = parcel$$6 .readInt();
        if (int$$47 < 0) {
            guestCount$$2 = null;
        } else {
            guestCount$$2 = parcel$$6 .readInt();
        }
        journey$$4 .guestCount = guestCount$$2;
        int int$$48 = parcel$$6 .readInt();
        if (int$$48 < 0) {
            guestMobId$$2 = null;
        } else {
            guestMobId$$2 = parcel$$6 .readInt();
        }
        journey$$4 .guestMobId = guestMobId$$2;
        int int$$49 = parcel$$6 .readInt();
        if (int$$49 < 0) {
            serviceId$$2 = null;
        } else {
            serviceId$$2 = parcel$$6 .readInt();
        }
        journey$$4 .serviceId = serviceId$$2;
        // For the steps list the marker doubles as the size. A negative value means a null list, 0
        // gives an empty list rather than null, and n means n element records follow. For example,
        // a list of two whose second entry is null was written as 2, 1, the first step's fields,
        // -1, and it reads back as [step, null].
        int int$$50 = parcel$$6 .readInt();
        if (int$$50 < 0) {
            steps$$2 = null;
        } else {
            steps$$2 = new ArrayList<com.quatelin.amble.model.JourneyStep>();
            for (int int$$51 = 0; int$$51 < int$$50; int$$51 ++) {
                // Each element carries its own marker, so null entries survive the round trip at
                // their original positions.
                com.quatelin.amble.model.JourneyStep journeyStep$$2 = (parcel$$6 .readInt() == -1) ? null : readJourneyStep(parcel$$6);
                steps$$2 .add(journeyStep$$2);
            }
        }
        journey$$4 .steps = steps$$2;
        return journey$$4;
    }

    /**
     * The read order must match writeJourneyStep field by field. Strings are read without markers
     * because Parcel.readString returns null for a string that was written as null.
     */
    private com.quatelin.amble.model.JourneyStep readJourneyStep(Parcel parcel$$7) {
        com.quatelin.amble.model.JourneyStep journeyStep$$4 = new com.quatelin.amble.model.JourneyStep();
        Integer reservation$$2 = null;
        String headsign$$2 = null;
        String departTime$$2 = null;
        Integer status$$4 = null;
        Integer tripDateAsInt$$2 = null;
        String tripDate$$2 = null;
        String travelMode$$2 = null;
        String linename$$2 = null;
        String instructions$$2 = null;
        Integer vehicleId$$2 = null;
        String timingPref$$2 = null;
        String pickupTimeTrip$$2 = null;
        String arrivalTime$$2 = null;
        Integer distanceInMeters$$2 = null;
        Integer durationInSeconds$$2 = null;
        timingPref$$2 = parcel$$7 .readString();
        journeyStep$$4 .timingPref = timingPref$$2;
        instructions$$2 = parcel$$7 .readString();
        journeyStep$$4 .instructions = instructions$$2;
        departTime$$2 = parcel$$7 .readString();
        journeyStep$$4 .departTime = departTime$$2;
        int int$$52 = parcel$$7 .readInt();
        if (int$$52 < 0) {
            durationInSeconds$$2 = null;
        } else {
            durationInSeconds$$2 = parcel$$7 .readInt();
        }
        journeyStep$$4 .durationInSeconds = durationInSeconds$$2;
        int int$$53 = parcel$$7 .readInt();
        if (int$$53 < 0) {
            distanceInMeters$$2 = null;
        } else {
            distanceInMeters$$2 = parcel$$7 .readInt();
        }
        journeyStep$$4 .distanceInMeters = distanceInMeters$$2;
        // Dropoff is read before pickup, matching the write order; swapping only one side would
        // put each address in the other's field and misread everything after it.
        journeyStep$$4 .dropoff = (parcel$$7 .readInt() == -1) ? null : readJourneyAddress(parcel$$7);
        journeyStep$$4 .pickup = (parcel$$7 .readInt() == -1) ? null : readJourneyAddress(parcel$$7);
        headsign$$2 = parcel$$7 .readString();
        journeyStep$$4 .headsign = headsign$$2;
        int int$$54 = parcel$$7 .readInt();
        if (int$$54 < 0) {
            tripDateAsInt$$2 = null;
        } else {
            tripDateAsInt$$2 = parcel$$7 .readInt();
        }
        journeyStep$$4 .tripDateAsInt = tripDateAsInt$$2;
        tripDate$$2 = parcel$$7 .readString();
        journeyStep$$4 .tripDate = tripDate$$2;
        arrivalTime$$2 = parcel$$7 .readString();
        journeyStep$$4 .arrivalTime = arrivalTime$$2;
        pickupTimeTrip$$2 = parcel$$7 .readString();
        journeyStep$$4 .pickupTimeTrip = pickupTimeTrip$$2;
        int int$$55 = parcel$$7 .readInt();
        if (int$$55 < 0) {
            reservation$$2 = null;
        } else {
            reservation$$2 = parcel$$7 .readInt();
        }
        journeyStep$$4 .reservation = reservation$$2;
        linename$$2 = parcel$$7 .readString();
        journeyStep$$4 .linename = linename$$2;
        int int$$56 = parcel$$7 .readInt();
        if (int$$56 < 0) {
            vehicleId$$2 = null;
        } else {
            vehicleId$$2 = parcel$$7 .readInt();
        }
        journeyStep$$4 .vehicleId = vehicleId$$2;
        int int$$57 = parcel$$7 .readInt();
        if (int$$57 < 0) {
            status$$4 = null;
        } else {
            status$$4 = parcel$$7 .readInt();
        }
        journeyStep$$4 .status = status$$4;
        travelMode$$2 = parcel$$7 .readString();
        journeyStep$$4 .travelMode = travelMode$$2;
        return journeyStep$$4;
    }

    /**
     * Reads display, then the optional location with its inline marker, then the nullable
     * addressId, which is the order writeJourneyAddress uses.
     */
    private com.quatelin.amble.model.JourneyAddress readJourneyAddress(Parcel parcel$$8) {
        com.quatelin.amble.model.JourneyAddress journeyAddress$$4 = new com.quatelin.amble.model.JourneyAddress();
        Integer addressId$$2 = null;
        String display$$2 = null;
        com.quatelin.amble.model.JourneyLocation location$$2 = null;
        display$$2 = parcel$$8 .readString();
        journeyAddress$$4 .display = display$$2;
        location$$2 = (parcel$$8 .readInt() == -1) ? null : readJourneyLocation(parcel$$8);
        journeyAddress$$4 .location = location$$2;
        int int$$58 = parcel$$8 .readInt();
        if (int$$58 < 0) {
            addressId$$2 = null;
        } else {
            addressId$$2 = parcel$$8 .readInt();
        }
        journeyAddress$$4 .addressId = addressId$$2;
        return journeyAddress$$4;
    }

    /**
     * Latitude and longitude are BigDecimal, which Parcel has no primitive for, so they travel as
     * Serializable objects and are cast back here with no marker in front.
     */
    private com.quatelin.amble.model.JourneyLocation readJourneyLocation(Parcel parcel$$9) {
        com.quatelin.amble.model.JourneyLocation journeyLocation$$2 = new com.quatelin.amble.model.JourneyLocation();
        BigDecimal longitude$$2 = null;
        BigDecimal latitude$$2 = null;
        latitude$$2 = ((BigDecimal) parcel$$9 .readSerializable());
        journeyLocation$$2 .latitude = latitude$$2;
        longitude$$2 = ((BigDecimal) parcel$$9 .readSerializable());
        journeyLocation$$2 .longitude = longitude$$2;
        return journeyLocation$$2;
    }

    /**
     * Callers must pass a non-null booking. Each nullable Integer or Boolean is written as -1
     * alone, or as 1 followed by its value. For example, a booking with id 7 and every other field
     * null writes 1, 7, a null status string, -1 for isMultiModal, -1 for journey, three null
     * strings, and -1 for itineraryId.
     */
    private void writeJourneyBooking(com.quatelin.amble.model.JourneyBooking journeyBooking$$0, Parcel parcel$$1, int flags$$3) {
        if (journeyBooking$$0 .id == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            parcel$$1 .writeInt(journeyBooking$$0 .id);
        }
        parcel$$1 .writeString(journeyBooking$$0 .status);
        if (journeyBooking$$0 .isMultiModal == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            // isMultiModal is narrowed to 1 or 0 so readJourneyBooking can rebuild it from an int.
            parcel$$1 .writeInt(journeyBooking$$0 .isMultiModal ? 1 : 0);
        }
        if (journeyBooking$$0 .journey == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            writeJourney(journeyBooking$$0 .journey, parcel$$1, flags$$3);
        }
        parcel$$1 .writeString(journeyBooking$$0 .journeyBooked);
        parcel$$1 .writeString(journeyBooking$$0 .created);
        parcel$$1 .writeString(journeyBooking$$0 .updated);
        if (journeyBooking$$0 .itineraryId == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            parcel$$1 .writeInt(journeyBooking$$0 .itineraryId);
        }
    }

    /**
     * Writes the seven nullable Integers in a fixed order, then the steps list, and readJourney
     * reads them back in that same order.
     */
    private void writeJourney(com.quatelin.amble.model.Journey journey$$1, Parcel parcel$$2, int flags$$0) {
        if (journey$$1 .attendantCount == null) {
            parcel$$2 .writeInt(-1);
        } else {
            parcel$$2 .writeInt(1);
            parcel$$2 .writeInt(journey$$1 .attendantCount);
        }
        if (journey$$1 .custId == null) {
            parcel$$2 .writeInt(-1);
        } else {
            parcel$$2 .writeInt(1);
            parcel$$2 .writeInt(journey$$1 .custId);
        }
        if (journey$$1 .custMobId == null) {
            parcel$$2 .writeInt(-1);
        } else {
            parcel$$2 .writeInt(1);
            parcel$$2 .writeInt(journey$$1 .custMobId);
        }
        if (journey$$1 .attendMobId == null) {
            parcel$$2 .writeInt(-1);
        } else {
            parcel$$2 .writeInt(1);
            parcel$$2 .writeInt(journey$$1 .attendMobId);
        }
        if (journey$$1 .guestCount == null) {
            parcel$$2 .writeInt(-1);
        } else {
            parcel$$2 .writeInt(1);
            parcel$$2 .writeInt(journey$$1 .guestCount);
        }
        if (journey$$1 .guestMobId == null) {
            parcel$$2 .writeInt(-1);
        } else {
            parcel$$2 .writeInt(1);
            parcel$$2 .writeInt(journey$$1 .guestMobId);
        }
        if (journey$$1 .serviceId == null) {
            parcel$$2 .writeInt(-1);
        } else {
            parcel$$2 .writeInt(1);
            parcel$$2 .writeInt(journey$$1 .serviceId);
        }
        if (journey$$1 .steps == null) {
            parcel$$2 .writeInt(-1);
        } else {
            // The list size takes the place of the usual 1 marker, so readJourney learns both that
            // the list exists and how many element records follow.
            parcel$$2 .writeInt(journey$$1 .steps.size());
            for (com.quatelin.amble.model.JourneyStep journeyStep$$0 : journey$$1 .steps) {
                if (journeyStep$$0 == null) {
                    parcel$$2 .writeInt(-1);
                } else {
                    parcel$$2 .writeInt(1);
                    writeJourneyStep(journeyStep$$0, parcel$$2, flags$$0);
                }
            }
        }
    }

    /**
     * Mirrors readJourneyStep: strings are written directly, while the nullable Integers and the
     * two addresses each get a marker first.
     */
    private void writeJourneyStep(com.quatelin.amble.model.JourneyStep journeyStep$$0, Parcel parcel$$3, int flags$$1) {
        parcel$$3 .writeString(journeyStep$$0 .timingPref);
        parcel$$3 .writeString(journeyStep$$0 .instructions);
        parcel$$3 .writeString(journeyStep$$0 .departTime);
        if (journeyStep$$0 .durationInSeconds == null) {
            parcel$$3 .writeInt(-1);
        } else {
            parcel$$3 .writeInt(1);
            parcel$$3 .writeInt(journeyStep$$0 .durationInSeconds);
        }
        if (journeyStep$$0 .distanceInMeters == null) {
            parcel$$3 .writeInt(-1);
        } else {
            parcel$$3 .writeInt(1);
            parcel$$3 .writeInt(journeyStep$$0 .distanceInMeters);
        }
        if (journeyStep$$0 .dropoff == null) {
            parcel$$3 .writeInt(-1);
        } else {
            parcel$$3 .writeInt(1);
            writeJourneyAddress(journeyStep$$0 .dropoff, parcel$$3, flags$$1);
        }
        if (journeyStep$$0 .pickup == null) {
            parcel$$3 .writeInt(-1);
        } else {
            parcel$$3 .writeInt(1);
            writeJourneyAddress(journeyStep$$0 .pickup, parcel$$3, flags$$1);
        }
        parcel$$3 .writeString(journeyStep$$0 .headsign);
        if (journeyStep$$0 .tripDateAsInt == null) {
            parcel$$3 .writeInt(-1);
        } else {
            parcel$$3 .writeInt(1);
            parcel$$3 .writeInt(journeyStep$$0 .tripDateAsInt);
        }
        parcel$$3 .writeString(journeyStep$$0 .tripDate);
        parcel$$3 .writeString(journeyStep$$0 .arrivalTime);
        parcel$$3 .writeString(journeyStep$$0 .pickupTimeTrip);
        if (journeyStep$$0 .reservation == null) {
            parcel$$3 .writeInt(-1);
        } else {
            parcel$$3 .writeInt(1);
            parcel$$3 .writeInt(journeyStep$$0 .reservation);
        }
        parcel$$3 .writeString(journeyStep$$0 .linename);
        if (journeyStep$$0 .vehicleId == null) {
            parcel$$3 .writeInt(-1);
        } else {
            parcel$$3 .writeInt(1);
            parcel$$3 .writeInt(journeyStep$$0 .vehicleId);
        }
        if (journeyStep$$0 .status == null) {
            parcel$$3 .writeInt(-1);
        } else {
            parcel$$3 .writeInt(1);
            parcel$$3 .writeInt(journeyStep$$0 .status);
        }
        parcel$$3 .writeString(journeyStep$$0 .travelMode);
    }

    /**
     * Writes display, then the location behind a marker, then addressId behind a marker; callers
     * must pass a non-null address.
     */
    private void writeJourneyAddress(com.quatelin.amble.model.JourneyAddress journeyAddress$$0, Parcel parcel$$4, int flags$$2) {
        parcel$$4 .writeString(journeyAddress$$0 .display);
        if (journeyAddress$$0 .location == null) {
            parcel$$4 .writeInt(-1);
        } else {
            parcel$$4 .writeInt(1);
            writeJourneyLocation(journeyAddress$$0 .location, parcel$$4, flags$$2);
        }
        if (journeyAddress$$0 .addressId == null) {
            parcel$$4 .writeInt(-1);
        } else {
            parcel$$4 .writeInt(1);
            parcel$$4 .writeInt(journeyAddress$$0 .addressId);
        }
    }

    /**
     * Writes the two BigDecimal coordinates as Serializable values, latitude first and then
     * longitude, which is the order readJourneyLocation casts them back in.
     */
    private void writeJourneyLocation(com.quatelin.amble.model.JourneyLocation journeyLocation$$1, Parcel parcel$$5, int flags$$3) {
        parcel$$5 .writeSerializable(journeyLocation$$1 .latitude);
        parcel$$5 .writeSerializable(journeyLocation$$1 .longitude);
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.quatelin.amble.model.JourneyBooking getParcel() {
        return journeyBooking$$0;
    }

    /**
     * The creator the platform uses when unparcelling; all reading is left to the Parcel
     * constructor.
     */
    public static final class Creator$$3 implements Parcelable.Creator<JourneyBooking$$Parcelable>
    {


        @Override
        public JourneyBooking$$Parcelable createFromParcel(Parcel parcel$$10) {
            return new JourneyBooking$$Parcelable(parcel$$10);
        }

        @Override
        public JourneyBooking$$Parcelable[] newArray(int size) {
            return new JourneyBooking$$Parcelable[ size ] ;
        }

    }

}
