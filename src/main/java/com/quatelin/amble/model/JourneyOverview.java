package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * One line of the rider's trip list: where from and to, when, and the booking status. The fields
 * are public because the Parcel wrapper reads and writes them directly, and the trips screens
 * read tripTime directly.
 */
@Parcel
public class JourneyOverview {

    @SerializedName("id")
    public Integer id;

    @SerializedName("from")
    public String from;

    @SerializedName("to")
    public String to;

    /**
     * Set only for scheduled trips; otherwise null and tripTime holds the time.
     */
    @SerializedName("date")
    public String date;

    @SerializedName("tripTime")
    public String tripTime;

    /**
     * For example "Cancelled"; the trips screens compare it case-sensitively.
     */
    @SerializedName("status")
    public String status;

    /**
     * Leaves every field null. The Parcel wrapper rebuilds instances through this constructor.
     */
    @ParcelConstructor
    public JourneyOverview() {
    }

    public Integer getId() {
        return id;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getDate() {
        return date;
    }

    public String getTripTime() {
        return tripTime;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return String.format("[ id => %s, from => %s, to => %s, date => %s, tripTime => %s, status => %s ]", id, from, to, date, tripTime, status);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, from, to, date, tripTime, status);
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof JourneyOverview
                && Objects.equals(id, ((JourneyOverview) obj).id)
                && Objects.equals(from, ((JourneyOverview) obj).from)
                && Objects.equals(to, ((JourneyOverview) obj).to)
                && Objects.equals(date, ((JourneyOverview) obj).date)
                && Objects.equals(tripTime, ((JourneyOverview) obj).tripTime)
                && Objects.equals(status, ((JourneyOverview) obj).status);
    }
}
