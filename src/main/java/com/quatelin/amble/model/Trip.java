/*
 * Holds the details of one trip request: the to and from addresses, a time, whether that time is
 * for pick-up or drop-off, attendant and guest counts with their mobility types, a service id and
 * a Journey. The Parcelable wrapper in this package rebuilds a Trip through the three-argument
 * constructor marked @ParcelConstructor and then assigns the public fields directly, so those
 * fields and their types form part of that layout. allTripDetailsEntered reports whether the
 * minimum details are filled in. equals and hashCode both use all thirteen fields.
 */
package com.quatelin.amble.model;

import java.util.Objects;

import org.joda.time.DateTime;
import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * Trip$$Parcelable writes and reads each public field below by name, so adding, removing or
 * retyping a field needs matching changes there.
 */
@Parcel
public class Trip {

    public Address to;
    public Address from;
    public DateTime timestamp;
    /**
     * No constructor assigns timeSelected or timeChosenFor, so every Trip starts with false and
     * NOT_SELECTED from these initializers, which run before each constructor body.
     */
    public Boolean timeSelected = false;
    public Boolean isPickUp;
    public TimeIsFor timeChosenFor = TimeIsFor.NOT_SELECTED;
    public Integer attendantCount;
    public MobilityType attendantMobType;
    public Integer guestCount;
    public String riderMobType;
    public MobilityType guestMobType;
    public Integer serviceId;
    public Journey journey;

    public enum TimeIsFor {
        PICK_UP, DROP_OFF, NOT_SELECTED
    }

    /**
     * Gives empty, non-null Address, MobilityType and Journey objects, so allTripDetailsEntered
     * can call to.getAddress() on a fresh Trip; the counts, isPickUp, riderMobType, serviceId and
     * timestamp all start null.
     */
    public Trip() {
        this.to = new Address();
        this.from = new Address();
        this.timestamp = null;
        this.isPickUp = null;
        this.attendantCount = null;
        this.attendantMobType = new MobilityType();
        this.guestCount = null;
        this.riderMobType = null;
        this.guestMobType = new MobilityType();
        this.serviceId = null;
        this.journey = new Journey();
    }

    @ParcelConstructor
    public Trip(Address to, Address from, DateTime timestamp) {
        this.to = to;
        this.from = from;
        this.timestamp = timestamp;
        this.isPickUp = null;
        this.attendantCount = null;
        this.attendantMobType = new MobilityType();
        this.guestCount = null;
        this.riderMobType = null;
        this.guestMobType = new MobilityType();
        this.serviceId = null;
        this.journey = new Journey();
    }

    /**
     * Sets the passenger details from the arguments, but riderMobType and serviceId still start
     * null and journey starts as an empty Journey.
     */
    public Trip(Address to, Address from, DateTime timestamp, Boolean isPickUp, Integer attendantCount, MobilityType attendantMobType, Integer guestCount, MobilityType guestMobType) {
        this.to = to;
        this.from = from;
        this.timestamp = timestamp;
        this.isPickUp = isPickUp;
        this.attendantCount = attendantCount;
        this.attendantMobType = attendantMobType;
        this.guestCount = guestCount;
        this.riderMobType = null;
        this.guestMobType = guestMobType;
        this.serviceId = null;
        this.journey = new Journey();
    }

    public Address getTo() {
        return to;
    }

    public void setTo(Address to) {
        this.to = to;
    }

    public Address getFrom() {
        return from;
    }

    public void setFrom(Address from) {
        this.from = from;
    }

    public DateTime getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(DateTime timestamp) {
        this.timestamp = timestamp;
    }

    public void setTimeSelected(Boolean timeSelected){ this.timeSelected = timeSelected; }

    /**
     * Returns the stored Boolean, which stays null until setPickUp is called, so callers must
     * handle three states.
     */
    public Boolean isPickUp() { return isPickUp; }

    public void setPickUp(Boolean pickUp) {
        isPickUp = pickUp;
    }

    public TimeIsFor getTimeChosenFor() {
        return timeChosenFor;
    }

    public void setTimeChosenFor(TimeIsFor timeChosenFor) {
        this.timeChosenFor = timeChosenFor;
    }

    public Integer getAttendantCount() {
        return attendantCount;
    }

    public void setAttendantCount(Integer attendantCount) {
        this.attendantCount = attendantCount;
    }

    public MobilityType getAttendantMobType() {
        return attendantMobType;
    }

    public void setAttendantMobType(MobilityType attendantMobType) {
        this.attendantMobType = attendantMobType;
    }

    public Integer getGuestCount() {
        return guestCount;
    }

    public void setGuestCount(Integer guestCount) {
        this.guestCount = guestCount;
    }

    public String getRiderMobType() {
        return riderMobType;
    }

    public void setRiderMobType(String riderMobType) {
        this.riderMobType = riderMobType;
    }

    public MobilityType getGuestMobType() {
        return guestMobType;
    }

    public void setGuestMobType(MobilityType guestMobType) {
        this.guestMobType = guestMobType;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public Journey getJourney() {
        return journey;
    }

    public void setJourney(Journey journey) {
        this.journey = journey;
    }

    /**
     * Returns true only when both addresses report a non-null getAddress(), a timestamp is set,
     * timeSelected is true and timeChosenFor is anything but NOT_SELECTED. The && chain stops at
     * the first check that fails.
     */
    public boolean allTripDetailsEntered() {
        return (to.getAddress() != null &&
                from.getAddress() != null &&
                timestamp != null &&
                this.timeSelected &&
                timeChosenFor != TimeIsFor.NOT_SELECTED);
    }

    @Override
    public String toString() {
        // Prints every field by name and relies on each value's own toString, so the nested
        // addresses, mobility types and journey show as their toString output.
        return String.format("[ to => %s, from => %s, timestamp => %s, timeSelected => %s, isPickUp => %s, timeChosenFor => %s, attendantCount => %s," +
                        " attendantMobType => %s, guestCount => %s, riderMobType => %s, guestMobType => %s, serviceId => %s, journey => %s ]",
                to, from, timestamp, timeSelected, isPickUp, timeChosenFor, attendantCount, attendantMobType, guestCount, riderMobType, guestMobType, serviceId, journey);
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen fields that equals compares, so equal Trips get equal hash
        // codes; Objects.hash accepts nulls.
        return Objects.hash(to, from, timestamp, timeSelected, isPickUp, timeChosenFor, attendantCount, attendantMobType, guestCount, riderMobType, guestMobType, serviceId, journey);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the fields in a fixed order and stops at the first difference. Objects.equals
        // treats two nulls as equal, so two Trips whose unset counts are both null still match.
        boolean equal = false;
        if(obj == this) {
            equal = true;
        } else if (!(obj instanceof Trip)) {
            equal = false;
        } else {
            Trip objAsTrip = (Trip) obj;
            if(!(Objects.equals(this.to, objAsTrip.to))) {
                equal = false;
            } else if (!(Objects.equals(this.from, objAsTrip.from))) {
                equal = false;
            } else if (!(Objects.equals(this.timestamp, objAsTrip.timestamp))) {
                equal = false;
            } else if (!(Objects.equals(this.timeSelected, objAsTrip.timeSelected))) {
                equal = false;
            } else if (!(Objects.equals(this.isPickUp, objAsTrip.isPickUp))) {
                equal = false;
            } else if (!(Objects.equals(this.timeChosenFor, objAsTrip.timeChosenFor))) {
                equal = false;
            } else if (!(Objects.equals(this.attendantCount, objAsTrip.attendantCount))) {
                equal = false;
            } else if (!(Objects.equals(this.attendantMobType, objAsTrip.attendantMobType))) {
                equal = false;
            } else if (!(Objects.equals(this.guestCount, objAsTrip.guestCount))) {
                equal = false;
            } else if(!(Objects.equals(this.riderMobType, objAsTrip.riderMobType))) {
                equal = false;
            } else if (!(Objects.equals(this.guestMobType, objAsTrip.guestMobType))) {
                equal = false;
            } else if (!(Objects.equals(this.serviceId, objAsTrip.serviceId))) {
                equal =  false;
            } else if (!(Objects.equals(this.journey, objAsTrip.journey))) {
                equal = false;
            } else {
                equal =  true;
            }
        }
        return equal;
    }

}
