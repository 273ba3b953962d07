// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): keeps state only, renders nothing.
package com.esri.arcgisruntime.symbology;

import android.graphics.drawable.BitmapDrawable;

import com.esri.arcgisruntime.loadable.LoadableStandIn;

public class PictureMarkerSymbol extends LoadableStandIn {
    private final BitmapDrawable mDrawable;
    private float mAngle;

    public PictureMarkerSymbol(BitmapDrawable drawable) {
        mDrawable = drawable;
    }

    public BitmapDrawable getDrawable() {
        return mDrawable;
    }

    public void setAngle(float angle) {
        mAngle = angle;
    }

    public float getAngle() {
        return mAngle;
    }
}
