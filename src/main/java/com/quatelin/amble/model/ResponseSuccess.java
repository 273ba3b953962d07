package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to the older trip booking call.
 */
public class ResponseSuccess {

    @SerializedName("success")
    private Boolean success;

    public ResponseSuccess(Boolean success) {
        this.success = success;
    }

    public Boolean isSuccess() {
        return success;
    }
}
