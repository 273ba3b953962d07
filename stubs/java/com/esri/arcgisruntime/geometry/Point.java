// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): keeps state only, renders nothing.
package com.esri.arcgisruntime.geometry;

public class Point {
    private final double mX;
    private final double mY;
    private final SpatialReference mSpatialReference;

    public Point(double x, double y, SpatialReference spatialReference) {
        mX = x;
        mY = y;
        mSpatialReference = spatialReference;
    }

    public double getX() {
        return mX;
    }

    public double getY() {
        return mY;
    }

    public SpatialReference getSpatialReference() {
        return mSpatialReference;
    }
}
