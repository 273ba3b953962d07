/*
 * Wraps four auth service operations: account creation, login, password change and password-reset
 * request. Each method registers the activity with ApiClient, creates AuthService from the shared
 * Retrofit instance, builds a request body or map, logs, and enqueues. In all four, callId is also
 * passed to the service as the first argument. The anonymous Retrofit Callback then sorts the
 * outcome into one expected success status, a bad-request branch that logs the server's error
 * body, or a default branch, and each ends in a single onSuccess or onFailure call.
 */
package com.quatelin.amble.api.call;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.ApiClient;
import com.quatelin.amble.api.service.AuthService;
import com.quatelin.amble.model.RiderAuthBody;
import com.quatelin.amble.model.RiderAuthResponse;
import com.quatelin.amble.model.RiderCreateBody;
import com.quatelin.amble.model.RiderCreateResponse;
import com.quatelin.amble.model.RiderPasswordResponse;
import com.quatelin.amble.model.RiderPasswordUpdate;
import com.quatelin.amble.utils.AmbleLogger;

import java.io.IOException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class is to manage the calls necessary for user creation, authentication and password update
 */
public class AuthApi {

    /**
     * Method to register a new account
     * @param activity context of the app
     * @param agency
     * @param custId
     * @param email
     * @param password
     * @param birthYear
     * @param telephoneNumber
     * @param ambleCallback
     * @param callId
     */
    public static void riderCreate(final Activity activity, String agency, Integer custId, String email, String password, Integer birthYear, String telephoneNumber, final AmbleCallback ambleCallback, String callId) {
        // This must come before getClient, which builds the agency URL interceptor from the
        // context kept by the first setApiClient call.
        ApiClient.setApiClient(activity);
        AuthService authService = ApiClient.getClient().create(AuthService.class);

        // The body is built from the method arguments in their declared order. custId and
        // birthYear are boxed Integers and may be null.
        Call<RiderCreateResponse> call = authService.createRider(callId, new RiderCreateBody(agency, custId, email, password, birthYear, telephoneNumber));
        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "AuthApi", "riderCreate", "API call made to Auth Service.", callId);
        call.enqueue(new Callback<RiderCreateResponse>() {
            @Override
            public void onResponse(Call<RiderCreateResponse> call, Response<RiderCreateResponse> response) {
                switch (response.code()) {
                    // Success here is HTTP_CREATED only. An HTTP_OK reply falls to the default
                    // branch and reaches onFailure with its code.
                    case AmbleApp.HTTP_CREATED: //created
                        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "AuthApi", "riderCreate Callback.onResponse", "Auth Service returned created status", response.code(), callId);
                        ambleCallback.onSuccess(response);
                        break;
                    case AmbleApp.HTTP_BAD_REQUEST: //bad request
                        // string() consumes the one-shot error stream. An IOException while
                        // reading is caught so that onFailure below still runs.
                        try {
                            AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "AuthApi", "riderCreate Callback.onResponse", "Auth Service  failed to create rider. " + response.errorBody().string(), response.code(), callId);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Only the status code reaches the caller; the server's error text is
                        // available only in the log.
                        ambleCallback.onFailure(response.code());
                        break;
                    default:
                        AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "AuthApi", "riderCreate Callback.onResponse", "Auth Service  failed to create rider.", response.code(), callId);
                        ambleCallback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<RiderCreateResponse> call, Throwable t) {
                AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "AgencyApi", "riderCreate Callback.onFailure", "Auth Service  call failed. " + t.getMessage(), callId);
                // -1 means no HTTP response was received, such as on a connection failure or a
                // response that Retrofit could not convert.
                ambleCallback.onFailure(-1);
            }
        });
    }

    /**
     * Method to authenticate a login
     * @param activity context of the app
     * @param agency
     * @param email
     * @param password
     * @param ambleCallback
     * @param callId
     */
    public static void authenticate(final Activity activity, String agency, String email, String password, final AmbleCallback ambleCallback, String callId) {
        ApiClient.setApiClient(activity);
        AuthService authService = ApiClient.getClient().create(AuthService.class);

        // RiderAuthBody takes email, password and agency in that order, unlike this method's
        // agency-first parameter list.
        Call<RiderAuthResponse> call = authService.authenticateRider(callId, new RiderAuthBody(email, password, agency));
        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "AuthApi", "authenticate", "API call made to Auth Service.", callId);
        call.enqueue(new Callback<RiderAuthResponse>() {
            @Override
            public void onResponse(Call<RiderAuthResponse> call, Response<RiderAuthResponse> response) {
                switch (response.code()) {
                    // Login succeeds only on HTTP_OK. The RiderAuthResponse stays in the Response
                    // body for onSuccess to read.
                    case AmbleApp.HTTP_OK: //success
                        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "AuthApi", "authenticate Callback.onResponse", "Auth Service successfully authenticated rider.", response.code(), callId);
                        ambleCallback.onSuccess(response);
                        break;
                    case AmbleApp.HTTP_BAD_REQUEST: //bad request
                        try {
                            // Logs the server's error text. If the read fails, it is caught and
                            // the failure is still reported with the status code.
                            AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "AuthApi", "authenticate Callback.onResponse", "Auth Service failed to authenticate rider. " + response.errorBody().string(), response.code(), callId);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ambleCallback.onFailure(response.code());
                        break;
                    default:
                        AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "AuthApi", "riderCreate Callback.onResponse", "Auth Service failed to authenticate rider.", response.code(), callId);
                        ambleCallback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<RiderAuthResponse> call, Throwable t) {
                AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "AgencyApi", "authenticate Callback.onFailure", "Auth Service call failed. " + t.getMessage(), callId);
                // -1 stands for no response, and every method in this class uses the same value.
                ambleCallback.onFailure(-1);
            }
        });
    }


    /**
     * Changes a rider's password using a JWT for authorization. userId selects the account, and
     * the old, new and confirmation passwords go in the body.
     */
    public static void updatePassword(final Activity activity, String jwt, Integer userId, String passwordOld, String passwordNew, String passwordConfirm, final AmbleCallback ambleCallback, String callId) {
        ApiClient.setApiClient(activity);
        AuthService authService = ApiClient.getClient().create(AuthService.class);
        // Builds the auth header from the jwt_prefix string resource, a single space and the
        // token. For prefix P and token abc, the value is "P abc". The activity must be able to
        // resolve that resource.
        String authHeaderValue = activity.getString(R.string.jwt_prefix) + " " + jwt;

        // The header value, userId and password body are passed as given. A null jwt would produce
        // the text null after the prefix.
        Call<RiderPasswordResponse> call = authService.updatePassword(callId, authHeaderValue, userId, new RiderPasswordUpdate(passwordOld, passwordNew, passwordConfirm));
        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "AuthApi", "updatePassword", "API call made to Auth Service.", callId);
        call.enqueue(new Callback<RiderPasswordResponse>() {
            @Override
            public void onResponse(Call<RiderPasswordResponse> call, Response<RiderPasswordResponse> response) {
                switch (response.code()) {
                    // A password update succeeds only on HTTP_OK; other 2xx codes go to onFailure.
                    case AmbleApp.HTTP_OK: //success
                        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "AuthApi", "authenticate Callback.onResponse", "Auth Service successfully authenticated rider.", response.code(), callId);
                        ambleCallback.onSuccess(response);
                        break;
                    case AmbleApp.HTTP_BAD_REQUEST: //bad request
                        try {
                            AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "AuthApi", "authenticate Callback.onResponse", "Auth Service failed to authenticate rider. " + response.errorBody().string(), response.code(), callId);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Reached after the error-body read, whether or not that read succeeded.
                        ambleCallback.onFailure(response.code());
                        break;
                    default:
                        AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "AuthApi", "riderCreate Callback.onResponse", "Auth Service failed to authenticate rider.", response.code(), callId);
                        ambleCallback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<RiderPasswordResponse> call, Throwable t) {
                AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "AgencyApi", "authenticate Callback.onFailure", "Auth Service call failed. " + t.getMessage(), callId);
                // -1 reports a call with no HTTP response, kept apart from real statuses.
                ambleCallback.onFailure(-1);
            }
        });
    }

    /**
     * Asks the auth service to start a password reset for the rider described by riderMap, which
     * is sent as given. Note the parameter order: callId comes second and the callback last,
     * unlike the other methods here.
     */
    public static void requestResetEmail(final Activity activity, String callId, Map<String, Object> riderMap, final AmbleCallback ambleCallback) {
        ApiClient.setApiClient(activity);
        AuthService authService = ApiClient.getClient().create(AuthService.class);

        // The response type is a generic JsonElement rather than a model class.
        Call<JsonElement> call = authService.requestPasswordReset(callId, riderMap);
        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "AuthApi", "requestPasswordReset", "API call made to Auth Service.", callId);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                switch (response.code()) {
                    // Success is HTTP_NO_CONTENT only. Retrofit gives a null body for a no-content
                    // reply, so onSuccess callers should rely on the code rather than the body.
                    case AmbleApp.HTTP_NO_CONTENT: //success
                        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "AuthApi", "requestPasswordReset Callback.onResponse", "Auth Service has request password reset.", response.code(), callId);
                        ambleCallback.onSuccess(response);
                        break;
                    case AmbleApp.HTTP_BAD_REQUEST: //bad request
                        try {
                            // As in the other methods, string() consumes the error stream, and an
                            // IOException there is only printed.
                            AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "AuthApi", "requestPasswordReset Callback.onResponse", "Auth Service failed to request password reset." + response.errorBody().string(), response.code(), callId);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ambleCallback.onFailure(response.code());
                        break;
                    default:
                        AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "AuthApi", "requestPasswordReset Callback.onResponse", "Auth Service failed to request password reset.", response.code(), callId);
                        // Any other status, including HTTP_OK, is treated as a failed reset
                        // request and passed on by its code.
                        ambleCallback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "AgencyApi", "requestPasswordReset Callback.onFailure", "Auth Service call failed. " + t.getMessage(), callId);
                // -1 again marks a call that failed before any HTTP status was received.
                ambleCallback.onFailure(-1);
            }
        });
    }
}
