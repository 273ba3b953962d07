package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * Model containing details about an address used to pick up or drop off one or more trips.
 */
@Parcel
public class JourneyAddress implements Serializable {

  @SerializedName("addressid")
  public Integer addressId;

  /**
   * Unlike the other keys, this one is capitalized, and Gson matches keys case-sensitively.
   */
  @SerializedName("Location")
  public JourneyLocation location;

  @SerializedName("name")
  public String display;

  /**
   * Keeps the given location reference, which may be null.
   */
  public JourneyAddress(Integer addressId, JourneyLocation location, String display) {
    this.addressId = addressId;
    this.location = location;
    this.display = display;
  }

  /**
   * Initializes an address with an empty location and null data points; nonnull data points must be set
   * via separate calls.  This constructor is required to allow the Parceler tool to rehydrate instances
   * via Parcel serialization.
   */
  @ParcelConstructor
  public JourneyAddress() {
    this.addressId = null;
    // getLocation is therefore non-null until setLocation(null) is called or a Parcel reader
    // overwrites it.
    this.location = new JourneyLocation();
    this.display = null;
  }

  public Integer getAddressId() {
    return addressId;
  }

  /**
   * Takes a primitive int, so it cannot reset the id to null. Passing a null Integer throws
   * NullPointerException on unboxing.
   */
  public void setAddressId(int addressId) {
    this.addressId = addressId;
  }

  public JourneyLocation getLocation() {
    return location;
  }

  public void setLocation(JourneyLocation location) {
    this.location = location;
  }

  public String getDisplay() {
    return display;
  }

  public void setDisplay(String display) {
    this.display = display;
  }

  @Override
  public String toString() {
    return String.format("[ addressId => %s, location => %s, display => %s ]", addressId, location, display);
  }

  @Override
  public int hashCode() {
    return Objects.hash(addressId, location, display);
  }

  /**
   * Uses instanceof, so an instance of a JourneyAddress subclass with equal fields compares equal.
   */
  @Override
  public boolean equals(Object obj) {
    boolean equal = true;
    if (obj == this) {
      equal = true;
    } else if (!(obj instanceof JourneyAddress)) {
      equal = false;
    } else {
      JourneyAddress other = (JourneyAddress) obj;
      if (!Objects.equals(addressId, other.addressId) ||
        !Objects.equals(location, other.location) ||
        !Objects.equals(display, other.display)) {
        equal = false;
      }
    }
    return equal;
  }

}
