package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

/**
 * One of the rider's favourite addresses. Serializable because Trip's Parcel wrapper writes the
 * trip's to and from addresses with writeSerializable.
 */
public class Address implements Serializable {

    @SerializedName("addressId")
    private Integer id;

    @SerializedName("address")
    private String address;

    @SerializedName("latitude")
    private BigDecimal latitude;

    @SerializedName("longitude")
    private BigDecimal longitude;

    /**
     * Leaves every field null; a trip starts with such an empty address until one is chosen.
     */
    public Address() {
    }

    public Integer getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    /**
     * The address as one line for labels and pickers: line breaks become ", " and surrounding
     * blanks are dropped. An address without text prints as an empty string.
     */
    public String getPrintableAddress() {
        if (address == null) {
            return "";
        }
        return address.trim().replaceAll("\\s*[\\r\\n]+\\s*", ", ");
    }

    @Override
    public String toString() {
        return String.format("[ id => %s, address => %s, latitude => %s, longitude => %s ]", id, address, latitude, longitude);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, address, latitude, longitude);
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof Address
                && Objects.equals(id, ((Address) obj).id)
                && Objects.equals(address, ((Address) obj).address)
                && Objects.equals(latitude, ((Address) obj).latitude)
                && Objects.equals(longitude, ((Address) obj).longitude);
    }
}
