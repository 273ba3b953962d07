package com.quatelin.amble.api.service;

import com.quatelin.amble.model.Journey;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Origin and destination can each be given by a stored address id or by a raw address with
 * lat/long. Retrofit leaves null values out, so only supplied fields reach the query. Coordinates
 * are BigDecimal, so they are written with their exact digits, e.g. 33.7490 stays "33.7490".
 */
public interface TripPlannerService {

    /**
     * Generates a Trip object from the provided parameters
     * @param jwt: JWTS Token
     * @param custid: Rider ID
     * @param custmobid: Rider mobility Type ID
     * @param serviceid: Service ID
     * @param attendcount: Amount of attendants
     * @param attendmobid: Attendant mobility type ID
     * @param guestCount: # of guests
     * @param guestmobid: ID of guest mobility type
     * @param origid: ID of the origin address
     * @param origaddress: A raw origin address
     * @param origlat: Origin latitude for a raw address
     * @param origlong: Origin longitude for a raw address
     * @param destid: Destination address ID
     * @param destaddress: Destination address name/description
     * @param destlat: Destination latitude
     * @param destlong: Destination longitude
     * @param putime: A date time string for the pickup
     * @param dotime: A date time string for the drop off
     * @param options: Trip planning options
     * @param language: A language for the service to use in the response object
     * @param units: The units to return distances in
     * @return A trip object if successful
     */
    @GET("tripplanning/v1/itinerary")
    Call<Journey> getTripItinerary(@Header("rm-correlationID") String correlationId, @Header("Authorization") String jwt, @Query("custid") Integer customerId, @Query("custmobid") Integer customerMobilityId, @Query("serviceid") Integer serviceId, @Query("attendcount") Integer attendantCount, @Query("attendmobid") Integer attendantMobilityId, @Query("guestcount") Integer guestCount, @Query("guestmobid") Integer guestMobilityId, @Query("origid") Integer originId,
                                   @Query("origaddress") String originAddress, @Query("origlat") BigDecimal originLat, @Query("origlong") BigDecimal originLong, @Query("destid") Integer destinationId, @Query("destaddress") String destinationAddress, @Query("destlat") BigDecimal destinationLat, @Query("destlong") BigDecimal destinationLong,
                                   @Query("putime") String pickupTime, @Query("dotime") String dropoffTime, @Query("options") Integer options, @Query("language") String language, @Query("units")String units);

}
