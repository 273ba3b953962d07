package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A daily period in which booking is restricted. start and end are 24-hour times, e.g. "22:00".
 */
public class RestrictedBookingPeriod implements Serializable {

    @SerializedName("start")
    private String start;

    @SerializedName("end")
    private String end;

    public RestrictedBookingPeriod(String start, String end) {
        this.start = start;
        this.end = end;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
