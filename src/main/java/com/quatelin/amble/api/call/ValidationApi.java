/*
 * Asks the validation service to reissue the sign-up validation token for the user behind the
 * given JWT, and reports the outcome through an AmbleCallback. It prepares the shared ApiClient,
 * builds a ValidationService proxy, logs under the correlation id, sends an asynchronous PATCH,
 * then maps the response to onSuccess or onFailure.
 */
package com.quatelin.amble.api.call;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.ApiClient;
import com.quatelin.amble.api.service.ValidationService;
import com.quatelin.amble.utils.AmbleLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ValidationApi {
    /**
     * Fills the {type} path segment of the reissue endpoint, so this class only ever asks for
     * sign-up tokens.
     */
    private static final String VALIDATION_TYPE_SIGNUP = "SIGNUP";
    public static void resendValidation(Activity activity, String jwt, final AmbleCallback ambleCallback, final String correlationId) {

        ApiClient.setApiClient(activity);
        ValidationService validationService = ApiClient.getClient().create(ValidationService.class);

        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "ValidationApi", "resendValidation", "API call made to Validation Service.", correlationId);

        String jwtHeaderValue = activity.getString(R.string.jwt_prefix) + " " + jwt;

        Call<JsonElement> call = validationService.resendValidation(correlationId, jwtHeaderValue, VALIDATION_TYPE_SIGNUP);

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Success here is AmbleApp.HTTP_NO_CONTENT, not HTTP_OK. Any other status,
                // including an OK that carries a body, goes to onFailure with that status.
                switch (response.code()) {
                    case AmbleApp.HTTP_NO_CONTENT:
                        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "ValidationApi", "resendValidation Callback.onResponse", "Validation Service returned OK ", response.code(), correlationId);
                        ambleCallback.onSuccess(response);
                        break;
                    default:
                        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "ValidationApi", "resendValidation Callback.onResponse", "Validation Service failed to" + "resend validation mail ", response.code(), correlationId);
                        ambleCallback.onFailure(response.code());
                        break;
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "ValidationApi", "resendValidation Callback.onResponse", "Validation Service failed to resend validation mail " + t.getMessage(), correlationId);
                // -1 means no HTTP response was received, or the response could not be read.
                ambleCallback.onFailure(-1);
            }
        });
    }
}
