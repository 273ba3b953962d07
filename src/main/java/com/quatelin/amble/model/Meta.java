package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A rule's metadata. The identity, e.g. "ALLOW-TRIP-BOOKING", names the setting the rule holds.
 */
public class Meta implements Serializable {

    @SerializedName("identity")
    private String identity;

    public Meta(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }
}
