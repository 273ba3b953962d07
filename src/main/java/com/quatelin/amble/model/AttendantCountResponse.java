package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

/**
 * The number of attendants a rider may bring.
 */
public class AttendantCountResponse {

    @SerializedName("attendantCount")
    private Integer count;

    public AttendantCountResponse(Integer count) {
        this.count = count;
    }

    public Integer getCount() {
        return count;
    }
}
