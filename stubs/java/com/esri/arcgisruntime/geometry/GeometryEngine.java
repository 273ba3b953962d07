// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): keeps state only, renders nothing.
package com.esri.arcgisruntime.geometry;

public final class GeometryEngine {
    private static final double EARTH_RADIUS_METERS = 6371008.8;

    private GeometryEngine() {
    }

    /**
     * Great-circle (haversine) distance in metres between two WGS84 points (x = longitude,
     * y = latitude); planar distance in the points' own units otherwise.
     */
    public static double distanceBetween(Point point1, Point point2) {
        if (point1.getSpatialReference() != SpatialReferences.getWgs84()
                || point2.getSpatialReference() != SpatialReferences.getWgs84()) {
            return Math.hypot(point2.getX() - point1.getX(), point2.getY() - point1.getY());
        }
        double lat1 = Math.toRadians(point1.getY());
        double lat2 = Math.toRadians(point2.getY());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(point2.getX() - point1.getX());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
