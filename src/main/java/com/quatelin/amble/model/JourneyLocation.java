package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * The coordinates of a journey address. The fields are public because the Parcel wrappers read
 * and write them directly.
 */
@Parcel
public class JourneyLocation implements Serializable {

  @SerializedName("latitude")
  public BigDecimal latitude;

  @SerializedName("longitude")
  public BigDecimal longitude;

  /**
   * Leaves both coordinates null. The Parcel wrappers rebuild instances through this constructor.
   */
  @ParcelConstructor
  public JourneyLocation() {
    this.latitude = null;
    this.longitude = null;
  }

  public BigDecimal getLatitude() {
    return latitude;
  }

  public BigDecimal getLongitude() {
    return longitude;
  }

  @Override
  public String toString() {
    return String.format("[ latitude => %s, longitude => %s ]", latitude, longitude);
  }

  @Override
  public int hashCode() {
    return Objects.hash(latitude, longitude);
  }

  @Override
  public boolean equals(Object obj) {
    return obj == this || obj instanceof JourneyLocation
            && Objects.equals(latitude, ((JourneyLocation) obj).latitude)
            && Objects.equals(longitude, ((JourneyLocation) obj).longitude);
  }

}
