/*
 * Carries a rider's service id, read by Gson from the JSON key serviceId.
 */
package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

/**
 * The service id of a rider.
 */
public class ServiceIdResponse {

    /**
     * Stays null when the key is absent.
     */
    @SerializedName("serviceId")
    private Integer id;

    public ServiceIdResponse(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
