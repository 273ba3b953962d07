// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): keeps state only, renders nothing.
package com.esri.arcgisruntime.mapping;

public class Basemap {
    public enum Type {
        LIGHT_GRAY_CANVAS
    }
}
