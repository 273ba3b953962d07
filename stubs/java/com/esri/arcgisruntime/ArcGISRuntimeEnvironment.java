// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): keeps state only, renders nothing.
package com.esri.arcgisruntime;

public final class ArcGISRuntimeEnvironment {
    private ArcGISRuntimeEnvironment() {
    }

    /** Takes the licence string and grants nothing. */
    public static void setLicense(String licenseString) {
    }
}
