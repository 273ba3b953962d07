package com.quatelin.amble.api.service;

import com.quatelin.amble.model.JourneyBooking;
import com.quatelin.amble.model.JourneyOverview;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * All three calls need the correlation id and the full Authorization value. Null query values are
 * omitted, and null path ids are rejected before sending.
 */
public interface TripViewService {
    /**
     * Returns a list of trip bookings for history and upcoming.
     * @param correlationId: A unique value to track transactions
     * @param userId: System public id related to the rider in the service
     * @param startDate: Start of the date range
     * @param endDate: End of the date range
     * @param rmid: The rider's rmid
     * @return List<JourneyBooking>
     */
    @Deprecated
    @GET("tripview/api/v1/itineraries/{userId}")
    Call<List<JourneyBooking>> getTrips(@Header("rm-correlationID") String correlationId, @Header("Authorization") String jwt,
                                        @Path("userId") Integer userId, @Query("startDate") String startDate, @Query("endDate") String endDate,
                                        @Query("rmid") Integer rmid);

    /**
     * The non-deprecated list call. It hits journeys instead of itineraries, can add
     * billingInformation, and returns JourneyOverview items rather than JourneyBooking.
     */
    @GET("tripview/api/v1/journeys/{userId}")
    Call<List<JourneyOverview>> getJourneyOverviews(@Header("rm-correlationID") String correlationId, @Header("Authorization") String jwt,
                                                    @Path("userId") Integer userId, @Query("startDate") String startDate, @Query("endDate") String endDate,
                                                    @Query("rmid") Integer rmid, @Query("billingInformation") Boolean billingInfo);


    /**
     * A single journey by id on the v2 path. It returns the same JourneyBooking type as the
     * deprecated list call.
     */
    @GET("tripview/api/v2/journey/{journeyId}")
    Call<JourneyBooking> getJourney(@Header("rm-correlationID") String correlationId, @Header("Authorization") String jwt,
                                        @Path("journeyId") Integer journeyId, @Query("billingInformation") Boolean billingInfo);

}
