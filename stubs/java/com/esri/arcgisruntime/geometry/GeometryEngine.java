// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): keeps state only, renders nothing.
package com.esri.arcgisruntime.geometry;

public final class GeometryEngine {

    private GeometryEngine() {
    }

    /**
     * Planar (Euclidean) distance between two points in their spatial reference's units, as the
     * library measures it: degrees for WGS84 points (x = longitude, y = latitude), not metres.
     */
    public static double distanceBetween(Point point1, Point point2) {
        return Math.hypot(point2.getX() - point1.getX(), point2.getY() - point1.getY());
    }
}
