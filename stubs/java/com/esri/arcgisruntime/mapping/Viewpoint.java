// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): keeps state only, renders nothing.
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.geometry.Point;

public class Viewpoint {
    private final Point mCenter;
    private final double mScale;

    public Viewpoint(Point center, double scale) {
        mCenter = center;
        mScale = scale;
    }

    public Point getTargetGeometry() {
        return mCenter;
    }

    public double getTargetScale() {
        return mScale;
    }
}
