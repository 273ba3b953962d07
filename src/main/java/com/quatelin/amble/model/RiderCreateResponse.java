/*
 * Holds the account record returned after a rider is created, as Gson reads it from snake_case
 * keys such as user_id and telephone_number into shorter field names. Unlike RiderCreateBody, the
 * customer id arrives here as a String and the two ids as Long. created and updated stay raw
 * strings with no date parsing. All eight fields take part in toString, equals and hashCode, so
 * any difference, even in a timestamp, makes two responses unequal.
 */
package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Transport data object for account creation
 * */
public class RiderCreateResponse {

    /**
     * user id of rider
     * */
    @SerializedName("user_id")
    private Long userId;

    /**
     * rmid of rider
     * */
    @SerializedName("rmid")
    private Long rmId;

    /**
     * customer internal id
     * */
    @SerializedName("customer_internal_id")
    private String custId;

    /**
     * telephone number of rider
     * */
    @SerializedName("telephone_number")
    private String telNo;

    /**
     * password to auth with
     * */
    @SerializedName("password")
    private String password;

    /**
     * date of account creation
     * */
    @SerializedName("created")
    private String created;

    /**
     * Timestamp for user account updated
     * */
    @SerializedName("updated")
    private String updated;

    /**
     * email of rider
     * */
    @SerializedName("email")
    private String email;

    /**
     * Arguments are assigned in declaration order. userId and rmId are both Long and the next six
     * are all String, so the compiler does not catch swapped arguments.
     */
    public RiderCreateResponse(Long userId, Long rmId, String custId, String telNo, String password, String created, String updated, String email) {
        this.userId = userId;
        this.rmId = rmId;
        this.custId = custId;
        this.telNo = telNo;
        this.password = password;
        this.created = created;
        this.updated = updated;
        this.email = email;
    }

    /**
     * Every field starts null for the setters or Gson to fill in.
     */
    public RiderCreateResponse(){
        this.userId = null;
        this.rmId = null;
        this.custId = null;
        this.telNo = null;
        this.password = null;
        this.created = null;
        this.updated = null;
        this.email = null;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getRmId() {
        return rmId;
    }

    public void setRmId(Long rmId) {
        this.rmId = rmId;
    }

    /**
     * Returns the customer id exactly as received, as a string with no numeric conversion.
     */
    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The creation time is the raw string from the JSON, unparsed, and updated is handled the same
     * way.
     */
    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        // Prints all eight values in declaration order, with null shown as null.
        return String.format("[ userId => %s, rmId => %s, custId => %s, telNo => %s, password => %s, created => %s, updated => %s, email => %s ]",userId,rmId,custId,telNo,password,created,updated,email);
    }

    @Override
    public int hashCode() {
        // Objects.hash runs over the same eight fields that equals compares, so equal responses
        // hash alike and two no-arg instances share a hash.
        return Objects.hash(userId, rmId, custId, telNo, password, created, updated, email);
    }

    @Override
    public boolean equals(Object obj) {
        // && binds tighter than ||, so this is obj == this || (obj instanceof RiderCreateResponse
        // && all eight fields equal). A null obj fails instanceof before any cast.
        return    obj == this || obj instanceof RiderCreateResponse
                && Objects.equals(this.userId, ((RiderCreateResponse) obj).userId)
                && Objects.equals(this.rmId, ((RiderCreateResponse) obj).rmId)
                && Objects.equals(this.custId, ((RiderCreateResponse) obj).custId)
                && Objects.equals(this.telNo, ((RiderCreateResponse) obj).telNo)
                && Objects.equals(this.password, ((RiderCreateResponse) obj).password)
                && Objects.equals(this.created, ((RiderCreateResponse) obj).created)
                && Objects.equals(this.updated, ((RiderCreateResponse) obj).updated)
                && Objects.equals(this.email, ((RiderCreateResponse) obj).email);
    }
}
