// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): keeps state only, renders nothing.
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Viewpoint;

import java.util.ArrayList;
import java.util.List;

/** A plain view that keeps its map, graphics overlays and viewpoint; it draws a plain background. */
public class MapView extends FrameLayout {
    private ArcGISMap mMap;
    private Viewpoint mViewpoint;
    private final List<GraphicsOverlay> mGraphicsOverlays = new ArrayList<>();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setMap(ArcGISMap map) {
        mMap = map;
        if (map != null) {
            map.loadAsync();
        }
    }

    public ArcGISMap getMap() {
        return mMap;
    }

    public List<GraphicsOverlay> getGraphicsOverlays() {
        return mGraphicsOverlays;
    }

    public void setViewpointAsync(Viewpoint viewpoint) {
        mViewpoint = viewpoint;
    }

    public Viewpoint getViewpoint() {
        return mViewpoint;
    }
}
