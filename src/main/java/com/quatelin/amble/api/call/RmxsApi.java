/*
 * Fetches rider data from the RMXS service through Retrofit: favourite addresses, the rider's
 * mobility type, the full list of mobility types, the service id, the attendant count, suspended
 * date ranges and rider details. Every public method takes the same steps. It prepares ApiClient
 * from the activity and creates an RmxsService proxy. It then builds the authorisation header from
 * the jwt_prefix string resource and the token, and enqueues the call. The result reaches the
 * caller only through AmbleCallback: onSuccess with the whole Retrofit Response for HTTP_OK,
 * onFailure with the status code for any other status, and onFailure(-1) when no response arrives.
 */
package com.quatelin.amble.api.call;

import android.app.Activity;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.ApiClient;
import com.quatelin.amble.api.service.RmxsService;
import com.quatelin.amble.model.Address;
import com.quatelin.amble.model.AttendantCountResponse;
import com.quatelin.amble.model.MobilityType;
import com.quatelin.amble.model.RiderDetails;
import com.quatelin.amble.model.RiderMobilityTypeResponse;
import com.quatelin.amble.model.ServiceIdResponse;
import com.quatelin.amble.model.SuspendedDateRange;
import com.quatelin.amble.utils.AmbleLogger;
import com.quatelin.amble.utils.AmbleLogger.logType;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only static methods and declares no fields, so nothing is kept between calls here; any
 * shared state lives in ApiClient and the AmbleLogger singleton.
 */
public class RmxsApi {

    /**
     * Requests the favourite addresses of the rider with the given id and returns at once; the
     * list arrives later through callback. The activity is used for both client setup and the
     * header prefix resource, so it must be non-null.
     */
    public static void getRiderFavAddresses(final Activity activity,
                                            String token,
                                            Integer id,
                                            final AmbleCallback callback,
                                            final String callId) {

        // ApiClient is prepared from this activity before getClient is read, and every method in
        // this class repeats this pair, so no request relies on setup done by another method.
        ApiClient.setApiClient(activity);
        RmxsService service = ApiClient.getClient().create(RmxsService.class);

        AmbleLogger.getInstance().log(logType.INFO,"RmxsApi", "getRiderFavAddresses", "API call made to RMXS Service.", callId);

        // Header value is the jwt_prefix resource, one space, then the token; with prefix P and
        // token T it becomes "P T".
        String jwt = activity.getString(R.string.jwt_prefix) + ' ' + token;
        // callId goes to the service as its first argument and into every log entry below, so the
        // request and its log lines share one identifier; id selects the rider.
        Call<List<Address>> call = service.getFavAddresses(callId, jwt, id);
        // enqueue sends the request asynchronously; Retrofit later runs exactly one of onResponse
        // or onFailure, and the caller hears back only through callback.
        call.enqueue(new Callback<List<Address>>() {

            @Override
            public void onResponse(Call<List<Address>> call, Response<List<Address>> response) {

                // onResponse is reached for every HTTP status the server returns, error statuses
                // included, so the status code alone decides which callback method runs.
                switch(response.code()) {
                    // Only HTTP_OK counts as success; the full Response, not just its body, is
                    // handed to onSuccess, so the caller reads body() itself.
                    case AmbleApp.HTTP_OK:
                        AmbleLogger.getInstance().log(logType.INFO, "RmxsApi", "getRiderFavAddresses Callback.onResponse",
                                "RMXS Service returned a favourite addresses list of size " + response.body().size(),
                                response.code(), callId);
                        callback.onSuccess(response);
                        break;
                    // Any other status, such as a redirect or a 4xx or 5xx, is reported by passing
                    // that status code unchanged to onFailure.
                    default:
                        AmbleLogger.getInstance().log(logType.ERROR, "RmxsApi", "getRiderFavAddresses Callback.onResponse",
                                "RMXS Service failed to return a favourite addresses list",
                                response.code(), callId);
                        callback.onFailure(response.code());
                        break;
                }
            }

            // Runs when no HTTP response was obtained, for example on a network error or a body
            // that could not be converted; only the throwable's message is logged.
            @Override
            public void onFailure(Call<List<Address>> call, Throwable t) {
                AmbleLogger.getInstance().log(logType.ERROR, "RmxsApi", "getRiderFavAddresses Callback.onResponse",
                        "RMXS Service failed to return a favourite addresses list " + t.getMessage(), callId);

                // -1 is never an HTTP status, so callers can tell a missing response apart from a
                // server error code.
                callback.onFailure(-1);
            }
        });
    }

    /**
     * Same request pattern for the mobility type of one rider; the RiderMobilityTypeResponse body
     * is not inspected here, only passed on inside the Response.
     */
    public static void getRiderMobilityType(final Activity activity,
                                            String token,
                                            Integer id,
                                            final AmbleCallback callback,
                                            final String callId) {

        ApiClient.setApiClient(activity);
        RmxsService service = ApiClient.getClient().create(RmxsService.class);

        AmbleLogger.getInstance().log(logType.INFO,"RmxsApi", "getRiderMobilityType", "API call made to RMXS Service.", callId);

        String jwt = activity.getString(R.string.jwt_prefix) + ' ' + token;
        Call<RiderMobilityTypeResponse> call = service.getRiderMobilityType(callId, jwt, id);
        call.enqueue(new Callback<RiderMobilityTypeResponse>() {

            @Override
            public void onResponse(Call<RiderMobilityTypeResponse> call, Response<RiderMobilityTypeResponse> response) {

                switch(response.code()) {
                    case AmbleApp.HTTP_OK:
                        AmbleLogger.getInstance().log(logType.INFO, "RmxsApi", "getRiderMobilityType Callback.onResponse",
                                "RMXS Service returned a Rider Mobility Type",
                                response.code(), callId);
                        callback.onSuccess(response);
                        break;
                    default:
                        AmbleLogger.getInstance().log(logType.ERROR, "RmxsApi", "getRiderMobilityType Callback.onResponse",
                                "RMXS Service failed to return a Rider Mobility Type",
                                response.code(), callId);
                        callback.onFailure(response.code());
                        break;
                }
            }

            @Override
            public void onFailure(Call<RiderMobilityTypeResponse> call, Throwable t) {
                AmbleLogger.getInstance().log(logType.ERROR, "RmxsApi", "getRiderMobType Callback.onResponse",
                        "RMXS Service failed to return a Rider Mobility Type " + t.getMessage(), callId);

                callback.onFailure(-1);
            }
        });
    }

    /**
     * Fetches the full list of mobility types; unlike the rider methods it takes no id, so only
     * callId and the header reach the service.
     */
    public static void getMobilityTypes(final Activity activity,
                                        String token,
                                        final AmbleCallback callback,
                                        final String callId) {

        ApiClient.setApiClient(activity);
        RmxsService service = ApiClient.getClient().create(RmxsService.class);

        AmbleLogger.getInstance().log(logType.INFO,"RmxsApi", "getMobilityTypes", "API call made to RMXS Service.", callId);

        String jwt = activity.getString(R.string.jwt_prefix) + ' ' + token;
        Call<List<MobilityType>> call = service.getMobilityTypes(callId, jwt);
        call.enqueue(new Callback<List<MobilityType>>() {

            @Override
            public void onResponse(Call<List<MobilityType>> call, Response<List<MobilityType>> response) {

                switch(response.code()) {
                    case AmbleApp.HTTP_OK:
                        AmbleLogger.getInstance().log(logType.INFO, "RmxsApi", "getMobilityTypes Callback.onResponse",
                                "RMXS Service returned a mobility types list of size " + response.body().size(),
                                response.code(), callId);
                        callback.onSuccess(response);
                        break;
                    default:
                        AmbleLogger.getInstance().log(logType.ERROR, "RmxsApi", "getMobilityTypes Callback.onResponse",
                                "RMXS Service failed to return a Mobility Type list",
                                response.code(), callId);
                        callback.onFailure(response.code());
                        break;
                }
            }

            @Override
            public void onFailure(Call<List<MobilityType>> call, Throwable t) {
                AmbleLogger.getInstance().log(logType.ERROR, "RmxsApi", "getMobilityTypes Callback.onResponse",
                        "RMXS Service failed to return a Mobility Type list " + t.getMessage(), callId);

                callback.onFailure(-1);
            }
        });
    }

    /**
     * Fetches the rider's service id using the same header, logging and status handling as the
     * other methods; the ServiceIdResponse is passed on unread.
     */
    public static void getRiderServiceId(final Activity activity,
                                         String token,
                                         Integer id,
                                         final AmbleCallback callback,
                                         final String callId) {

        ApiClient.setApiClient(activity);
        RmxsService service = ApiClient.getClient().create(RmxsService.class);

        AmbleLogger.getInstance().log(logType.INFO,"RmxsApi", "getRiderServiceId", "API call made to RMXS Service.", callId);

        String jwt = activity.getString(R.string.jwt_prefix) + ' ' + token;
        Call<ServiceIdResponse> call = service.getServiceId(callId, jwt, id);
        call.enqueue(new Callback<ServiceIdResponse>() {

            @Override
            public void onResponse(Call<ServiceIdResponse> call, Response<ServiceIdResponse> response) {

                switch(response.code()) {
                    case AmbleApp.HTTP_OK:
                        AmbleLogger.getInstance().log(logType.INFO, "RmxsApi", "getRiderServiceId Callback.onResponse",
                                "RMXS Service returned a Rider Service Id",
                                response.code(), callId);
                        callback.onSuccess(response);
                        break;
                    default:
                        AmbleLogger.getInstance().log(logType.ERROR, "RmxsApi", "getRiderServiceId Callback.onResponse",
                                "RMXS Service failed to return a Service Id",
                                response.code(), callId);
                        callback.onFailure(response.code());
                        break;
                }
            }

            @Override
            public void onFailure(Call<ServiceIdResponse> call, Throwable t) {
                AmbleLogger.getInstance().log(logType.ERROR, "RmxsApi", "getRiderServiceId Callback.onResponse",
                        "RMXS Service failed to return a Rider Service Id " + t.getMessage(), callId);

                callback.onFailure(-1);
            }
        });
    }

    /**
     * Fetches the number of attendants for the rider; the AttendantCountResponse is delivered
     * inside the Response without being read here.
     */
    public static void getRiderAttendantCount (final Activity activity,
                                               String token,
                                               Integer id,
                                               final AmbleCallback callback,
                                               final String callId) {

        ApiClient.setApiClient(activity);
        RmxsService service = ApiClient.getClient().create(RmxsService.class);

        AmbleLogger.getInstance().log(logType.INFO,"RmxsApi", "getRiderAttendantCount", "API call made to RMXS Service.", callId);

        String jwt = activity.getString(R.string.jwt_prefix) + ' ' + token;
        Call<AttendantCountResponse> call = service.getAttendantCount(callId, jwt, id);
        call.enqueue(new Callback<AttendantCountResponse>() {

            @Override
            public void onResponse(Call<AttendantCountResponse> call, Response<AttendantCountResponse> response) {

                switch(response.code()) {
                    case AmbleApp.HTTP_OK:
                        AmbleLogger.getInstance().log(logType.INFO, "RmxsApi", "getRiderAttendantCount Callback.onResponse",
                                "RMXS Service returned a Rider Attendant Count",
                                response.code(), callId);
                        callback.onSuccess(response);
                        break;
                    default:
                        AmbleLogger.getInstance().log(logType.ERROR, "RmxsApi", "getRiderAttendantCount Callback.onResponse",
                                "RMXS Service failed to return a Rider Attendant Count",
                                response.code(), callId);
                        callback.onFailure(response.code());
                        break;
                }
            }

            @Override
            public void onFailure(Call<AttendantCountResponse> call, Throwable t) {
                AmbleLogger.getInstance().log(logType.ERROR, "RmxsApi", "getRiderAttendantCount Callback.onResponse",
                        "RMXS Service failed to return a Rider Attendant Count " + t.getMessage(), callId);

                callback.onFailure(-1);
            }
        });
    }

    /**
     * Fetches the rider's suspended date ranges between startDate and endDate; both strings are
     * forwarded as given, with no parsing or ordering check in this method.
     */
    public static void getRiderSuspendedDateRange(final Activity activity,
                                                  String token,
                                                  Integer id,
                                                  String startDate,
                                                  String endDate,
                                                  final AmbleCallback callback,
                                                  final String callId) {

        ApiClient.setApiClient(activity);
        RmxsService service = ApiClient.getClient().create(RmxsService.class);

        AmbleLogger.getInstance().log(logType.INFO,"RmxsApi", "getRiderSuspendedDateRange", "API call made to RMXS Service.", callId);

        String jwt = activity.getString(R.string.jwt_prefix) + ' ' + token;
        // Argument order is callId, header, rider id, start, end; swapping the two dates here
        // would send a reversed range with no error raised locally.
        Call<List<SuspendedDateRange>> call = service.getSuspendedDateRanges(callId, jwt, id, startDate, endDate);
        call.enqueue(new Callback<List<SuspendedDateRange>>() {

            @Override
            public void onResponse(Call<List<SuspendedDateRange>> call, Response<List<SuspendedDateRange>> response) {

                switch(response.code()) {
                    case AmbleApp.HTTP_OK:
                        AmbleLogger.getInstance().log(logType.INFO, "RmxsApi", "getRiderSuspendedDateRange Callback.onResponse",
                                "RMXS Service returned a list of suspended date ranges of size " + response.body().size(),
                                response.code(), callId);
                        callback.onSuccess(response);
                        break;
                    default:
                        AmbleLogger.getInstance().log(logType.ERROR, "RmxsApi", "getRiderSuspendedDateRange Callback.onResponse",
                                "RMXS Service failed to return a Suspended Date Range list",
                                response.code(), callId);
                        callback.onFailure(response.code());
                        break;
                }
            }

            @Override
            public void onFailure(Call<List<SuspendedDateRange>> call, Throwable t) {
                AmbleLogger.getInstance().log(logType.ERROR, "RmxsApi", "getSuspendedDateRange Callback.onResponse",
                        "RMXS Service failed to return a Suspended Date Range list " + t.getMessage(), callId);

                callback.onFailure(-1);
            }
        });
    }

    /**
     * Fetches the rider's details; like the other methods it returns before the request completes,
     * so code after the call must not expect the details to be available yet.
     */
    public static void getRiderDetails (final Activity activity,
                                        String token,
                                        Integer id,
                                        final AmbleCallback callback,
                                        final String callId) {

        ApiClient.setApiClient(activity);
        RmxsService service = ApiClient.getClient().create(RmxsService.class);

        AmbleLogger.getInstance().log(logType.INFO,"RmxsApi", "getRiderDetails", "API call made to RMXS Service.", callId);

        String jwt = activity.getString(R.string.jwt_prefix) + ' ' + token;
        Call<RiderDetails> call = service.getRiderDetails(callId, jwt, id);
        call.enqueue(new Callback<RiderDetails>() {

            @Override
            public void onResponse(Call<RiderDetails> call, Response<RiderDetails> response) {

                switch(response.code()) {
                    case AmbleApp.HTTP_OK:
                        AmbleLogger.getInstance().log(logType.INFO, "RmxsApi", "getRiderDetails Callback.onResponse",
                                "RMXS Service returned rider details",
                                response.code(), callId);
                        callback.onSuccess(response);
                        break;
                    default:
                        AmbleLogger.getInstance().log(logType.ERROR, "RmxsApi", "getRiderDetails Callback.onResponse",
                                "RMXS Service failed to return rider details",
                                response.code(), callId);
                        callback.onFailure(response.code());
                        break;
                }
            }

            @Override
            public void onFailure(Call<RiderDetails> call, Throwable t) {
                AmbleLogger.getInstance().log(logType.ERROR, "RmxsApi", "getRiderDetails Callback.onResponse",
                        "RMXS Service failed to return a Rider details " + t.getMessage(), callId);

                // A failure with no HTTP response maps to -1 here too, matching every other method
                // in this class.
                callback.onFailure(-1);
            }
        });
    }

}
