/*
 * Sends journey booking and cancellation requests to the trip booking service. Each method
 * prepares ApiClient from the activity, creates a TripBookingService proxy and builds the
 * authorisation header from the jwt_prefix resource and the token. It then enqueues the call and
 * answers through AmbleCallback. The two booking methods count only HTTP_CREATED as success, while
 * cancellation counts only HTTP_OK. Any other status reaches onFailure with that code, and a
 * request that gets no response reaches onFailure with -1.
 */
package com.quatelin.amble.api.call;

import android.app.Activity;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.ApiClient;
import com.quatelin.amble.api.service.TripBookingService;
import com.quatelin.amble.model.Journey;
import com.quatelin.amble.model.JourneyBookingResult;
import com.quatelin.amble.model.ResponseSuccess;
import com.quatelin.amble.utils.AmbleLogger;
import com.quatelin.amble.utils.AmbleLogger.logType;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripBookingApi {

    /**
     * Books a journey for the rider id and expects a ResponseSuccess body; it is marked
     * deprecated, and bookJourney sends the same arguments but receives a JourneyBookingResult.
     */
    @Deprecated
    public static void bookTrip(final Activity activity,
                                String token,
                                Integer id,
                                Journey journey,
                                final AmbleCallback callback,
                                final String callId) {

        ApiClient.setApiClient(activity);
        TripBookingService service = ApiClient.getClient().create(TripBookingService.class);

        AmbleLogger.getInstance().log(logType.INFO,"TripBookingApi", "bookTrip", "API call made to Trip Booking Service.", callId);

        String jwt = activity.getString(R.string.jwt_prefix) + ' ' + token;
        Call<ResponseSuccess> call = service.bookTrip(callId, jwt, id, journey);
        call.enqueue(new Callback<ResponseSuccess>() {

            @Override
            public void onResponse(Call<ResponseSuccess> call, Response<ResponseSuccess> response) {

                switch(response.code()) {
                    // Success is HTTP_CREATED only; a 200 reply is treated as failure and passed
                    // to onFailure as 200.
                    case AmbleApp.HTTP_CREATED:
                        AmbleLogger.getInstance().log(logType.INFO, "TripBookingApi", "bookTrip Callback.onResponse",
                                "Trip Booking Service booked trip",
                                response.code(), callId);
                        callback.onSuccess(response);
                        break;
                    default:
                        AmbleLogger.getInstance().log(logType.ERROR, "TripBookingApi", "bookTrip Callback.onResponse",
                                "Trip Booking Service failed to book trip",
                                response.code(), callId);
                        callback.onFailure(response.code());
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseSuccess> call, Throwable t) {
                AmbleLogger.getInstance().log(logType.ERROR, "TripBookingApi", "bookTrip Callback.onResponse",
                        "Trip Booking Service failed to book a trip " + t.getMessage(), callId);

                // -1 marks that no HTTP response arrived at all, as opposed to an error status.
                callback.onFailure(-1);
            }
        });
    }

    /**
     * Books the journey for the rider id; the Journey object is passed to the service as is, and
     * on HTTP_CREATED the caller receives the full Response carrying a JourneyBookingResult.
     */
    public static void bookJourney(final Activity activity,
                                   String token,
                                   Integer id,
                                   Journey journey,
                                   final AmbleCallback callback,
                                   final String callId) {

        ApiClient.setApiClient(activity);
        TripBookingService service = ApiClient.getClient().create(TripBookingService.class);

        AmbleLogger.getInstance().log(logType.INFO,"TripBookingApi", "bookJourney", "API call made to Trip Booking Service.", callId);

        String jwt = activity.getString(R.string.jwt_prefix) + ' ' + token;
        Call<JourneyBookingResult> call = service.bookJourney(callId, jwt, id, journey);
        call.enqueue(new Callback<JourneyBookingResult>() {

            @Override
            public void onResponse(Call<JourneyBookingResult> call, Response<JourneyBookingResult> response) {

                switch(response.code()) {
                    // As in bookTrip, only HTTP_CREATED is success, so callers get onFailure with
                    // the code for any other 2xx status.
                    case AmbleApp.HTTP_CREATED:
                        AmbleLogger.getInstance().log(logType.INFO, "TripBookingApi", "bookJourney Callback.onResponse",
                                "Trip Booking Service booked journey",
                                response.code(), callId);
                        callback.onSuccess(response);
                        break;
                    default:
                        AmbleLogger.getInstance().log(logType.ERROR, "TripBookingApi", "bookJourney Callback.onResponse",
                                "Trip Booking Service failed to book journey",
                                response.code(), callId);
                        callback.onFailure(response.code());
                        break;
                }
            }

            @Override
            public void onFailure(Call<JourneyBookingResult> call, Throwable t) {
                AmbleLogger.getInstance().log(logType.ERROR, "TripBookingApi", "bookJourney Callback.onResponse",
                        "Trip Booking Service failed to book atrip " + t.getMessage(), callId);

                callback.onFailure(-1);
            }
        });
    }

    /**
     * Cancels all journeys whose ids are in journeyIds in one request. No rider id is sent, and
     * the list is forwarded without checks for emptiness or duplicates. The response body is typed
     * as a list of integers.
     */
    public static void cancelJourney(final Activity activity,
                                     String token,
                                     ArrayList<Integer> journeyIds,
                                     final AmbleCallback callback,
                                     final String callId) {

        ApiClient.setApiClient(activity);
        TripBookingService service = ApiClient.getClient().create(TripBookingService.class);

        AmbleLogger.getInstance().log(logType.INFO,"TripBookingApi", "bookJourney", "API call made to Trip Booking Service.", callId);

        String jwt = activity.getString(R.string.jwt_prefix) + ' ' + token;
        // Unlike the booking calls, the service receives only callId, the header and the id list.
        Call<ArrayList<Integer>> call = service.cancelJourney(callId, jwt, journeyIds);
        call.enqueue(new Callback<ArrayList<Integer>>() {

            @Override
            public void onResponse(Call<ArrayList<Integer>> call, Response<ArrayList<Integer>> response) {

                switch(response.code()) {
                    // Cancellation, unlike booking, succeeds on HTTP_OK rather than HTTP_CREATED.
                    case AmbleApp.HTTP_OK:
                        AmbleLogger.getInstance().log(logType.INFO, "TripBookingApi", "cancelJourney Callback.onResponse",
                                "Trip Booking Service cancelled journey",
                                response.code(), callId);
                        callback.onSuccess(response);
                        break;
                    default:
                        AmbleLogger.getInstance().log(logType.ERROR, "TripBookingApi", "cancelJourney Callback.onResponse",
                                "Trip Booking Service failed to cancel journey",
                                response.code(), callId);
                        callback.onFailure(response.code());
                        break;
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Integer>> call, Throwable t) {
                AmbleLogger.getInstance().log(logType.ERROR, "TripBookingApi", "cancelJourney Callback.onResponse",
                        "Trip Booking Service failed to cancel a trip " + t.getMessage(), callId);

                // A failure with no HTTP response gives -1, the same as in the booking methods.
                callback.onFailure(-1);
            }
        });
    }
}
