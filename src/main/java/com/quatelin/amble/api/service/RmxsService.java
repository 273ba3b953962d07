/*
 * Declares the rider and customer lookups of the rmxs service as Retrofit GET calls. Every method
 * sends the rm-correlationID and Authorization headers. All but the mobility type list also take a
 * rider's rmid as a path segment.
 */
package com.quatelin.amble.api.service;

import com.quatelin.amble.model.Address;
import com.quatelin.amble.model.AttendantCountResponse;
import com.quatelin.amble.model.MobilityType;
import com.quatelin.amble.model.RiderDetails;
import com.quatelin.amble.model.RiderMobilityTypeResponse;
import com.quatelin.amble.model.ServiceIdResponse;
import com.quatelin.amble.model.SuspendedDateRange;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RmxsService {

    /**
     * Returns the whole list of mobility types; it is not tied to any rider.
     */
    @GET("rmxs/api/mobilityTypes")
    Call<List<MobilityType>> getMobilityTypes(@Header("rm-correlationID") String correlationId, @Header("Authorization") String jwt);

    @GET("rmxs/api/riders/{rmid}/attendantCount")
    Call<AttendantCountResponse> getAttendantCount(@Header("rm-correlationID") String correlationId, @Header("Authorization") String jwt, @Path("rmid") Integer rmid);

    @GET("rmxs/api/riders/{rmid}/favouriteAddresses")
    Call<List<Address>> getFavAddresses(@Header("rm-correlationID") String correlationId, @Header("Authorization") String jwt, @Path("rmid") Integer rmid);

    @GET("rmxs/api/riders/{rmid}/mobilityType")
    Call<RiderMobilityTypeResponse> getRiderMobilityType(@Header("rm-correlationID") String correlationId, @Header("Authorization") String jwt, @Path("rmid") Integer rmid);

    @GET("rmxs/api/riders/{rmid}/serviceId")
    Call<ServiceIdResponse> getServiceId(@Header("rm-correlationID") String correlationId, @Header("Authorization") String jwt, @Path("rmid") Integer rmid);

    /**
     * Looks up the same rmid under the customers path rather than riders.
     */
    @GET("rmxs/api/customers/{rmid}")
    Call<RiderDetails> getRiderDetails(@Header("rm-correlationID") String correlationId, @Header("Authorization") String jwt, @Path("rmid") Integer rmid);

    /**
     * startDate and endDate are query parameters, and Retrofit drops either one from the URL when
     * it is null. A null rmid stops the request from being built.
     */
    @GET("rmxs/api/riders/{rmid}/suspendedDateRange")
    Call<List<SuspendedDateRange>> getSuspendedDateRanges(@Header("rm-correlationID") String correlationId, @Header("Authorization") String jwt, @Path("rmid") Integer rmid, @Query("startDate") String startDate, @Query("endDate") String endDate);
}
