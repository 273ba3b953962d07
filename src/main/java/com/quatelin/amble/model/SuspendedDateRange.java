package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

/**
 * A range in which the rider's service is suspended. Both dates are timestamps with a time zone,
 * read by AmbleDateTimeUtils.getDateFromStrTimeZone.
 */
public class SuspendedDateRange {

    @SerializedName("startDate")
    private String startDate;

    @SerializedName("endDate")
    private String endDate;

    public SuspendedDateRange(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
