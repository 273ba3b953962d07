/*
 * Fetches a list of business rules filtered by category and agency, with a limit and sort order,
 * and reports the result to an AmbleCallback. getBusinessRules prepares the shared Retrofit
 * client, logs, then builds and enqueues the call. The anonymous Callback maps HTTP_OK to
 * onSuccess and every other outcome to onFailure.
 */
package com.quatelin.amble.api.call;

import android.app.Activity;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.ApiClient;
import com.quatelin.amble.api.service.BusinessRulesService;
import com.quatelin.amble.model.BusinessRules;
import com.quatelin.amble.utils.AmbleLogger;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessRulesApi {

    /**
     * Method to retrieve a list of business rules.
     * @param activity
     * @param category
     * @param agency
     * @param limit
     * @param order
     * @param ambleCallback
     * @param callId
     */
    public static void getBusinessRules(
            final Activity activity,
            String category,
            String agency,
            Integer limit,
            String order,
            final AmbleCallback ambleCallback,
            String callId) {
        // setApiClient must run before getClient, which reads the context stored by the first such
        // call.
        ApiClient.setApiClient(activity);
        BusinessRulesService businessRulesService = ApiClient.getClient().create(BusinessRulesService.class);
        // The log entry is written before the call is built. callId is used only for logging and
        // is not sent to the service.
        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "BusinessRulesApi", "getBusinessRules", "API call made to Business Rules Service.", callId);
        Call<List<BusinessRules>> call = businessRulesService.getRules(category, agency, limit, order);
        call.enqueue(new Callback<List<BusinessRules>>() {
            @Override
            public void onResponse(Call<List<BusinessRules>> call, Response<List<BusinessRules>> response) {
                switch (response.code()) {
                    // Only HTTP_OK is success; the logged size comes from the parsed list in the
                    // response body.
                    case AmbleApp.HTTP_OK:
                        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "BusinessRulesApi", "getRules Callback.onResponse", "Business Rules Service returned a list of rules of size " + response.body().size(), response.code(), callId);
                        ambleCallback.onSuccess(response);
                        break;
                    default:
                        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "BusinessRulesApi", "getRules Callback.onResponse", "Business Rules Service failed to" + "return a list of rules", response.code(), callId);
                        // Any other status, such as 403, is passed to onFailure as that number.
                        ambleCallback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<List<BusinessRules>> call, Throwable t) {
                AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "BusinessRulesApi", "getRules Callback.onResponse", "Business Rules Service failed to return a list of rules " + t.getMessage(), callId);
                // -1 marks a call that produced no HTTP response, so it cannot be confused with a
                // server status.
                ambleCallback.onFailure(-1);
            }
        });
    }
}
