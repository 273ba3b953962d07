/*
 * Carries the request body for creating a rider account, and Gson writes each field under its
 * camelCase SerializedName key. One constructor sets all six fields, and the other leaves them
 * null for setters or Gson. toString, equals and hashCode cover five fields and leave
 * telephoneNumber out of all three. Two bodies that differ only in phone number are therefore
 * equal and hash alike.
 */
package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Model ties to Account creation for the App
 * */
public class RiderCreateBody {

    /**
     * Org id of the agency the account belongs to
     * */
    @SerializedName("agency")
    private String agency;

    /**
     * customer internal id
     * */
    @SerializedName("customerInternalId")
    private Integer customerInternalId;


    /**
     * email of rider
     * */
    @SerializedName("email")
    private String email;


    /**
     * password to set for login to amble app
     * */
    @SerializedName("password")
    private String password;

    /**
     * birth year of rider
     * */
    @SerializedName("birthYear")
    private Integer birthYear;


    /**
     * telephone number of rider
     * */
    @SerializedName("telephoneNumber")
    private String telephoneNumber;

    /**
     * Fields are assigned in argument order without validation, so for example birthYear is taken
     * as given with no range check.
     */
    public RiderCreateBody(String agency, Integer customerInternalId, String email, String password, Integer birthYear, String telephoneNumber) {
        this.agency = agency;
        this.customerInternalId = customerInternalId;
        this.email = email;
        this.password = password;
        this.birthYear = birthYear;
        this.telephoneNumber = telephoneNumber;
    }

    /**
     * Every field starts null, which also makes two no-arg instances equal until their fields are
     * set.
     */
    public RiderCreateBody(){
        this.agency = null;
        this.customerInternalId = null;
        this.email = null;
        this.password = null;
        this.birthYear = null;
        this.telephoneNumber = null;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public Integer getCustomerInternalId() {
        return customerInternalId;
    }

    public void setCustomerInternalId(Integer customerInternalId) {
        this.customerInternalId = customerInternalId;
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

    public Integer getBirthYear() {
        return birthYear;
    }

    public void setBirthYear(Integer birthYear) {
        this.birthYear = birthYear;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }


    @Override
    public String toString() {
        // Prints the five fields in declaration order, and a null Integer such as birthYear shows
        // as null.
        return String.format("[ agency => %s, customerInternalId => %s, email => %s, password => %s, birthYear => %s ]", agency,customerInternalId,email,password,birthYear);
    }

    @Override
    public int hashCode() {
        // Objects.hash runs over the same five fields that equals compares, which keeps equal
        // objects hashing alike. A field added to one of these two methods must be added to the
        // other as well.
        return Objects.hash(agency, customerInternalId, email, password, birthYear);
    }

    @Override
    public boolean equals(Object obj) {
        // && binds tighter than ||, and instanceof guards every cast. Objects.equals treats two
        // nulls as equal, so fields that are unset on both sides match.
        return    obj == this || obj instanceof RiderCreateBody
                && Objects.equals(this.agency, ((RiderCreateBody) obj).agency)
                && Objects.equals(this.customerInternalId, ((RiderCreateBody) obj).customerInternalId)
                && Objects.equals(this.email, ((RiderCreateBody) obj).email)
                && Objects.equals(this.password, ((RiderCreateBody) obj).password)
                && Objects.equals(this.birthYear, ((RiderCreateBody) obj).birthYear);
    }
}
