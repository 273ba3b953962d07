package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

/**
 * The name of a rider's own mobility type, as in MobilityType.getType.
 */
public class RiderMobilityTypeResponse {

    @SerializedName("mobilityType")
    private String type;

    public RiderMobilityTypeResponse(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
