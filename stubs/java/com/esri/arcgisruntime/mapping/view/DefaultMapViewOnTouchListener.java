// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): keeps state only, renders nothing.
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/** Consumes the map's touches; there is no map navigation to drive. */
public class DefaultMapViewOnTouchListener implements View.OnTouchListener {
    protected final Context mContext;
    protected final MapView mMapView;

    public DefaultMapViewOnTouchListener(Context context, MapView mapView) {
        mContext = context;
        mMapView = mapView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }

    /** Called for a rotate gesture; return true to consume it. */
    public boolean onRotate(MotionEvent event, double rotationAngle) {
        return false;
    }
}
