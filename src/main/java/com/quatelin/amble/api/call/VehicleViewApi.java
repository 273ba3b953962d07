/*
 * Looks up a vehicle's location for a given time through the vehicle view service and passes the
 * Retrofit response to an AmbleCallback. It prepares the shared ApiClient, builds a
 * VehicleViewService proxy, adds the prefixed JWT and enqueues the call. Only AmbleApp.HTTP_OK
 * counts as success; other statuses reach onFailure with their code, and calls with no response
 * reach it with -1.
 */
package com.quatelin.amble.api.call;

import android.app.Activity;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.ApiClient;
import com.quatelin.amble.api.service.VehicleViewService;
import com.quatelin.amble.model.Vehicle;
import com.quatelin.amble.utils.AmbleLogger;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleViewApi {

    public static void getVehicleLocation(Activity activity, String jwt, Integer vehicleId, String time, final AmbleCallback ambleCallback, final String corrId) {

        ApiClient.setApiClient(activity);
        VehicleViewService vehicleViewService = ApiClient.getClient().create(VehicleViewService.class);

        String jwtHeaderValue = activity.getString(R.string.jwt_prefix) + " " + jwt;

        // This request sends no correlation header and logs nothing before it goes out; corrId
        // appears only in the callback logs. Both vehicleId and time become path segments, so a
        // null in either one keeps Retrofit from building the request.
        Call<List<Vehicle>> call = vehicleViewService.getVehicleLocation(jwtHeaderValue, vehicleId, time);

        call.enqueue(new Callback<List<Vehicle>>() {
            @Override
            public void onResponse(Call<List<Vehicle>> call, Response<List<Vehicle>> response) {
                switch (response.code()) {
                    case AmbleApp.HTTP_OK:
                        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "VehicleViewApi", "getVehicleLocation Callback.onResponse", "Vehicle View Service returned a vehicle location " + response.body(), response.code(), corrId);
                        ambleCallback.onSuccess(response);
                        break;
                    default:
                        // Unlike the other call classes, this one logs a non-OK status at ERROR
                        // level.
                        AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "VehicleViewApi", "getVehicleLocation Callback.onResponse", "Vehicle View Service failed to return a vehicle location", response.code(), corrId);
                        ambleCallback.onFailure(response.code());
                        break;
                }
            }

            @Override
            public void onFailure(Call<List<Vehicle>> call, Throwable t) {
                AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "VehicleViewApi", "getVehicleLocation Callback.onResponse", "Vehicle View Service failed to return a vehicle location " + t.getMessage(), corrId);
                ambleCallback.onFailure(-1);
            }
        });
    }
}
