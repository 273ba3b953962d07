package com.quatelin.amble.api.service;

import com.quatelin.amble.model.Journey;
import com.quatelin.amble.model.JourneyBookingResult;
import com.quatelin.amble.model.ResponseSuccess;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TripBookingService {
    /**
     * Submits a journey to be booked by the TripBooking service
     * @param journey: The Journey object that will be booked and repsonsed to to the rider.
     * @return ResponseSuccess: A repsonse object from the TripBooking service.
     */
    @Deprecated
    @POST("tripbooking/api/v1/itineraries/{userId}")
    Call<ResponseSuccess> bookTrip(@Header("rm-correlationID") String correlationId, @Header("Authorization") String jwt, @Path("userId") int userId,
                                      @Body Journey journey);


    /**
     * Same headers, path and body as the deprecated bookTrip, but it posts to journeys/{userId}
     * and returns a JourneyBookingResult.
     */
    @POST("tripbooking/api/v1/journeys/{userId}")
    Call<JourneyBookingResult> bookJourney(@Header("rm-correlationID") String correlationId, @Header("Authorization") String jwt, @Path("userId") int userId,
                                   @Body Journey journey);

    /**
     * Cancel is a POST to the collection path with no userId. The body is the list of journey ids,
     * and the reply is a list of ids too.
     */
    @POST("tripbooking/api/v1/journeys")
    Call<ArrayList<Integer>> cancelJourney(@Header("rm-correlationID") String correlationId, @Header("Authorization") String jwt, @Body ArrayList<Integer> journeyIds);
}
