/*
 * Holds a rider's profile as Gson reads it from camelCase keys and builds two display strings from
 * it. getFullname joins forename and surname, and getFullAddress joins the address parts.
 * internalCustomerId is left out of the constructor, toString, equals and hashCode, while the
 * other ten fields take part in all of them.
 */
package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class RiderDetails {

    /**
     * The constructor does not set this field, so it is null until setInternalCustomerId or Gson
     * assigns it, and it never affects equality or hashing.
     */
    @SerializedName("internalCustomerId")
    private Integer internalCustomerId;

    @SerializedName("forename")
    private String forename;


    @SerializedName("surname")
    private String surname;

    @SerializedName("address")
    private String address;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("zip")
    private String zip;

    @SerializedName("emailRMCore")
    private String emailRMCore;

    @SerializedName("homephone")
    private String homephone;

    @SerializedName("cellphone")
    private String cellphone;

    @SerializedName("rmid")
    private Integer rmid;


    /**
     * Takes ten arguments, eight of them consecutive Strings, assigned in order;
     * internalCustomerId stays null.
     */
    public RiderDetails(String forename, String surname, String address, String city, String state, String zip, String emailRMCore, String homephone, String cellphone, Integer rmid) {
        this.forename = forename;
        this.surname = surname;
        this.address = address;
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.emailRMCore = emailRMCore;
        this.homephone = homephone;
        this.cellphone = cellphone;
        this.rmid = rmid;
    }

    public String getForename() {
        return forename;
    }

    public void setForename(String forename) {
        this.forename = forename;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getEmailRMCore() {
        return emailRMCore;
    }

    public void setEmailRMCore(String emailRMCore) {
        this.emailRMCore = emailRMCore;
    }

    public String getHomephone() {
        return homephone;
    }

    public void setHomephone(String homephone) {
        this.homephone = homephone;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public Integer getRmid() {
        return rmid;
    }

    public void setRmid(Integer rmid) {
        this.rmid = rmid;
    }

    public Integer getInternalCustomerId() {
        return internalCustomerId;
    }

    public void setInternalCustomerId(Integer internalCustomerId) {
        this.internalCustomerId = internalCustomerId;
    }

    /**
     * A null part prints as null, so a null forename with surname "Smith" gives "null Smith".
     */
    public String getFullname(){
        return String.format("%s %s",forename,surname);
    }

    public String getFullAddress(){
        // A null address, city or state becomes an empty string, but the spaces between the four
        // slots remain, and zip comes from getZip as is. "1 Main St", "Springfield", "IL", "62701"
        // gives "1 Main St,\n Springfield, IL. 62701". With only zip "62701" set, the result is
        // three spaces then 62701. A null zip ends the string with null.
        return String.format("%s %s %s %s",(address != null) ? address + ",\n" : "",(city != null) ? city + "," : "",(state != null) ? state + "." : "",getZip());

    }

    @Override
    public String toString() {
        // Lists the ten fields that take part in equality; internalCustomerId is not shown.
        return String.format("[ forename => %s, surname => %s, address => %s, city => %s, state => %s, zip => %s, emailRMCore => %s, homephone => %s, cellphone => %s, rmid => %s  ]", forename,surname, address, city, state,zip,emailRMCore,homephone,cellphone, rmid);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so equal profiles hash alike.
        return Objects.hash(forename, surname, address, city, state, zip, emailRMCore, homephone, cellphone, rmid);
    }

    @Override
    public boolean equals(Object obj) {
        // && binds tighter than ||, so a null or foreign obj fails instanceof before any cast and
        // returns false.
        return    obj == this || obj instanceof RiderDetails
                && Objects.equals(this.forename, ((RiderDetails) obj).forename)
                && Objects.equals(this.surname, ((RiderDetails) obj).surname)
                && Objects.equals(this.address, ((RiderDetails) obj).address)
                && Objects.equals(this.city, ((RiderDetails) obj).city)
                && Objects.equals(this.state, ((RiderDetails) obj).state)
                && Objects.equals(this.zip, ((RiderDetails) obj).zip)
                && Objects.equals(this.emailRMCore, ((RiderDetails) obj).emailRMCore)
                && Objects.equals(this.homephone, ((RiderDetails) obj).homephone)
                && Objects.equals(this.cellphone, ((RiderDetails) obj).cellphone)
                && Objects.equals(this.rmid, ((RiderDetails) obj).rmid);
    }
}
