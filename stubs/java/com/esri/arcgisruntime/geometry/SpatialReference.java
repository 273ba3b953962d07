// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): keeps state only, renders nothing.
package com.esri.arcgisruntime.geometry;

public class SpatialReference {
    private final int mWkid;

    SpatialReference(int wkid) {
        mWkid = wkid;
    }

    public int getWkid() {
        return mWkid;
    }
}
