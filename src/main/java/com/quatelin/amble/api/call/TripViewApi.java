/*
 * Fetches trip data from the trip view service, either for one rider or for one journey, and hands
 * the Retrofit response to an AmbleCallback. Each method runs the same steps in order: prepare the
 * shared ApiClient from the activity, build a TripViewService proxy, log under the caller's
 * correlation id, build the Authorization value, then enqueue the call. The caller learns the
 * result only through the callback. A successful status goes to onSuccess with the whole Response,
 * any other status goes to onFailure with that status, and a call that got no response goes to
 * onFailure(-1).
 */
package com.quatelin.amble.api.call;

import android.app.Activity;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.ApiClient;
import com.quatelin.amble.api.service.TripViewService;
import com.quatelin.amble.model.JourneyBooking;
import com.quatelin.amble.model.JourneyOverview;
import com.quatelin.amble.utils.AmbleLogger;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only static methods and no fields; each correlation id passed in is sent as the
 * rm-correlationID header and repeated in every log line for that request.
 */
public class TripViewApi {

    /*
        @param riderId: The system id of the user
        @param startDate: The start date
        @param endDate: The end date
        @param rmid: The rider's rmid
     */
    @Deprecated
    public static void getRiderTrips(Activity activity, String jwt, Integer riderId, String startDate, String endDate, Integer rmid, final AmbleCallback ambleCallback, final String correlationId) {

        // setApiClient is handed the activity before getClient is asked for a client, and the pair
        // runs again on every request, so the proxy comes from whatever client that call leaves in
        // place.
        ApiClient.setApiClient(activity);
        TripViewService tripViewService = ApiClient.getClient().create(TripViewService.class);

        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "TripViewApi", "getRiderTrips", "API call made to Trip View Service.", correlationId);

        // The Authorization value is the jwt_prefix string resource, one space, then the raw
        // token; the activity is needed here to read that resource.
        String jwtHeaderValue = activity.getString(R.string.jwt_prefix) + " " + jwt;

        // Retrofit leaves a null startDate, endDate or rmid out of the query string, but a null
        // riderId cannot fill the userId path segment.
        Call<List<JourneyBooking>> call = tripViewService.getTrips(correlationId, jwtHeaderValue, riderId, startDate, endDate, rmid);

        // enqueue returns at once, and the outcome arrives later in one of the two methods below,
        // so code after this call cannot rely on the trips.
        call.enqueue(new Callback<List<JourneyBooking>>() {
            @Override
            public void onResponse(Call<List<JourneyBooking>> call, Response<List<JourneyBooking>> response) {
                // Only a status equal to AmbleApp.HTTP_OK counts as success; any other status,
                // including other 2xx codes, is passed on as a failure carrying that status.
                switch (response.code()) {
                    case AmbleApp.HTTP_OK:
                        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "TripViewApi", "getRiderTrips Callback.onResponse", "Trip View Service returned a list of trips of size " + response.body().size(), response.code(), correlationId);
                        ambleCallback.onSuccess(response);
                        break;
                    default:
                        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "TripViewApi", "getRiderTrips Callback.onResponse", "Trip View Service failed to" + "return a list of trips", response.code(), correlationId);
                        ambleCallback.onFailure(response.code());
                        break;
                }
            }

            @Override
            public void onFailure(Call<List<JourneyBooking>> call, Throwable t) {
                AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "TripViewApi", "getRiderTrips Callback.onResponse", "Trip View Service failed to return a list of rider trips " + t.getMessage(), correlationId);
                // -1 is not an HTTP status: it marks a call that got no usable response, such as a
                // lost connection or a body Retrofit could not convert.
                ambleCallback.onFailure(-1);
            }
        });
    }

    /**
     * Follows the same flow as getRiderTrips, but reads JourneyOverview items from the journeys
     * endpoint and adds billingInfo as the billingInformation query parameter, which is left off
     * when billingInfo is null.
     */
    public static void getJourneyOverviews(Activity activity, String jwt, Integer riderId, String startDate, String endDate, Integer rmid, Boolean billingInfo, final AmbleCallback ambleCallback, final String correlationId) {

        ApiClient.setApiClient(activity);
        TripViewService tripViewService = ApiClient.getClient().create(TripViewService.class);

        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "TripViewApi", "getJourneyOverviews", "API call made to Trip View Service.", correlationId);

        String jwtHeaderValue = activity.getString(R.string.jwt_prefix) + " " + jwt;

        Call<List<JourneyOverview>> call = tripViewService.getJourneyOverviews(correlationId, jwtHeaderValue, riderId, startDate, endDate, rmid,
                billingInfo);

        call.enqueue(new Callback<List<JourneyOverview>>() {
            @Override
            public void onResponse(Call<List<JourneyOverview>> call, Response<List<JourneyOverview>> response) {
                switch (response.code()) {
                    case AmbleApp.HTTP_OK:
                        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "TripViewApi", "getJourneyOverviews Callback.onResponse", "Trip View Service returned a list of trips of size " + response.body().size(), response.code(), correlationId);
                        ambleCallback.onSuccess(response);
                        break;
                    default:
                        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "TripViewApi", "getJourneyOverviews Callback.onResponse", "Trip View Service failed to" + "return a list of trips", response.code(), correlationId);
                        ambleCallback.onFailure(response.code());
                        break;
                }
            }

            @Override
            public void onFailure(Call<List<JourneyOverview>> call, Throwable t) {
                AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "TripViewApi", "getJourneyOverviews Callback.onResponse", "Trip View Service failed to return a list of rider trips " + t.getMessage(), correlationId);
                ambleCallback.onFailure(-1);
            }
        });
    }

    /**
     * Fetches one journey by id from the v2 endpoint; the success log gives no size because the
     * body is a single JourneyBooking.
     */
    public static void getJourney(Activity activity, String jwt, Integer journeyId, Boolean billingInfo, final AmbleCallback ambleCallback, final String correlationId) {

        ApiClient.setApiClient(activity);
        TripViewService tripViewService = ApiClient.getClient().create(TripViewService.class);

        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "TripViewApi", "getJourney", "API call made to Trip View Service.", correlationId);

        String jwtHeaderValue = activity.getString(R.string.jwt_prefix) + " " + jwt;

        Call<JourneyBooking> call = tripViewService.getJourney(correlationId, jwtHeaderValue, journeyId, billingInfo);

        call.enqueue(new Callback<JourneyBooking>() {
            @Override
            public void onResponse(Call<JourneyBooking> call, Response<JourneyBooking> response) {
                switch (response.code()) {
                    case AmbleApp.HTTP_OK:
                        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "TripViewApi", "getJourney Callback.onResponse", "Trip View Service returned a journey ", response.code(), correlationId);
                        ambleCallback.onSuccess(response);
                        break;
                    default:
                        AmbleLogger.getInstance().log(AmbleLogger.logType.INFO, "TripViewApi", "getJourney Callback.onResponse", "Trip View Service failed to" + "returned a journey ", response.code(), correlationId);
                        ambleCallback.onFailure(response.code());
                        break;
                }
            }

            @Override
            public void onFailure(Call<JourneyBooking> call, Throwable t) {
                AmbleLogger.getInstance().log(AmbleLogger.logType.ERROR, "TripViewApi", "getJourney Callback.onResponse", "Trip View Service failed to return a journey " + t.getMessage(), correlationId);
                ambleCallback.onFailure(-1);
            }
        });
    }
}
