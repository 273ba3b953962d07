/*
 * Lets a JourneyStep travel through an Android Parcel, either sent from an existing step or
 * rebuilt by CREATOR from incoming bytes. writeToParcel writes a presence marker (-1 for a null
 * step, 1 otherwise) and then calls writeJourneyStep, which writes every field in a fixed
 * sequence. The sequence descends into writeJourneyAddress for dropoff and pickup, and into
 * writeJourneyLocation for each address's coordinates. The Parcel constructor reads the same
 * marker and calls readJourneyStep, whose nested readers consume the bytes in exactly that
 * sequence. Any drift between the two sides shifts every later value.
 */
package com.quatelin.amble.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import org.parceler.ParcelWrapper;

/**
 * Wrapper class for the JourneyStep object
 */
public class JourneyStep$$Parcelable implements Parcelable, ParcelWrapper<JourneyStep>
{
     /**
      * Android finds this static field by name to rebuild the wrapper from a Parcel, so its name
      * and type must stay as they are.
      */
     public static final Creator$$6 CREATOR = new Creator$$6();

     /**
      * May be null; writeToParcel then writes only -1 and the Parcel constructor restores null.
      */
     private JourneyStep journeyStep;

     public JourneyStep$$Parcelable(Parcel parcel)
     {
        // Reads the leading marker from writeToParcel: -1 means no step bytes follow, and 1 means
        // a full step follows.
        this.journeyStep = (parcel.readInt() == -1) ? null : this.readJourneyStep(parcel);
     }

     public JourneyStep$$Parcelable(JourneyStep journeyStep)
     {
        this.journeyStep = journeyStep;
     }

     @Override
     public int describeContents()
     {
        // Nothing written here is a file descriptor or another special object, so no content flags
        // are set.
        return 0;
     }

     @Override
     public void writeToParcel(Parcel destination, int flags)
     {
        if ( journeyStep == null )
        {
            destination.writeInt( -1 );
        }
        else
        {
            destination.writeInt( 1 );
            // The 1 marker must precede the step bytes, because the Parcel constructor consumes it
            // before calling readJourneyStep.
            this.writeJourneyStep( journeyStep, destination, flags);
        }
     }

     @Override
     public JourneyStep getParcel()
     {
        return journeyStep;
     }

     /*
      The read order below must match the write order in writeJourneyStep.
      */

     private JourneyStep readJourneyStep(Parcel parcel)
     {
        // The step starts empty and is filled through its setters, so any field left unread keeps
        // its constructor value.
        JourneyStep stepResult = new JourneyStep();

        stepResult.setTimingPref(parcel.readString());
        stepResult.setInstructions(parcel.readString());
        stepResult.setDepartTime(parcel.readString());

        {
            // A nullable Integer is stored as a marker and then a value. For example, a duration
            // of 90 is written as 1 then 90, and the marker 1 passes the check, so 90 is read. A
            // null is written as -1 alone, so the reader takes no second int.
            int durationIndicator = parcel.readInt();

            stepResult.setDurationInSeconds(durationIndicator < 0 ? null : parcel.readInt());
        }

        {
            int distanceIndicator = parcel.readInt();

            stepResult.setDistanceInMeters(distanceIndicator < 0 ? null : parcel.readInt());
        }
        
        // Dropoff comes before pickup here and in writeJourneyStep; swapping only one side would
        // exchange the two addresses.
        stepResult.setDropoff(parcel.readInt() == -1 ? null : this.readJourneyAddress(parcel));
        stepResult.setPickup(parcel.readInt() == -1 ? null : this.readJourneyAddress(parcel));

        stepResult.setHeadsign(parcel.readString());

        {
            int tripDateIndicator = parcel.readInt();

            stepResult.setTripDateAsInt( tripDateIndicator < 0 ? null : parcel.readInt()  );
        }

        stepResult.setTripDate(parcel.readString());
        stepResult.setArrivalTime(parcel.readString());
        stepResult.setPickupTimeTrip(parcel.readString());

        {
            int reservationIndicator = parcel.readInt();

            stepResult.setReservation( reservationIndicator < 0 ? null : parcel.readInt() );
        }

        stepResult.setLinename(parcel.readString());

        {
            int vehicleIdIndicator = parcel.readInt();

            stepResult.setVehicleId(vehicleIdIndicator < 0 ? null : parcel.readInt());
        }

        {
            int statusIndicator = parcel.readInt();

            stepResult.setStatus(statusIndicator < 0 ? null : parcel.readInt());
        }
        
        // travelMode is the last field on both sides, so a new field must go at the same position
        // in both methods.
        stepResult.setTravelMode(parcel.readString());

        return stepResult;
     }

     private JourneyAddress readJourneyAddress(Parcel parcel)
     {
        JourneyAddress addrResult = new JourneyAddress();

        // An address is its display string, then a marked location, then a marked addressId, in
        // the order writeJourneyAddress uses.
        addrResult.display = parcel.readString();
        addrResult.location = parcel.readInt() == -1 ? null : this.readJourneyLocation(parcel);

        {
            int addressIndicator = parcel.readInt();

            addrResult.addressId = addressIndicator < 0 ? null : parcel.readInt();
        }
        
        return addrResult;
     }

     private JourneyLocation readJourneyLocation(Parcel parcel)
     {
        JourneyLocation locResult = new JourneyLocation();

        // The casts hold only if writeJourneyLocation wrote latitude and then longitude as
        // BigDecimal objects.
        locResult.latitude = (BigDecimal)parcel.readSerializable();
        locResult.longitude = (BigDecimal)parcel.readSerializable();

        return locResult;
     }

     private void writeJourneyStep(JourneyStep journeyStep, Parcel destination, int flags)
     {
        // Strings get no marker because Parcel.writeString records a null itself and readString
        // returns it.
        destination.writeString(journeyStep.getTimingPref());
        destination.writeString(journeyStep.getInstructions());
        destination.writeString(journeyStep.getDepartTime());

        {
            // A null Integer writes -1 with no value; otherwise it writes 1 and then the value.
            if ( journeyStep.getDurationInSeconds() == null )
            {
                destination.writeInt( -1 );
            }
            else
            {
                destination.writeInt( 1 );
                destination.writeInt( journeyStep.getDurationInSeconds() );
            }
        }

        {
            if ( journeyStep.getDistanceInMeters() == null )
            {
                destination.writeInt( -1 );
            }
            else
            {
                destination.writeInt( 1 );
                destination.writeInt( journeyStep.getDistanceInMeters() );
            }
        }

        {
            if ( journeyStep.getDropoff() == null )
            {
                destination.writeInt( -1 );
            }
            else
            {
                destination.writeInt( 1 );

                // The address bytes go inline right after the marker, so readJourneyAddress must
                // consume all of them before the next field is read.
                this.writeJourneyAddress( journeyStep.getDropoff(), destination, flags );
            }
        }
        
        {
            if ( journeyStep.getPickup() == null )
            {
                destination.writeInt( -1 );
            }
            else
            {
                destination.writeInt( 1 );

                this.writeJourneyAddress( journeyStep.getPickup(), destination, flags );
            }
        }

        destination.writeString(journeyStep.getHeadsign());

        {
           if ( journeyStep.getTripDateAsInt() == null )
           {
               destination.writeInt( -1 );
           }
           else
           {
               destination.writeInt( 1 );
               destination.writeInt( journeyStep.getTripDateAsInt() );
           }
        }

        destination.writeString(journeyStep.getTripDate());
        destination.writeString(journeyStep.getArrivalTime());
        destination.writeString(journeyStep.getPickupTimeTrip());

        {
            if ( journeyStep.getReservation() == null )
            {
                destination.writeInt( -1 );
            }
            else
            {
                destination.writeInt( 1 );
                destination.writeInt( journeyStep.getReservation() );
            }
        }

        destination.writeString(journeyStep.getLinename());

        {
            if ( journeyStep.getVehicleId() == null )
            {
                destination.writeInt( -1 );
            }
            else
            {
                destination.writeInt( 1 );
                destination.writeInt( journeyStep.getVehicleId() );
            }
        }

        {
            if ( journeyStep.getStatus() == null )
            {
                destination.writeInt( -1 );
            }
            else
            {
                destination.writeInt( 1 );
                destination.writeInt( journeyStep.getStatus()  );
            }
        }

        destination.writeString(journeyStep.getTravelMode());
     }

     private void writeJourneyAddress(JourneyAddress journeyAddress, Parcel destination, int flags)
     {
        destination.writeString(journeyAddress.display);
        
        {
            // Same marker rule as for the step's own nested objects: -1 alone for a missing
            // location.
            if ( journeyAddress.location == null )
            {
                destination.writeInt( -1 );
            }
            else
            {
                destination.writeInt( 1 );

                this.writeJourneyLocation( journeyAddress.location, destination, flags );
            }
        }

        {
            if ( journeyAddress.addressId == null )
            {
                destination.writeInt( -1 );
            }
            else
            {
                destination.writeInt( 1 );
                destination.writeInt( journeyAddress.addressId );
            }
        }
     }

     private void writeJourneyLocation(JourneyLocation journeyLocation, Parcel destination, int flags)
     {
        // BigDecimal is Serializable, so each coordinate goes through Java serialization at full
        // precision instead of being rounded to a double.
        destination.writeSerializable( journeyLocation.latitude );
        destination.writeSerializable( journeyLocation.longitude );
     }

     /**
      * createFromParcel delegates to the Parcel constructor, so all null handling lives in this
      * wrapper's read path.
      */
     public static final class Creator$$6 implements Parcelable.Creator<JourneyStep$$Parcelable>
     {
        @Override
        public JourneyStep$$Parcelable createFromParcel(Parcel source)
        {
            return new JourneyStep$$Parcelable( source );
        }

        @Override
        public JourneyStep$$Parcelable[] newArray(int size)
        {
           // The array slots are null; callers fill them.
           return new JourneyStep$$Parcelable[ size ];
        }
     }
}
