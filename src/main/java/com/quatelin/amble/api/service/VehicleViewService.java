/*
 * Declares the single vehicle view lookup: a GET that puts the vehicle id and trip date-time in
 * the path and sends only an Authorization header.
 */
package com.quatelin.amble.api.service;

import com.quatelin.amble.model.Vehicle;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface VehicleViewService {

    @GET("vehicleview/api/v1/location/{vehicleId}/date/{tripDateTime}")
    Call<List<Vehicle>> getVehicleLocation(@Header("Authorization") String jwt, @Path("vehicleId") Integer vehicleId, @Path("tripDateTime") String tripDateTime);

}
