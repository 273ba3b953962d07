/*
 * Fetches the agency list from the agency service and reports the outcome to a caller-supplied
 * AmbleCallback. getAgencies registers the activity with ApiClient, gets the shared Retrofit
 * instance, builds the request with callId as its first argument, logs, and enqueues it. Retrofit
 * later calls the anonymous Callback, which turns the result into one onSuccess or onFailure call.
 */
package com.quatelin.amble.api.call;

import android.app.Activity;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.ApiClient;
import com.quatelin.amble.api.service.AgencyService;
import com.quatelin.amble.model.Agency;
import com.quatelin.amble.utils.AmbleLogger;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgencyApi {

    /**
     * Method to get Agencies.
     * @param activity
     * @param name
     * @param enabled
     * @param limit
     * @param ambleCallback
     * @param callId
     */
    public static void getAgencies(final Activity activity, String name, Boolean enabled, Integer limit, final AmbleCallback ambleCallback, String callId) {
        // This must run before getClient, because getClient reads the context stored here. Only
        // the first call stores anything, so later activities change nothing.
        ApiClient.setApiClient(activity);
        AgencyService agencyService = ApiClient.getClient().create(AgencyService.class);

        Call<List<Agency>> call = agencyService.getAgencies(callId, name, enabled, limit);
        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "AgencyApi", "getAgencies", "API call made to Agency Service.", callId);
        call.enqueue(new Callback<List<Agency>>() {
            @Override
            public void onResponse(Call<List<Agency>> call, Response<List<Agency>> response) {
                // Only the HTTP_OK status counts as success. Any other code, such as a 404, is
                // passed to onFailure as that number.
                switch (response.code()) {
                    case AmbleApp.HTTP_OK:
                        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "AgencyApi", "getAgencies Callback.onResponse", "Agency Service returned agency list of size " + response.body().size(), response.code(), callId);
                        ambleCallback.onSuccess(response);
                        break;
                    default:
                        AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "AgencyApi", "getAgencies Callback.onResponse", "Agency Service  failed to return agency list", response.code(), callId);
                        ambleCallback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<List<Agency>> call, Throwable t) {
                AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "AgencyApi", "getAgencies Callback.onFailure", "Agency Service  call failed. " + t.getMessage(), callId);
                // -1 marks a call that produced no HTTP response, such as after a network error,
                // so it cannot clash with a real status code.
                ambleCallback.onFailure(-1);
            }
        });
    }
}
