package com.quatelin.amble.ui.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.api.AmbleCallback;
import com.quatelin.amble.api.call.TripBookingApi;
import com.quatelin.amble.api.call.VehicleViewApi;
import com.quatelin.amble.model.Journey;
import com.quatelin.amble.model.JourneyStep;
import com.quatelin.amble.model.MobilityType;
import com.quatelin.amble.model.Vehicle;
import com.quatelin.amble.ui.activity.NextTripActivity;
import com.quatelin.amble.ui.widget.dialog.AmbleProgressDialog;
import com.quatelin.amble.utils.ActivityLoad;
import com.quatelin.amble.utils.AmbleDateTimeUtils;
import com.quatelin.amble.utils.Jwt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;

import retrofit2.Response;

/**
 * Shows the next trip's details and a map with pickup and dropoff pins and a vehicle marker that
 * is refreshed on a timer.
 */
public class NextTripDetailsFragment extends Fragment {
    private final static int ZOOM_LEVEL = 15000;
    /**
     * Multiplied by densityDpi and a distance in the points' units to give the map scale. The pins
     * are WGS84 points, so that distance is in degrees; at 160 dpi this is 3,200,000 per degree.
     */
    private final static int SCALE_CONSTANT = 20000;
    /**
     * Milliseconds, as passed to postDelayed, so 30 s.
     */
    private final static int VEHICLE_REFRESH = 30000;
    @Nullable
    @BindView(R.id.TripTime)
    TextView tripTime;

    @Nullable
    @BindView(R.id.EsriMap)
    MapView esriMap;

    @Nullable
    @BindView(R.id.MapETABoxLayout)
    PercentRelativeLayout etaBoxLayout;

    @Nullable
    @BindView(R.id.StatusValue)
    TextView statusValue;
    @Nullable
    @BindView(R.id.TimeValue)
    TextView timeValue;
    @Nullable
    @BindView(R.id.TimePrefValue)
    TextView timePrefValue;
    @Nullable
    @BindView(R.id.FromValue)
    TextView fromValue;
    @Nullable
    @BindView(R.id.ToValue)
    TextView toValue;
    @Nullable
    @BindView(R.id.TripDateLabel)
    TextView tripDateLabel;
    @Nullable
    @BindView(R.id.CancelTripBtn)
    Button cancelTripButton;
    @Nullable
    @BindView(R.id.GuestCountValue)
    TextView guestCountValue;
    @Nullable
    @BindView(R.id.AttendantCountValue)
    TextView attendantCountValue;

    @Nullable
    @BindView(R.id.ETAClock)
    ImageView etaClock;

    @Nullable
    @BindView(R.id.InfoScrollView)
    ScrollView infoScrollView;

    @Nullable
    @BindView(R.id.DevicesTravelling1)
    TextView devicesTravelling1;
    @Nullable
    @BindView(R.id.DevicesTravelling2)
    TextView devicesTravelling2;
    @Nullable
    @BindView(R.id.DevicesTravelling3)
    TextView devicesTravelling3;

    NextTripActivity parentActivity;
    View view;
    ArcGISMap mMap;
    GraphicsOverlay mGraphicsOverlay, mVehicleOverlay;

    private double pickupLat = 0, pickupLon = 0, dropoffLat = 0, dropoffLon = 0;

    private PictureMarkerSymbol mFromLocationSymbol;
    private PictureMarkerSymbol mToLocationSymbol;
    private Graphic mGraphicPinStart, mGraphicPinEnd;
    private Point mFromPoint;
    private Point mToPoint;
    private List<Vehicle> mVehicle = new ArrayList<>();
    private PictureMarkerSymbol mVehicleSymbol;
    private Graphic mVehiclePin;
    private Point mVehiclePoint;
    private static final int VEHICLE_ROTATION = 45;
    private AmbleProgressDialog dialog;
    int stepCount;
    String timeValueStr = "";
    final Handler handler = new Handler();
    private Runnable mRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        parentActivity = (NextTripActivity) getActivity();

        // With no next trip, the message layout is used, so every bound view stays null and the
        // map and refresh timer are never set up. This is why every view is @Nullable.
        if (parentActivity.nextTripJourney != null) {
            view = inflater.inflate(R.layout.fragment_next_trip_details, container, false);

            ButterKnife.bind(this, view);

            // Must run before setupMap, because it fills the pickup and dropoff coordinates that
            // the map load listener reads.
            setTripDetails();

            setupMap();

            getVehicleLocation();

            // getVehicleLocation runs once immediately; the timer waits a full 30 s before the
            // next call.
            startVehicleRefreshTimer();
        } else {
            view = inflater.inflate(R.layout.no_next_trip_msg, container, false);

            ButterKnife.bind(this, view);

        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume starts the timer again.
        handler.removeCallbacks(mRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the timer that onPause stopped; there is none without a next trip. On the first
        // resume this replaces the one onCreateView just posted, so only one runs.
        if (mRunnable != null) {
            handler.removeCallbacks(mRunnable);
            handler.postDelayed(mRunnable, VEHICLE_REFRESH);
        }
    }

    private GraphicsOverlay addGraphicsOverlay(MapView mapView) {
        // create a graphics overlay and add it to the map view
        GraphicsOverlay graphicsOverlay = new GraphicsOverlay();
        mapView.getGraphicsOverlays().add(graphicsOverlay);

        return graphicsOverlay;
    }

    public void setupMap() {

        // set the ArcGIS runtime license
        ArcGISRuntimeEnvironment.setLicense(getResources().getString(R.string.esri_license));

        // create a map with the light gray canvas basemap
        mMap = new ArcGISMap(Basemap.Type.LIGHT_GRAY_CANVAS, 34.056295, -117.195800, 16);

        // display the map by setting the map on the map view
        esriMap.setMap(mMap);

        // Pickup and dropoff pins go on this overlay.
        mGraphicsOverlay = addGraphicsOverlay(esriMap);
        // The vehicle has its own overlay, so redraw can clear it without removing the pickup and
        // dropoff pins.
        mVehicleOverlay = addGraphicsOverlay(esriMap);

        // consume rotate gestures so the map cannot be rotated
        esriMap.setOnTouchListener(new DefaultMapViewOnTouchListener(parentActivity, esriMap) {
            @Override
            public boolean onRotate(MotionEvent event, double rotationAngle) {
                // Returning true consumes the gesture, so the map cannot rotate.
                return true;
            }
        });

        mapDoneLoadListener();
    }

    /**
     * Clears the graphics overlay and draws a new vehicle location
     */
    private void redraw() {
        // Clearing first keeps at most one vehicle marker from this call; the new one appears only
        // after its symbol loads.
        mVehicleOverlay.getGraphics().clear();
        drawVehicle(mVehicleOverlay);
    }

    /**
     * Draws the vehicle marker symbol on the map
     * @param graphicsOverlay overlay the vehicle marker is added to
     */
    private void drawVehicle(final GraphicsOverlay graphicsOverlay) {
        mVehicleSymbol = loadSymbol(R.drawable.vehicle);
        // Only the first vehicle in the list is drawn. The list must be non-empty, which the
        // caller checks. For example, a heading of 90 gives a symbol angle of 135.
        mVehicleSymbol.setAngle(mVehicle.get(0).getHeading().intValue() + VEHICLE_ROTATION);
        mVehiclePoint = new Point(mVehicle.get(0).getLongitude().doubleValue(), mVehicle.get(0).getLatitude().doubleValue(), SpatialReferences.getWgs84());
        mVehiclePin = new Graphic(mVehiclePoint, mVehicleSymbol);
        mVehicleSymbol.addDoneLoadingListener(new Runnable() {
            @Override
            public void run() {
                mVehiclePin = new Graphic(mVehiclePoint, mVehicleSymbol);
                graphicsOverlay.getGraphics().add(mVehiclePin);
            }
        });
    }

    private void setLocationMarkers(final GraphicsOverlay graphicsOverlay) {
        mFromLocationSymbol = loadSymbol(R.drawable.from_location_icon);
        mToLocationSymbol = loadSymbol(R.drawable.to_location_icon);

        // Point takes x = longitude first, then y = latitude.
        mFromPoint = new Point(pickupLon, pickupLat, SpatialReferences.getWgs84());
        mGraphicPinStart = new Graphic(mFromPoint, mFromLocationSymbol);
        mToPoint = new Point(dropoffLon, dropoffLat, SpatialReferences.getWgs84());
        mGraphicPinEnd = new Graphic(mToPoint, mToLocationSymbol);

        mFromLocationSymbol.addDoneLoadingListener(new Runnable() {
            @Override
            public void run() {
                mGraphicPinStart = new Graphic(mFromPoint, mFromLocationSymbol);
                graphicsOverlay.getGraphics().add(mGraphicPinStart);
            }
        });
        mToLocationSymbol.addDoneLoadingListener(new Runnable() {
            @Override
            public void run() {
                mGraphicPinEnd = new Graphic(mToPoint, mToLocationSymbol);
                graphicsOverlay.getGraphics().add(mGraphicPinEnd);
            }
        });
    }

    /**
     * Takes a drawable resource and converts it to a PictureMarkerSymbol
     * Loads the PictureMarkerSymbol
     * @param symbolID: resource drawable id
     * @return the symbol used to create a marker/symbol on the map
     */
    private PictureMarkerSymbol loadSymbol(int symbolID){
        // The drawable must be a BitmapDrawable, or the cast throws.
        BitmapDrawable d = (BitmapDrawable) ContextCompat.getDrawable(parentActivity, symbolID);
        PictureMarkerSymbol symbol = new PictureMarkerSymbol(d);
        // Loading is asynchronous, so callers add their graphics in a done-loading listener rather
        // than right away.
        symbol.loadAsync();
        return symbol;
    }

    /**
     * Adds done loading listener to the map.
     * Places the from/to markers and zooms the mapView to fit both around their center,
     * or shows the whole world if a location is missing.
     */
    private void mapDoneLoadListener() {
        mMap.addDoneLoadingListener(new Runnable() {
            @Override
            public void run() {
                // Any zero coordinate counts as missing, including a real coordinate of exactly 0.
                // The view then centres on 0,0 at scale 300,000,000 and no pins are drawn.
                if (pickupLat == 0 || pickupLon == 0 || dropoffLat == 0 || dropoffLon == 0) {
                    Point point = new Point(0, 0, SpatialReferences.getWgs84());
                    Viewpoint vp = new Viewpoint(point, 300000000);
                    esriMap.setViewpointAsync(vp);

                } else {
                    setLocationMarkers(mGraphicsOverlay);

                    Point centerPoint = getCenter(pickupLat, pickupLon, dropoffLat, dropoffLon);

                    // The scale comes from the larger distance between the midpoint and either
                    // pin. distanceBetween is planar, so the distance is in degrees here.
                    // For example, at 160 dpi and 0.005 degrees (about 500 m) the scale is
                    // 160 * 20000 * 0.005 = 16,000.
                    double pinDistance = GeometryEngine.distanceBetween(centerPoint, mFromPoint);
                    double scaleFactor = parentActivity.getResources().getDisplayMetrics().densityDpi * SCALE_CONSTANT;
                    double scale = scaleFactor * pinDistance;


                    pinDistance = GeometryEngine.distanceBetween(centerPoint, mToPoint);
                    scaleFactor = parentActivity.getResources().getDisplayMetrics().densityDpi * SCALE_CONSTANT;
                    double toPinScale = scaleFactor * pinDistance;

                    if (toPinScale > scale) {
                        scale = toPinScale;
                    }

                    Viewpoint vp = new Viewpoint(centerPoint, scale);
                    esriMap.setViewpointAsync(vp);
                }
            }
        });
    }

    /**
     * Sets the trip details on the fragment
     */
    private void setTripDetails() {
        String status = "", toValueStr = "", fromValueStr = "", timePref = "", dateLabel = "";

        // The cancel button is made visible for any status other than exactly "Cancelled".
        if (!parentActivity.nextTripJourney.getStatus().equals("Cancelled")) {
            cancelTripButton.setVisibility(View.VISIBLE);
        }

        List<JourneyStep> steps = parentActivity.nextTripJourney.getJourney().getSteps();
        // steps must be non-empty; get(0) throws otherwise. With one step, that step supplies both
        // pickup and dropoff.
        stepCount = steps.size();
        JourneyStep firstStep = steps.get(0);
        DateTime time;

        // use the arrival time when no depart time is given
        if (firstStep.getDepartTime().equals("")){
            time = AmbleDateTimeUtils.getDateFromTimestampUtcStr(firstStep.getArrivalTime());
        } else{
            time = AmbleDateTimeUtils.getDateFromTimestampUtcStr(firstStep.getDepartTime());
        }

        firstStep = steps.get(0);
        JourneyStep lastStep = steps.get(stepCount - 1);

        dateLabel = AmbleDateTimeUtils.formatTimestampDayOfWeek(time);
        toValueStr = lastStep.getDropoff().getDisplay();
        fromValueStr = firstStep.getPickup().getDisplay();

        // Use the time preference of the first step that has one
        for (JourneyStep step : steps) {
            if (step.getTimingPref() != null) {
                // An unknown code leaves timePref empty but still ends the search.
                switch (step.getTimingPref()) {
                    case "B":
                        timePref = getString(R.string.both);
                        break;
                    case "D":
                        timePref = getString(R.string.drop_off);
                        break;
                    case "P":
                        timePref = getString(R.string.pick_up);
                        break;
                }
                // This break leaves the for loop; the breaks inside the switch only leave the
                // switch.
                break;
            }
        }

        timeValueStr = AmbleDateTimeUtils.formatTime(time, parentActivity);

        status = parentActivity.nextTripJourney.getStatus();

        tripDateLabel.setText(dateLabel);
        toValue.setText(toValueStr);
        fromValue.setText(fromValueStr);
        timePrefValue.setText(timePref);
        timeValue.setText(timeValueStr);
        statusValue.setText(status);
        BigDecimal pickUpLatTemp = parentActivity.nextTripJourney.getJourney().getSteps().get(0).getPickup().getLocation().getLatitude();
        BigDecimal pickUpLonTemp = parentActivity.nextTripJourney.getJourney().getSteps().get(0).getPickup().getLocation().getLongitude();
        BigDecimal dropoffLatTemp = parentActivity.nextTripJourney.getJourney().getSteps().get(stepCount - 1).getDropoff().getLocation().getLatitude();
        BigDecimal dropoffLonTemp = parentActivity.nextTripJourney.getJourney().getSteps().get(stepCount - 1).getDropoff().getLocation().getLongitude();

        // A null coordinate becomes 0, which the map listener treats as missing.
        pickupLat = (pickUpLatTemp == null) ? 0 : pickUpLatTemp.doubleValue();
        pickupLon = (pickUpLonTemp == null) ? 0 : pickUpLonTemp.doubleValue();
        dropoffLat = (dropoffLatTemp == null) ? 0 : dropoffLatTemp.doubleValue();
        dropoffLon = (dropoffLonTemp == null) ? 0 : dropoffLonTemp.doubleValue();

        tripTime.setText(parentActivity.getResources().getString(R.string.eta) + " " + timeValueStr);

        setCompanionDetails();
        setDevicesDetails();
    }

    private void setCompanionDetails() {
        Integer attendantCount = parentActivity.nextTripJourney.getJourney().getAttendantCount();
        Integer guestCount = parentActivity.nextTripJourney.getJourney().getGuestCount();

        // Zero is treated like absent, so "None" appears only when both counts are zero or
        // missing.
        if (attendantCount != null && attendantCount == 0) {
            attendantCount = null;
        }

        if (guestCount != null && guestCount == 0) {
            guestCount = null;
        }

        // Only the attendant field shows "None"; the guest field is left as the layout set it.
        if (attendantCount == null && guestCount == null) {
            String attendantCountStr = getResources().getString(R.string.none);
            attendantCountValue.setText(attendantCountStr);
            attendantCountValue.setVisibility(View.VISIBLE);
        } else {
            if (attendantCount != null) {
                String attendantCountText = "";

                // Exactly 1 is singular; every other count uses the plural text.
                if (attendantCount == 1) {
                    attendantCountText = getResources().getString(R.string.attendant_count_singular);
                } else {
                    attendantCountText = getResources().getString(R.string.attendant_count_plural);
                }

                String attendantCountStr = attendantCount + " " + attendantCountText;
                attendantCountValue.setText(attendantCountStr);
                attendantCountValue.setVisibility(View.VISIBLE);
            }

            if (guestCount != null) {
                String guestCountText = "";

                if (guestCount == 1) {
                    guestCountText = getResources().getString(R.string.guest_count_singular);
                } else {
                    guestCountText = getResources().getString(R.string.guest_count_plural);
                }

                String guestCountStr = guestCount + " " + guestCountText;
                guestCountValue.setText(guestCountStr);
                guestCountValue.setVisibility(View.VISIBLE);
            }
        }
    }

    /*
        Function to set the mobility types that are associated with this journey to be shown on the screen
     */
    private void setDevicesDetails() {

        // Grab data we need to display and store
        Journey journey = parentActivity.nextTripJourney.getJourney();
        // Every non-null mobility id must be a key in this map; a missing key yields null and
        // getType throws.
        HashMap<Integer, MobilityType> mobTypes = parentActivity.mobilityTypes;

        Integer riderMobType = journey.getCustMobId();
        Integer attendantMobType = journey.getAttendMobId();
        Integer guestMobType = journey.getGuestMobId();

        String riderMobTypeText;
        String attendantMobTypeText;
        String guestMobTypeText;

        if(riderMobType == null) {
            // With no rider id, the activity's stored rider type is shown instead.
            riderMobTypeText = parentActivity.riderMobType;
        } else {
            riderMobTypeText = mobTypes.get(riderMobType).getType();
        }
        if(attendantMobType == null) {
            attendantMobTypeText = "";
        } else {
            attendantMobTypeText = mobTypes.get(attendantMobType).getType();
        }
        if(guestMobType == null) {
            guestMobTypeText = "";
        } else {
            guestMobTypeText = mobTypes.get(guestMobType).getType();
        }

        // Counters for number of mobility devices traveling
        int counter1 = 1;
        int counter2 = 0;
        int counter3 = 0;

        // Field text for second/third lines (first line is always populated!)
        String text2 = "";
        String text3 = "";

        // ATTENDANT MOB DEVICE -------------------------------------------------------------------
        // If the mobility type matches the rider's, increase counter1,
        // otherwise, build another line
        if(attendantMobTypeText.equals(riderMobTypeText)) {
            counter1++;
        } else if (!attendantMobTypeText.equals("")) {
            text2 = attendantMobTypeText;
            counter2++;
        }

        // GUEST MOB DEVICE -----------------------------------------------------------------------
        // If matches rider: counter1
        // else if matches attendant: counter2
        // else build a new line
        if(guestMobTypeText.equals(riderMobTypeText)) {
            counter1++;
        } else if(guestMobTypeText.equals(text2)) {
            counter2++;
        } else if (!guestMobTypeText.equals("")) {
            text3 = guestMobTypeText;
            counter3++;
        }

        // Get the times symbol
        String by = getResources().getString(R.string.times_symbol);

        // LINE 1 ---------------------------------------------------------------------------------
        String line1 = counter1 + " " + by + " " + riderMobTypeText;
        devicesTravelling1.setText(line1);
        devicesTravelling1.setVisibility(View.VISIBLE);

        // LINE 2
        if(!text2.equals("") && (!text2.equals("None"))) {
            String line2 = counter2 + " " + by + " " + text2;
            devicesTravelling2.setText(line2);
            devicesTravelling2.setVisibility(View.VISIBLE);
        }

        // LINE 3
        if(!text3.equals("") && (!text3.equals("None"))){
            String line3 = counter3 + " " + by + " " + text3;
            devicesTravelling3.setText(line3);
            devicesTravelling3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the center of two points
     * @param lat1 from location latitude
     * @param lon1 from location longitude
     * @param lat2 to location latitude
     * @param lon2 to location longitude
     * @return center point as a Point object
     */
    private Point getCenter(double lat1, double lon1, double lat2, double lon2){
        // Great-circle midpoint. Inputs are degrees; the result is a Point with x = longitude and
        // y = latitude. For example, (lat 0, lon 0) and (lat 0, lon 90) give lat 0, lon 45.
        double dlon = Math.toRadians(lon2 - lon1);
        // lon2 is not converted because only dlon uses it.
        lat1 = Math.toRadians(lat1);
        lat2 = Math.toRadians(lat2);
        lon1 = Math.toRadians(lon1);

        double Bx = Math.cos(lat2) * Math.cos(dlon);
        double By = Math.cos(lat2) * Math.sin(dlon);
        double lat3 = Math.atan2(Math.sin(lat1) + Math.sin(lat2), Math.sqrt((Math.cos(lat1) + Bx) * (Math.cos(lat1) + Bx) + By * By));
        double lon3 = lon1 + Math.atan2(By, Math.cos(lat1) + Bx);

        return new Point(Math.toDegrees(lon3), Math.toDegrees(lat3), SpatialReferences.getWgs84());
    }

    /**
     * When the cancel button is clicked, an alert dialog is shown. If "yes" is selected
     * then the trip is cancelled on the back-end. If "no" is selected nothing happens.
     */
    @OnClick(R.id.CancelTripBtn)
    @Optional
    public void cancelTripButton() {

        DateTime today = new DateTime();
        DateTime tripTime;

        // The same depart-or-arrival fallback as setTripDetails; matching "" means the string is
        // empty.
        if (!parentActivity.nextTripJourney.getJourney().getSteps().get(0).getDepartTime().matches("")){
            tripTime = AmbleDateTimeUtils.getDateFromTimestampUtcStr(parentActivity.nextTripJourney.getJourney().getSteps().get(0).getDepartTime());
        } else {
            tripTime = AmbleDateTimeUtils.getDateFromTimestampUtcStr(parentActivity.nextTripJourney.getJourney().getSteps().get(0).getArrivalTime());
        }

        if ((!AmbleApp.CANCEL_TRIP_DISABLE ) ) {

            // Cancelling is refused from MINUTES_RESTRICT_CANCEL minutes before the trip onwards.
            // If that value were 60, a 10:00 trip could not be cancelled after 9:00.
            if (today.isAfter(tripTime.minusMinutes(AmbleApp.MINUTES_RESTRICT_CANCEL))) {
                Toast.makeText(parentActivity, "Cancelling trips is disabled within " + AmbleApp.MINUTES_RESTRICT_CANCEL + " minutes of trip", Toast.LENGTH_LONG).show();

            } else {
                new AlertDialog.Builder(parentActivity)
                        .setTitle("Cancel Journey")
                        .setMessage("Are you sure you want to cancel this journey?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The id sent is the id of nextTripJourney, not of its inner
                                // journey.
                                cancelJourney(parentActivity.nextTripJourney.getId());
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
            }
        } else {
            Toast.makeText(parentActivity, "Cancelling trips is disabled", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Given a journey id, make the server call to cancel the trip
     * On failure, return a message that the cancelling of trip has failed
     * On success, return a message that the trip has been cancelled,
     * reload the next trip activity and finish parentActivity
     * Associated with button in "cancel trip" alert dialog
     * @param id the trip id to be cancelled
     */
    private void cancelJourney(Integer id) {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(id);

        dialog = new AmbleProgressDialog(parentActivity, 1);
        dialog.setMessage("Cancelling Trip");
        // The dialog cannot be dismissed; both callbacks close it through callReturned.
        dialog.setCancelable(false);
        dialog.show();

        // The token is checked before it is read, so the request uses the token after that check.
        Jwt.validTokenCheck(parentActivity);
        String jwt = Jwt.getToken(parentActivity);

        TripBookingApi.cancelJourney(parentActivity, jwt, ids, new AmbleCallback() {
            @Override
            public void onSuccess(Response<?> response) {
                dialog.callReturned();
                Toast.makeText(parentActivity, parentActivity.getResources().getString(R.string.trip_cancelled), Toast.LENGTH_LONG).show();
                // Starting a new next-trip screen and finishing this one reloads the data after a
                // cancel.
                ActivityLoad.nextTripActivity(parentActivity);
                parentActivity.finish();
            }

            @Override
            public void onFailure(int responseErrorCode) {
                dialog.callReturned();
                Toast.makeText(parentActivity, parentActivity.getResources().getString(R.string.error_cancelling_trip), Toast.LENGTH_LONG).show();
            }
        }, UUID.randomUUID().toString());
    }

    private void getVehicleLocation(){
        Jwt.validTokenCheck(parentActivity);
        String jwt = Jwt.getToken(parentActivity);
        // Vehicle positions are asked for today's date.
        String startDate = AmbleDateTimeUtils.formatDate(new DateTime());

        List<JourneyStep> steps = parentActivity.nextTripJourney.getJourney().getSteps();

        // only the first para step that is not in status 1 is tracked
        for (JourneyStep step: steps){
            // Only the first para step whose status is not 1 is considered. The loop stops there
            // whether or not the request is made.
            if (step.getTravelMode().equalsIgnoreCase(getResources().getString(R.string.para_trip_type)) && (step.getStatus() != 1)){
                DateTime tripDepartTime = AmbleDateTimeUtils.getDateFromStrTimeZone(step.getDepartTime());
                // A step without a vehicle id is requested as vehicle 0.
                int vehicleId = 0;
                if (step.getVehicleId() != null){
                    vehicleId = step.getVehicleId();
                }

                // The vehicle is requested only within SHOW_VEHICLE_PRIOR_TO_SCHEDULE_TIME seconds
                // before that step's departure, or later.
                if (AmbleDateTimeUtils.getCurrentTime().isAfter(tripDepartTime.minusSeconds(AmbleApp.SHOW_VEHICLE_PRIOR_TO_SCHEDULE_TIME))) {
                    VehicleViewApi.getVehicleLocation(parentActivity, jwt, vehicleId, startDate, new AmbleCallback() {
                        @Override
                        public void onSuccess(Response<?> response) {
                            // The screen may have been left while the call was out; a detached
                            // fragment has no resources to read.
                            if (!isAdded()) {
                                return;
                            }
                            Response<List<Vehicle>> vehicles = (Response<List<Vehicle>>) response;

                            // An empty list skips redraw, so any marker already drawn stays on the
                            // map.
                            mVehicle = vehicles.body();
                            if(!mVehicle.isEmpty()) {
                                redraw();
                                // Resets the label to the scheduled time; the vehicle response
                                // does not change it.
                                tripTime.setText(getResources().getString(R.string.eta) + " " + timeValueStr);
                            }
                        }
                        // On failure the last marker stays and the timer keeps polling.
                        @Override
                        public void onFailure(int responseErrorCode) {
                        }

                    }, UUID.randomUUID().toString());
                }
                break;
            }
        }

    }

    private void startVehicleRefreshTimer() {
        mRunnable =  new Runnable() {
            @Override
            public void run() {
                getVehicleLocation();
                // Reposts itself, so locations are requested every 30 s while the screen is resumed.
                handler.postDelayed(this, VEHICLE_REFRESH);
            }
        };
        handler.postDelayed(mRunnable, VEHICLE_REFRESH);
    }

}
