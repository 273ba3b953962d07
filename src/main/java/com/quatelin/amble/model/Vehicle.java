/*
 * Holds a vehicle's latitude, longitude and heading as BigDecimal values parsed by Gson, exposed
 * through getters and printed as one bracketed line.
 */
package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * A vehicle's last known position and heading in degrees.
 */
public class Vehicle {

    @SerializedName("latitude")
    private BigDecimal latitude;

    @SerializedName("longitude")
    private BigDecimal longitude;

    /**
     * No range check is made, so any heading value passes through unchanged.
     */
    @SerializedName("heading")
    private BigDecimal heading;

    public Vehicle(BigDecimal latitude, BigDecimal longitude, BigDecimal heading) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.heading = heading;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public BigDecimal getHeading() {
        return heading;
    }

    @Override
    public String toString() {
        // BigDecimal prints through its toString, so 12.50 stays 12.50 rather than 12.5.
        return String.format("[ latitude => %s, longitude => %s, heading => %s ]", latitude, longitude, heading);
    }
}
