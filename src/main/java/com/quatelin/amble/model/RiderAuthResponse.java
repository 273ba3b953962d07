/*
 * Holds the outcome of a rider login as Gson reads it: the success flag, and the token from the
 * id_token key, which is kept as jwt. Equality and hashing both cover these two fields.
 */
package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * a model type file to read rider auth info from response
 * */
public class RiderAuthResponse {

    /**
     * status of operation
     * */
    @SerializedName("success")
    private Boolean success;

    /**
     * auth token
     * */
    @SerializedName("id_token")
    private String jwt;


    /**
     * The primitive boolean is boxed, so an instance built here never holds a null success.
     */
    public RiderAuthResponse(boolean success, String jwt) {
        this.success = success;
        this.jwt = jwt;
    }

    /**
     * success stays null, so isSuccess() returns null until it is set, and unboxing that in a
     * boolean test throws NullPointerException.
     */
    public RiderAuthResponse(){
        success = null;
        jwt = null;
    }

    public Boolean isSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }

    @Override
    public String toString() {
        return String.format("[ success => %s,  jwt => %s  ]", success, jwt);
    }

    @Override
    public int hashCode() {
        return Objects.hash(success, jwt);
    }

    @Override
    public boolean equals(Object obj) {
        // Parsed as obj == this || (instanceof and both fields equal), so a null obj fails
        // instanceof and gives false.
        return    obj == this || obj instanceof RiderAuthResponse
                && Objects.equals(this.success, ((RiderAuthResponse) obj).success)
                && Objects.equals(this.jwt, ((RiderAuthResponse) obj).jwt);
    }
}
