package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to a journey booking. A null id means nothing was booked.
 */
public class JourneyBookingResult {

    @SerializedName("id")
    private Integer id;

    public JourneyBookingResult(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
