// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): keeps state only, renders nothing.
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;

public class Graphic {
    private final Point mGeometry;
    private final PictureMarkerSymbol mSymbol;

    public Graphic(Point geometry, PictureMarkerSymbol symbol) {
        mGeometry = geometry;
        mSymbol = symbol;
    }

    public Point getGeometry() {
        return mGeometry;
    }

    public PictureMarkerSymbol getSymbol() {
        return mSymbol;
    }
}
