/*
 * Holds one journey record as public fields, with plain getters and setters alongside.
 * @SerializedName maps each field to its Gson JSON key, and Journey$$Parcelable reads and writes
 * these fields directly. The no-argument constructor is the starting point for unparcelling, after
 * which every field is assigned. equals, hashCode and toString all cover the same eight fields,
 * steps included.
 */
package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * Model containing the entirety of a user's search results which includes detailed data about how to
 * connect their itinerary through the provided transit routes.
 */
@Parcel
public class Journey implements Serializable {

  /**
   * The JSON key differs from the field name; renaming the field leaves the Gson key unchanged,
   * but changing the annotation value changes the key that is read and written.
   */
  @SerializedName("custid")
  public Integer custId;

  @SerializedName("custmobid")
  public Integer custMobId;

  @SerializedName("serviceid")
  public Integer serviceId;

  @SerializedName("attendcount")
  public Integer attendantCount;

  @SerializedName("attendmobid")
  public Integer attendMobId;

  @SerializedName("guestcount")
  public Integer guestCount;

  @SerializedName("guestmobid")
  public Integer guestMobId;

  /**
   * Ordered steps. May be null, which both equals and parcelling keep distinct from an empty list.
   */
  @SerializedName("steps")
  public List<JourneyStep> steps;

  /**
   * Stores each argument as given, including the list reference itself, with no null checks.
   */
  public Journey(Integer custId, Integer custMobId, Integer serviceId, Integer attendantCount, Integer attendMobId, Integer guestCount, Integer guestMobId, List<JourneyStep> steps) {
    this.custId = custId;
    this.custMobId = custMobId;
    this.serviceId = serviceId;
    this.attendantCount = attendantCount;
    this.attendMobId = attendMobId;
    this.guestCount = guestCount;
    this.guestMobId = guestMobId;
    this.steps = steps;
  }

  /**
   * Initializes a journey with null data points; nonnull data points must be set via separate calls.  This
   * constructor is required to allow the Parceler tool to rehydrate instances via Parcel serialization.
   */
  @ParcelConstructor
  public Journey() {
    this.custId = null;
    this.custMobId = null;
    this.serviceId = null;
    this.attendantCount = null;
    this.attendMobId = null;
    this.guestCount = null;
    this.guestMobId = null;
    this.steps = null;
  }

  public Integer getCustId() {
    return custId;
  }

  public void setCustId(Integer custId) {
    this.custId = custId;
  }

  public Integer getCustMobId() {
    return custMobId;
  }

  public void setCustMobId(Integer custMobId) {
    this.custMobId = custMobId;
  }

  public Integer getServiceId() {
    return serviceId;
  }

  public void setServiceId(Integer serviceId) {
    this.serviceId = serviceId;
  }

  public Integer getAttendantCount() {
    return attendantCount;
  }

  public void setAttendantCount(Integer attendantCount) {
    this.attendantCount = attendantCount;
  }

  public Integer getAttendMobId() {
    return attendMobId;
  }

  public void setAttendMobId(Integer attendMobId) {
    this.attendMobId = attendMobId;
  }

  public Integer getGuestCount() {
    return guestCount;
  }

  public void setGuestCount(Integer guestCount) {
    this.guestCount = guestCount;
  }

  public Integer getGuestMobId() {
    return guestMobId;
  }

  public void setGuestMobId(Integer guestMobId) {
    this.guestMobId = guestMobId;
  }

  public List<JourneyStep> getSteps() {
    return steps;
  }

  public void setSteps(List<JourneyStep> steps) {
    this.steps = steps;
  }

  @Override
  public String toString() {
    // Null fields print as null. Steps are rendered through the list's own toString, so each step
    // prints however its toString formats it.
    return String.format("[ custId => %s, custMobId => %s, serviceId => %s, attendantCount => %s, attendMobId => %s, guestCount => %s, guestMobId => %s, steps => %s ]",
        custId,
        custMobId,
        serviceId,
        attendantCount,
        attendMobId,
        guestCount,
        guestMobId,
        steps);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal journeys always produce equal hashes.
    return Objects.hash(custId, custMobId, serviceId, attendantCount, attendMobId, guestCount, guestMobId, steps);
  }

  @Override
  public boolean equals(Object obj) {
    // Starts true and flips to false only on a type mismatch or a differing field.
    boolean equal = true;
    if (obj == this) {
      equal = true;
    } else if (!(obj instanceof Journey)) {
      equal = false;
    } else {
      Journey other = (Journey) obj;
      // Objects.equals treats two nulls as equal. For steps, it falls through to List.equals,
      // which compares sizes and then each element pair in order.
      if (!Objects.equals(custId, other.custId) ||
        !Objects.equals(custMobId, other.custMobId) ||
        !Objects.equals(serviceId, other.serviceId) ||
        !Objects.equals(attendantCount, other.attendantCount) ||
        !Objects.equals(attendMobId, other.attendMobId) ||
        !Objects.equals(guestCount, other.guestCount) ||
        !Objects.equals(guestMobId, other.guestMobId) ||
        !Objects.equals(steps, other.steps)) {
        equal = false;
      }
    }
    return equal;
  }

}
