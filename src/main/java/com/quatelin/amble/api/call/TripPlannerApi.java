/*
 * Asks the trip planner service for an itinerary for a planned Trip. getTripItinerary flattens the
 * trip into separate request arguments: both endpoints, the attendant and guest counts with their
 * mobility type ids, and exactly one of a pick-up or drop-off time, chosen by the two private
 * helpers. It then enqueues the call. HTTP_OK delivers the Journey inside the Response. Other
 * statuses go to onFailure with their code, and a missing response goes to onFailure(-1).
 */
package com.quatelin.amble.api.call;

import android.app.Activity;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.ApiClient;
import com.quatelin.amble.api.service.TripPlannerService;
import com.quatelin.amble.model.Journey;
import com.quatelin.amble.model.Trip;
import com.quatelin.amble.utils.AgencyConfig;
import com.quatelin.amble.utils.AmbleDateTimeUtils;
import com.quatelin.amble.utils.AmbleLogger;
import com.quatelin.amble.utils.AmbleLogger.logType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripPlannerApi {

    /**
     * Every Trip field below is read before the request is built, so from, to and the attendant
     * and guest mobility types must be non-null even when the counts are zero; otherwise the call
     * throws before anything is sent.
     */
    public static void getTripItinerary(final Activity activity,
                                        String token,
                                        Integer id,
                                        Trip trip,
                                        Integer mobilityTypeId,
                                        final AmbleCallback callback,
                                        final String callId) {

        ApiClient.setApiClient(activity);
        TripPlannerService service = ApiClient.getClient().create(TripPlannerService.class);

        AmbleLogger.getInstance().log(logType.INFO,"TripPlannerApi", "getTripItinerary", "API call made to Trip Planner Service.", callId);

        String jwt = activity.getString(R.string.jwt_prefix) + ' ' + token;
        // Language comes from AgencyConfig for the current agency and distance units from
        // AmbleApp, so neither is taken from the Trip; mobilityTypeId is the rider's own type,
        // separate from the attendant and guest types.
        Call<Journey> call = service.getTripItinerary(
                callId,
                jwt,
                id,
                mobilityTypeId,
                trip.getServiceId(),
                trip.getAttendantCount(),
                trip.getAttendantMobType().getId(),
                trip.getGuestCount(),
                trip.getGuestMobType().getId(),
                trip.getFrom().getId(),
                trip.getFrom().getAddress(),
                trip.getFrom().getLatitude(),
                trip.getFrom().getLongitude(),
                trip.getTo().getId(),
                trip.getTo().getAddress(),
                trip.getTo().getLatitude(),
                trip.getTo().getLongitude(),
                getPickUpParam(trip),
                getDropOffParam(trip),
                0,
                AgencyConfig.language(activity.getApplicationContext(), AmbleApp.getAgency()),
                AmbleApp.DISTANCE_UNITS);

        call.enqueue(new Callback<Journey>() {

            @Override
            public void onResponse(Call<Journey> call, Response<Journey> response) {

                switch(response.code()) {
                    // Only HTTP_OK delivers the itinerary; the Journey is inside the Response
                    // passed to onSuccess.
                    case AmbleApp.HTTP_OK:
                        AmbleLogger.getInstance().log(logType.INFO, "TripPlannerApi", "getTripItinerary Callback.onResponse",
                                "Trip Planner Service returned trip itinerary",
                                response.code(), callId);
                        callback.onSuccess(response);
                        break;
                    default:
                        AmbleLogger.getInstance().log(logType.ERROR, "TripPlannerApi", "getTripItinerary Callback.onResponse",
                                "Trip Planner Service failed to return trip itinerary",
                                response.code(), callId);
                        callback.onFailure(response.code());
                        break;
                }
            }

            @Override
            public void onFailure(Call<Journey> call, Throwable t) {
                AmbleLogger.getInstance().log(logType.ERROR, "TripPlannerApi", "getTripItinerary Callback.onResponse",
                        "Trip Planner Service failed to return a trip itinerary " + t.getMessage(), callId);

                callback.onFailure(-1);
            }
        });
    }

    /**
     * Returns the trip timestamp formatted by AmbleDateTimeUtils when isPickUp is true, and an
     * empty string otherwise. Because getDropOffParam tests the opposite case, exactly one of the
     * two parameters carries the time: a pick-up trip sends its formatted timestamp as pick-up and
     * an empty drop-off.
     */
    private static String getPickUpParam(Trip trip) {

        String paramValue = "";

        if (trip.isPickUp) {
            paramValue = AmbleDateTimeUtils.formatTimestamp(trip.getTimestamp());
        }

        return paramValue;
    }

    /**
     * Tests the negation of the same isPickUp flag, so a drop-off trip sends its formatted
     * timestamp here and an empty pick-up value.
     */
    private static String getDropOffParam(Trip trip) {

        String paramValue = "";

        if (!trip.isPickUp) {
            paramValue = AmbleDateTimeUtils.formatTimestamp(trip.getTimestamp());
        }

        return paramValue;
    }

}
