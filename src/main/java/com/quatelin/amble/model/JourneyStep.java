package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * Describes one step of a journey to a destination.
 */
@Parcel
public class JourneyStep implements Serializable
{
     /**
      * Each SerializedName fixes the JSON key Gson uses, so a Java field can be renamed but the
      * quoted key must stay as the server sends it. All fields are boxed, so any of them is null
      * when the key is missing from the JSON.
      */
     @SerializedName("tripDate")
     public String tripDate;

     /**
      * Nothing here keeps tripDateAsInt and tripDate in step, so setting one never updates the
      * other.
      */
     @SerializedName("tripDateAsInt")
     public Integer tripDateAsInt;

     @SerializedName("status")
     public Integer status;

     @SerializedName("reservation")
     public Integer reservation;

     @SerializedName("instructions")
     public String instructions;

     @SerializedName("distanceInMeters")
     public Integer distanceInMeters;

     /**
      * pickup and dropoff must themselves be Serializable for Java serialization of a whole step
      * to succeed. For parceling they are written field by field in JourneyStep$$Parcelable
      * instead.
      */
     @SerializedName("pickup")
     public JourneyAddress pickup;

     @SerializedName("dropoff")
     public JourneyAddress dropoff;

     @SerializedName("arrivalTime")
     public String arrivalTime;

     @SerializedName("departTime")
     public String departTime;

     @SerializedName("travelMode")
     public String travelMode;

     @SerializedName("durationInSeconds")
     public Integer durationInSeconds;

     @SerializedName("pickupTimeTrip")
     public String pickupTimeTrip;

     @SerializedName("linename")
     public String linename;

     @SerializedName("headsign")
     public String headsign;

     /**
      * The Java name timingPref differs from the JSON key "timingPreference". Only the quoted key
      * matters to Gson.
      */
     @SerializedName("timingPreference")
     public String timingPref;

     /**
      * vehicleId is declared last but is the second constructor parameter.
      */
     @SerializedName("vehicleId")
     public Integer vehicleId;

     /**
      * Constructor.
      *
      * @param tripDate date that this trip happens
      * @param vehicleId identifier for the vehicle
      * @param tripDateAsInt integer version of the trip date
      * @param status current status of the trip
      * @param reservation reservation identifier
      * @param instructions human readable instructions
      * @param distanceInMeters distance in meters
      * @param pickup pickup address information
      * @param dropoff dropoff address information
      * @param arrivalTime end time of the trip
      * @param departTime start time of the trip
      * @param travelMode how the trip will be executed
      * @param durationInSeconds estimated duration of the trip
      * @param pickupTimeTrip pickup time of the trip
      * @param linename route name for the trip (if applicable)
      * @param headsign a tag associated with the route
      * @param timingPref timing preference
      */
     public JourneyStep(
        String tripDate,
        Integer vehicleId,
        Integer tripDateAsInt,
        Integer status,
        Integer reservation,
        String instructions,
        Integer distanceInMeters,
        JourneyAddress pickup,
        JourneyAddress dropoff,
        String arrivalTime,
        String departTime,
        String travelMode,
        Integer durationInSeconds,
        String pickupTimeTrip,
        String linename,
        String headsign,
        String timingPref
     )
     {
        // Arguments are stored as given, with no null or range checks. vehicleId is the second
        // parameter, so positional callers must keep that order even though it is assigned last.
        this.tripDate = tripDate;
        this.tripDateAsInt = tripDateAsInt;
        this.status = status;
        this.reservation = reservation;
        this.instructions = instructions;
        this.distanceInMeters = distanceInMeters;
        this.pickup = pickup;
        this.dropoff = dropoff;
        this.arrivalTime = arrivalTime;
        this.departTime = departTime;
        this.travelMode = travelMode;
        this.durationInSeconds = durationInSeconds;
        this.pickupTimeTrip = pickupTimeTrip;
        this.linename = linename;
        this.headsign = headsign;
        this.timingPref = timingPref;
        this.vehicleId = vehicleId;
     }

     /**
      * Default constructor required for parceler.
      */
     @ParcelConstructor
     public JourneyStep()
     {
        // Parceler builds an empty step with this constructor and then fills every field through
        // the setters in JourneyStep$$Parcelable.readJourneyStep. vehicleId is not assigned here,
        // but as an object field it also starts null.
        this.tripDate = null;
        this.tripDateAsInt = null;
        this.status = null;
        this.reservation = null;
        this.instructions = null;
        this.distanceInMeters = null;
        this.pickup = null;
        this.dropoff = null;
        this.arrivalTime = null;
        this.departTime = null;
        this.travelMode = null;
        this.durationInSeconds = null;
        this.pickupTimeTrip = null;
        this.linename = null;
        this.headsign = null;
        this.timingPref = null;
     }

     
     /**
      * Get the trip date.
      * 
      * @return string representing trip date
      * @see #setTripDate(String) 
      */
     public String getTripDate()
     {
        return this.tripDate;
     }

     /**
      * Set the trip date.
      * 
      * @param tripDate string representing trip date
      * @see #getTripDate() 
      */
     public void setTripDate(String tripDate)
     {
        this.tripDate = tripDate;
     }

     /**
      * Get the trip date in integer form.
      * 
      * @return integer representing trip date
      * @see #setTripDateAsInt(Integer) 
      */
     public Integer getTripDateAsInt()
     {
        return this.tripDateAsInt;
     }

     /**
      * Set the trip date as integer.
      * 
      * @param tripDateAsInt integer representing trip date
      * @see #getTripDateAsInt() 
      */
     public void setTripDateAsInt(Integer tripDateAsInt)
     {
        this.tripDateAsInt = tripDateAsInt;
     }

     /**
      * Get the status for this trip.
      * 
      * @return integer representation of status
      * @see #setStatus(Integer) 
      */
     public Integer getStatus()
     {
        return this.status;
     }

     /**
      * Set the status for this trip.
      * 
      * @param status integer version of the trip status
      * @see #getStatus() 
      */
     public void setStatus(Integer status)
     {
        this.status = status;
     }

     /**
      * Get the reservation identifier.
      * 
      * @return integer version of the reservation identifier
      * @see #setReservation(Integer) 
      */
     public Integer getReservation()
     {
        return this.reservation;
     }

     /**
      * Set the reservation identifier.
      * 
      * @param reservation integer version of the reservation identifier
      * @see #getReservation() 
      */
     public void setReservation(Integer reservation)
     {
        this.reservation = reservation;
     }

     /**
      * Get the human readable instructions for this trip.
      * 
      * @return human readable instructions
      */
     public String getInstructions()
     {
        return this.instructions;
     }

     /**
      * Set human readable trip instructions
      * 
      * @param instructions human readable instructions
      */
     public void setInstructions(String instructions)
     {
        this.instructions = instructions;
     }

     /**
      * Get the total distance of this trip.
      * 
      * @return integer representing the distance in meters
      * @see #setDistanceInMeters(Integer) 
      */
     public Integer getDistanceInMeters()
     {
        return this.distanceInMeters;
     }

     /**
      * Set the total distance of this trip
      * 
      * @param distanceInMeters distance in meters
      * @see #getDistanceInMeters() 
      */
     public void setDistanceInMeters(Integer distanceInMeters)
     {
        this.distanceInMeters = distanceInMeters;
     }

     /**
      * Get the pickup address of this trip.
      * 
      * @return this trip's pickup address
      * @see #setPickup(com.quatelin.amble.model.JourneyAddress) 
      */
     public JourneyAddress getPickup()
     {
        return this.pickup;
     }

     /**
      * Set the pickup address of this trip.
      * 
      * @param pickup pickup address
      * @see #getPickup() 
      */
     public void setPickup(JourneyAddress pickup)
     {
        this.pickup = pickup;
     }

     /**
      * Get the dropoff address of this trip.
      * 
      * @return this trip's dropoff address
      * @see #setDropoff(com.quatelin.amble.model.JourneyAddress) 
      */
     public JourneyAddress getDropoff()
     {
        return this.dropoff;
     }

     /**
      * Set the dropoff address of this trip.
      * 
      * @param dropoff trip's dropoff address
      * @see #getDropoff() 
      */
     public void setDropoff(JourneyAddress dropoff)
     {
        this.dropoff = dropoff;
     }

     /**
      * Get the proposed end time of this trip.
      * 
      * @return ending time for this trip
      * @see #setArrivalTime(String) 
      */
     public String getArrivalTime()
     {
        return this.arrivalTime;
     }

     /**
      * Set the proposed end time of this trip.
      * 
      * @param arrivalTime trip arrival time
      * @see #getArrivalTime() 
      */
     public void setArrivalTime(String arrivalTime)
     {
        this.arrivalTime = arrivalTime;
     }

     /**
      * Get the proposed start time of this trip.
      * 
      * @return departure time of this trip
      * @see #setDepartTime(String) 
      */
     public String getDepartTime()
     {
        return this.departTime;
     }

     /**
      * Set the proposed start time of this trip.
      * 
      * @param departTime start time of this trip
      * @see #getDepartTime() 
      */
     public void setDepartTime(String departTime)
     {
        this.departTime = departTime;
     }

     /**
      * Get the method for executing this trip.
      * 
      * @return the method for executing this trip
      * @see #setTravelMode(String) 
      */
     public String getTravelMode()
     {
        return this.travelMode;
     }

     /**
      * Set the method for executing this trip.
      * 
      * @param travelMode the method for executing this trip
      * @see #getTravelMode() 
      */
     public void setTravelMode(String travelMode)
     {
        this.travelMode = travelMode;
     }

     /**
      * Get the estimated duration, in seconds, of this trip.
      * 
      * @return estimated duration in seconds
      * @see #setDurationInSeconds(Integer) 
      */
     public Integer getDurationInSeconds()
     {
        return this.durationInSeconds;
     }

     /**
      * Set the estimated duration, in seconds, of this trip.
      * 
      * @param durationInSeconds estimated duration in seconds
      * @see #getDurationInSeconds() 
      */
     public void setDurationInSeconds(Integer durationInSeconds)
     {
        this.durationInSeconds = durationInSeconds;
     }

     /**
      * Get the pickup time of this trip.
      * 
      * @return the pickup time of this trip
      * @see #setPickupTimeTrip(String) 
      */
     public String getPickupTimeTrip()
     {
        return this.pickupTimeTrip;
     }

     /**
      * Set the pickup time of this trip.
      * 
      * @param pickupTimeTrip the pickup time of this trip
      * @see #getPickupTimeTrip() 
      */
     public void setPickupTimeTrip(String pickupTimeTrip)
     {
        this.pickupTimeTrip = pickupTimeTrip;
     }

     /**
      * Get the linename for this trip (if applicable).
      * 
      * @return the linename, may be null
      * @see #setLinename(String) 
      */
     public String getLinename()
     {
        return this.linename;
     }

     /**
      * Set the linename for this trip (if applicable).
      * 
      * @param linename trip's linename as a string
      * @see #getLinename() 
      */
     public void setLinename(String linename)
     {
        this.linename = linename;
     }

     /**
      * Get the headsign for this trip (if applicable)
      * 
      * @return the headsign, may be null
      * @see #setHeadsign(String) 
      */
     public String getHeadsign()
     {
        return this.headsign;
     }

     /**
      * Set the headsign for this trip.
      * 
      * @param headsign a string representing the headsign
      * @see #getHeadsign() 
      */
     public void setHeadsign(String headsign)
     {
        this.headsign = headsign;
     }

     /**
      * Get the timing preference for this trip.
      * 
      * @return timing preference
      * @see #setTimingPref(String) 
      */
     public String getTimingPref()
     {
        return this.timingPref;
     }

     /**
      * Set the timing preference for this trip.
      * 
      * @param timingPref timing preference
      * @see #getTimingPref() 
      */
     public void setTimingPref(String timingPref)
     {
        this.timingPref = timingPref;
     }

     /**
      * Get the vehicle identifier (if applicable)
      * 
      * @return integer value representing the vehicle, may be null
      * @see #setVehicleId(Integer) 
      */
     public Integer getVehicleId()
     {
        return this.vehicleId;
     }

     /**
      * Set the vehicle identifier for this trip, if applicable.
      * 
      * @param vehicleId vehicle identifier for this trip
      * @see #getVehicleId() 
      */
     public void setVehicleId(Integer vehicleId)
     {
        this.vehicleId = vehicleId;
     }

     @Override
     public String toString()
     {
        // String fields are wrapped in single quotes and numbers are not. A null string therefore
        // prints as 'null', while a null number prints as null.
        return "JourneyStep{" +
                "tripDate='" + tripDate + '\'' +
                ", vehicleId=" + vehicleId +
                ", tripDateAsInt=" + tripDateAsInt +
                ", status=" + status +
                ", reservation=" + reservation +
                ", instructions='" + instructions + '\'' +
                ", distanceInMeters=" + distanceInMeters +
                ", pickup=" + pickup +
                ", dropoff=" + dropoff +
                ", arrivalTime='" + arrivalTime + '\'' +
                ", departTime='" + departTime + '\'' +
                ", travelMode='" + travelMode + '\'' +
                ", durationInSeconds=" + durationInSeconds +
                ", pickupTimeTrip='" + pickupTimeTrip + '\'' +
                ", linename='" + linename + '\'' +
                ", headsign='" + headsign + '\'' +
                ", timingPref='" + timingPref + '\'' +
                '}';
     }

     @Override
     public boolean equals(Object o)
     {
        if ( this == o ) return true;
        // Comparing getClass means a subclass instance never equals a JourneyStep, even with
        // identical field values. This keeps equals symmetric.
        if ( o == null || getClass() != o.getClass() ) return false;
        
        JourneyStep journeyStep = (JourneyStep)o;
        
        // Each clause treats two nulls as equal and null versus non-null as unequal. Every field
        // takes part, so changing any field through a setter changes equality. A step used as a
        // HashMap key or HashSet element must not be mutated while stored.
        return  (tripDate != null ? tripDate.equals(journeyStep.tripDate) : journeyStep.tripDate == null)
             && (vehicleId != null ? vehicleId.equals(journeyStep.vehicleId) : journeyStep.vehicleId == null)
             && (tripDateAsInt != null ? tripDateAsInt.equals(journeyStep.tripDateAsInt) : journeyStep.tripDateAsInt == null)
             && (status != null ? status.equals(journeyStep.status) : journeyStep.status == null)
             && (reservation != null ? reservation.equals(journeyStep.reservation) : journeyStep.reservation == null)
             && (instructions != null ? instructions.equals(journeyStep.instructions) : journeyStep.instructions == null)
             && (distanceInMeters != null ? distanceInMeters.equals(journeyStep.distanceInMeters) : journeyStep.distanceInMeters == null)
             && (pickup != null ? pickup.equals(journeyStep.pickup) : journeyStep.pickup == null)
             && (dropoff != null ? dropoff.equals(journeyStep.dropoff) : journeyStep.dropoff == null)
             && (arrivalTime != null ? arrivalTime.equals(journeyStep.arrivalTime) : journeyStep.arrivalTime == null)
             && (departTime != null ? departTime.equals(journeyStep.departTime) : journeyStep.departTime == null)
             && (travelMode != null ? travelMode.equals(journeyStep.travelMode) : journeyStep.travelMode == null)
             && (durationInSeconds != null ? durationInSeconds.equals(journeyStep.durationInSeconds) : journeyStep.durationInSeconds == null)
             && (pickupTimeTrip != null ? pickupTimeTrip.equals(journeyStep.pickupTimeTrip) : journeyStep.pickupTimeTrip == null)
             && (linename != null ? linename.equals(journeyStep.linename) : journeyStep.linename == null)
             && (headsign != null ? headsign.equals(journeyStep.headsign) : journeyStep.headsign == null)
             && (timingPref != null ? timingPref.equals(journeyStep.timingPref) : journeyStep.timingPref == null);
     }

     @Override
     public int hashCode()
     {
        // The hash uses the same seventeen fields as equals, so equal steps always hash equally.
        // Example: a step whose only non-null field is headsign, with hash h, gives 31 * h,
        // because only timingPref follows headsign; an all-null step gives 0. int overflow wraps
        // silently, which the formula tolerates.
        int result = (tripDate != null ? tripDate.hashCode() : 0);
        result = 31 * result + (vehicleId != null ? vehicleId.hashCode() : 0);
        result = 31 * result + (tripDateAsInt != null ? tripDateAsInt.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (reservation != null ? reservation.hashCode() : 0);
        result = 31 * result + (instructions != null ? instructions.hashCode() : 0);
        result = 31 * result + (distanceInMeters != null ? distanceInMeters.hashCode() : 0);
        result = 31 * result + (pickup != null ? pickup.hashCode() : 0);
        result = 31 * result + (dropoff != null ? dropoff.hashCode() : 0);
        result = 31 * result + (arrivalTime != null ? arrivalTime.hashCode() : 0);
        result = 31 * result + (departTime != null ? departTime.hashCode() : 0);
        result = 31 * result + (travelMode != null ? travelMode.hashCode() : 0);
        result = 31 * result + (durationInSeconds != null ? durationInSeconds.hashCode() : 0);
        result = 31 * result + (pickupTimeTrip != null ? pickupTimeTrip.hashCode() : 0);
        result = 31 * result + (linename != null ? linename.hashCode() : 0);
        result = 31 * result + (headsign != null ? headsign.hashCode() : 0);
        result = 31 * result + (timingPref != null ? timingPref.hashCode() : 0);
        return result;
     }
}
