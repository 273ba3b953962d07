// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): keeps state only, renders nothing.
package com.esri.arcgisruntime.mapping;

import java.util.ArrayList;
import java.util.List;

public class ArcGISMap {
    private final Basemap.Type mBasemapType;
    private final double mLatitude;
    private final double mLongitude;
    private final int mLevelOfDetail;
    private boolean mLoaded;
    private final List<Runnable> mDoneLoadingListeners = new ArrayList<>();

    public ArcGISMap(Basemap.Type basemapType, double latitude, double longitude, int levelOfDetail) {
        mBasemapType = basemapType;
        mLatitude = latitude;
        mLongitude = longitude;
        mLevelOfDetail = levelOfDetail;
    }

    public Basemap.Type getBasemapType() {
        return mBasemapType;
    }

    /** Runs the listener now if the map is loaded, otherwise when a MapView loads it. */
    public void addDoneLoadingListener(Runnable listener) {
        if (mLoaded) {
            listener.run();
        } else {
            mDoneLoadingListeners.add(listener);
        }
    }

    /** Called by MapView.setMap: the stand-in map has nothing to load. */
    public void loadAsync() {
        if (mLoaded) {
            return;
        }
        mLoaded = true;
        List<Runnable> listeners = new ArrayList<>(mDoneLoadingListeners);
        mDoneLoadingListeners.clear();
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
