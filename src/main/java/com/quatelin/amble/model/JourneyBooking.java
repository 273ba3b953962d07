/*
 * Holds one booking record whose fields Gson fills from the JSON keys named in the SerializedName
 * annotations, and which Parceler copies through the ParcelConstructor. Every field is a nullable
 * wrapper or reference, is public, and is also reachable through plain getters and setters.
 * equals, hashCode and toString all cover the same eight fields.
 */
package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * The Parcel annotation lets Parceler serialize this class, and JourneyBooking$$Parcelable reads
 * and writes its fields in a fixed order that must be kept in step with any field added here.
 */
@Parcel
public class JourneyBooking {

    @SerializedName("id")
    public Integer id;

    @SerializedName("status")
    public String status;

    @SerializedName("is_multi_modal")
    public Boolean isMultiModal;

    @SerializedName("journey")
    public Journey journey;

    @SerializedName("journey_booked")
    public String journeyBooked;

    @SerializedName("created")
    public String created;

    @SerializedName("updated")
    public String updated;

    @SerializedName("itinerary_id")
    public Integer itineraryId;

    /**
     * Leaves every field null, which gives callers and reflective libraries an empty instance to
     * fill field by field.
     */
    public JourneyBooking() {
        this.id = null;
        this.status = null;
        this.isMultiModal = null;
        this.journey = null;
        this.journeyBooked = null;
        this.created = null;
        this.updated = null;
        this.itineraryId = null;
    }

    /**
     * readJourneyBooking calls this with values in exactly this parameter order. Reordering
     * parameters without changing that call would silently swap values of the same type, such as
     * created and updated.
     */
    @ParcelConstructor
    public JourneyBooking (Integer id, String status, Boolean isMultiModal, Journey journey, String journeyBooked, String created, String updated, Integer itineraryId) {
        this.id = id;
        this.status = status;
        this.isMultiModal = isMultiModal;
        this.journey = journey;
        this.journeyBooked = journeyBooked;
        this.created = created;
        this.updated = updated;
        this.itineraryId = itineraryId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getMultiModal() {
        return isMultiModal;
    }

    public void setMultiModal(Boolean multiModal) {
        isMultiModal = multiModal;
    }

    public Journey getJourney() {
        return journey;
    }

    public void setJourney(Journey journey) {
        this.journey = journey;
    }

    public String getJourneyBooked() {
        return journeyBooked;
    }

    public void setJourneyBooked(String journeyBooked) {
        this.journeyBooked = journeyBooked;
    }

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

    public Integer getItineraryId() {
        return itineraryId;
    }

    public void setItineraryId(Integer itineraryId) {
        this.itineraryId = itineraryId;
    }

    @Override
    public String toString() {
        // With %b, a null isMultiModal prints as false, so the text cannot tell null from false; a
        // null Integer under %d prints as null.
        return String.format("[ id ==> %d, status ==> %s, isMultiModal ==> %b, journey ==> %s, journeyBooked ==> %s, created ==> %s, updated ==> %s, itineraryId ==> %d ]",
                id, status, isMultiModal, journey, journeyBooked, created, updated, itineraryId);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal bookings give equal hashes,
        // and the nested journey contributes its own hashCode.
        return Objects.hash(id, status, isMultiModal, journey, journeyBooked, created, updated, itineraryId);
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails instanceof and gives false. Fields are compared with
        // Objects.equals, so two nulls count as equal, and the journey comparison relies on
        // Journey's own equals.
        return obj == this || (obj instanceof JourneyBooking &&
                Objects.equals(this.id, ((JourneyBooking)obj).id) &&
                Objects.equals(this.status, ((JourneyBooking)obj).status) &&
                Objects.equals(this.isMultiModal, ((JourneyBooking)obj).isMultiModal) &&
                Objects.equals(this.journey, ((JourneyBooking)obj).journey) &&
                Objects.equals(this.journeyBooked, ((JourneyBooking)obj).journeyBooked) &&
                Objects.equals(this.created, ((JourneyBooking)obj).created) &&
                Objects.equals(this.updated, ((JourneyBooking)obj).updated) &&
                Objects.equals(this.itineraryId, ((JourneyBooking)obj).itineraryId));
    }
}
