/*
 * Carries a rider's login email, password and agency as the JSON body Gson writes under those same
 * key names. Two instances are equal exactly when all three fields match, with a null matching a
 * null, and hashCode hashes the same three fields so equal bodies hash alike.
 */
package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class RiderAuthBody {

    /**
     * email address of rider
     * */
    @SerializedName("email")
    private String email;

    /**
     * password to login in
     */
    @SerializedName("password")
    private String password;

    /**
     * org id for deployment
     * */
    @SerializedName("agency")
    private String agency;


    public RiderAuthBody(String email, String password, String agency) {
        this.email = email;
        this.password = password;
        this.agency = agency;
    }

    /**
     * Leaves every field null for the setters or Gson to fill in afterwards.
     */
    public RiderAuthBody(){
        this.email = null;
        this.password = null;
        this.agency = null;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, so new RiderAuthBody() gives "[ email => null,
        // password => null, agency => null ]".
        return String.format("[ email => %s, password => %s, agency => %s ]", email, password, agency);
    }

    @Override
    public int hashCode() {
        return Objects.hash(email, password, agency);
    }

    @Override
    public boolean equals(Object obj) {
        // && binds tighter than ||, so this reads as obj == this || (obj instanceof RiderAuthBody
        // && all three fields equal). The instanceof test runs before the casts, so a null or
        // foreign obj returns false with no ClassCastException.
        return    obj == this || obj instanceof RiderAuthBody
                && Objects.equals(this.email, ((RiderAuthBody) obj).email)
                && Objects.equals(this.password, ((RiderAuthBody) obj).password)
                && Objects.equals(this.agency, ((RiderAuthBody) obj).agency);
    }
}
