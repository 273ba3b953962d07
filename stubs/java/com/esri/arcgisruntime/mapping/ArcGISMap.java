// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): keeps state only, renders nothing.
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.loadable.LoadableStandIn;

public class ArcGISMap extends LoadableStandIn {
    private final Basemap.Type mBasemapType;
    private final double mLatitude;
    private final double mLongitude;
    private final int mLevelOfDetail;

    public ArcGISMap(Basemap.Type basemapType, double latitude, double longitude, int levelOfDetail) {
        mBasemapType = basemapType;
        mLatitude = latitude;
        mLongitude = longitude;
        mLevelOfDetail = levelOfDetail;
    }

    public Basemap.Type getBasemapType() {
        return mBasemapType;
    }
}
