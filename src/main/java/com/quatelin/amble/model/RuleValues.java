/*
 * Holds a set of booking and trip rule values as a plain data object whose fields Gson fills from,
 * and writes to, the JSON keys named in each @SerializedName annotation. Every field is a boxed
 * type, a list or an array, so a key missing from the JSON leaves its field null rather than false
 * or zero. Values are reached through getter and setter pairs, and the restricted booking periods
 * also through a public field. Nothing in the class checks one value against another, so a rule
 * such as a minimum staying below a maximum is left to the code that reads these values.
 */
package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets an instance be written with Java serialization as well as JSON, but that only
 * succeeds if the objects held in its lists are serializable too, and this class does not check
 * that.
 */
public class RuleValues implements Serializable {

    /**
     * Each annotation fixes the JSON key apart from the Java field name, so a field can be renamed
     * without changing the wire format, while editing the string changes which key is read and
     * written.
     */
    @SerializedName("journeyBookingTimingConstraints")
    private List<String> journeyBookingTimingConstraints = null;
    @SerializedName("defaultAttendantMobilityType")
    private String defaultAttendantMobilityType;
    @SerializedName("guestsAllowed")
    private Boolean guestsAllowed;
    @SerializedName("defaultGuestMobilityType")
    private String defaultGuestMobilityType;
    @SerializedName("maxDaysPickupBooking")
    private Integer maxDaysPickupBooking;
    @SerializedName("maxHoursPickupBooking")
    private Integer maxHoursPickupBooking;
    @SerializedName("maxAttendants")
    private Integer maxAttendants;
    @SerializedName("maxGuests")
    private Integer maxGuests;
    @SerializedName("maxPeopleBooking")
    private Integer maxPeopleBooking;
    @SerializedName("minHoursDropOffBooking")
    private Integer minHoursDropOffBooking;
    @SerializedName("minDaysPickupBooking")
    private Integer minDaysPickupBooking;
    @SerializedName("modifyAttendantMobilityType")
    private Boolean modifyAttendantMobilityType;
    @SerializedName("minHoursPickupBooking")
    private Integer minHoursPickupBooking;
    @SerializedName("modifyGuestMobilityType")
    private Boolean modifyGuestMobilityType;
    /**
     * Unlike the other fields this one is public and carries an m prefix, yet its JSON key is
     * restrictedBookingPeriods; assigning it directly has the same effect as
     * setRestrictedBookingPeriods, because that setter only assigns.
     */
    @SerializedName("restrictedBookingPeriods")
    public List<RestrictedBookingPeriod> mRestrictedBookingPeriods;
    @SerializedName("allowTripBooking")
    private Boolean allowTripBooking;
    @SerializedName("dateRange")
    private Integer dateRange;
    @SerializedName("cancelTripDisable")
    private Boolean cancelTripDisable;
    /**
     * Stored as distanceUnits but read from and written to the JSON key units, so a search of the
     * JSON for distanceUnits finds nothing.
     */
    @SerializedName("units")
    private String distanceUnits;
    @SerializedName("minuteInterval")
    private Integer minuteInterval;
    @SerializedName("sameDayBooking")
    private Boolean sameDayBooking;
    @SerializedName("attendantShown")
    private Boolean attendantShown;
    @SerializedName("viewTripDisable")
    private Boolean viewTripDisable;
    @SerializedName("minDaysBooking")
    private Integer minDaysBooking;
    @SerializedName("minutesRestrictCancel")
    private Integer minutesRestrictCancel;
    @SerializedName("registrationFields")
    private String[] registrationFields;
    @SerializedName("showVehiclePriorToScheduleTime")
    private Integer showVehiclePriorToScheduleTime;

    /**
     * Takes all twenty-seven values by position in an order that does not follow the field
     * declarations, and long runs of neighbouring parameters share a type, such as the seven
     * Integer limits from maxDaysPickupBooking to minDaysPickupBooking, so swapping two of them
     * still compiles but stores values in the wrong fields. Each value is assigned as given, with
     * no null check or copy.
     */
    public RuleValues(String defaultAttendantMobilityType, Boolean guestsAllowed, String defaultGuestMobilityType, List<String> journeyBookingTimingConstraints,
                Integer maxDaysPickupBooking, Integer maxHoursPickupBooking, Integer maxAttendants, Integer maxGuests,
                Integer maxPeopleBooking, Integer minHoursDropOffBooking, Integer minDaysPickupBooking,
                Boolean modifyAttendantMobilityType, Integer minHoursPickupBooking, Boolean modifyGuestMobilityType,
                List<RestrictedBookingPeriod> restrictedBookingPeriods, Boolean allowTripBooking, Integer dateRange,
                Boolean cancelTripDisable, String distanceUnits, Integer minuteInterval, Boolean sameDayBooking,
                Boolean attendantShown, Boolean viewTripDisable, Integer minDaysBooking, Integer minutesRestrictCancel,
                String[] registrationFields, Integer showVehiclePriorToScheduleTime) {
        this.defaultAttendantMobilityType = defaultAttendantMobilityType;
        this.guestsAllowed = guestsAllowed;
        this.defaultGuestMobilityType = defaultGuestMobilityType;
        // The list reference is kept rather than copied, so later changes the caller makes to that
        // list show through this object; registrationFields is kept the same way.
        this.journeyBookingTimingConstraints = journeyBookingTimingConstraints;
        this.maxDaysPickupBooking = maxDaysPickupBooking;
        this.maxHoursPickupBooking = maxHoursPickupBooking;
        this.maxAttendants = maxAttendants;
        this.maxGuests = maxGuests;
        this.maxPeopleBooking = maxPeopleBooking;
        this.minHoursDropOffBooking = minHoursDropOffBooking;
        this.minDaysPickupBooking = minDaysPickupBooking;
        this.modifyAttendantMobilityType = modifyAttendantMobilityType;
        this.minHoursPickupBooking = minHoursPickupBooking;
        this.modifyGuestMobilityType = modifyGuestMobilityType;
        // The restrictedBookingPeriods argument goes into the public field
        // mRestrictedBookingPeriods, the only field whose name differs from its parameter.
        this.mRestrictedBookingPeriods = restrictedBookingPeriods;
        this.allowTripBooking = allowTripBooking;
        this.dateRange = dateRange;
        this.cancelTripDisable = cancelTripDisable;
        this.distanceUnits = distanceUnits;
        this.minuteInterval = minuteInterval;
        this.sameDayBooking = sameDayBooking;
        this.attendantShown = attendantShown;
        this.viewTripDisable = viewTripDisable;
        this.minDaysBooking = minDaysBooking;
        this.minutesRestrictCancel = minutesRestrictCancel;
        this.registrationFields = registrationFields;
        this.showVehiclePriorToScheduleTime = showVehiclePriorToScheduleTime;
    }

    public String getDefaultAttendantMobilityType() {
        return defaultAttendantMobilityType;
    }

    public void setDefaultAttendantMobilityType(String defaultAttendantMobilityType) {
        this.defaultAttendantMobilityType = defaultAttendantMobilityType;
    }

    public String getDefaultGuestMobilityType() {
        return defaultGuestMobilityType;
    }

    public void setDefaultGuestMobilityType(String defaultGuestMobilityType) {
        this.defaultGuestMobilityType = defaultGuestMobilityType;
    }

    /**
     * Returns null when the JSON omitted guestsAllowed. Using the result directly in an if or with
     * ! unboxes it and throws NullPointerException, so compare with Boolean.TRUE when a missing
     * value should count as false; the same holds for every Boolean getter here.
     */
    public Boolean getGuestsAllowed() {
        return guestsAllowed;
    }

    public void setGuestsAllowed(Boolean guestsAllowed) {
        this.guestsAllowed = guestsAllowed;
    }

    public List<String> getJourneyBookingTimingConstraints() {
        return journeyBookingTimingConstraints;
    }

    public void setJourneyBookingTimingConstraints(List<String> journeyBookingTimingConstraints) {
        this.journeyBookingTimingConstraints = journeyBookingTimingConstraints;
    }

    /**
     * Like every Integer getter here, this returns null for a missing key, and assigning the
     * result to an int or doing arithmetic with it unboxes and throws NullPointerException.
     */
    public Integer getMaxDaysPickupBooking() {
        return maxDaysPickupBooking;
    }

    public void setMaxDaysPickupBooking(Integer maxDaysPickupBooking) {
        this.maxDaysPickupBooking = maxDaysPickupBooking;
    }

    public Integer getMaxHoursPickupBooking() {
        return maxHoursPickupBooking;
    }

    public void setMaxHoursPickupBooking(Integer maxHoursPickupBooking) {
        this.maxHoursPickupBooking = maxHoursPickupBooking;
    }

    public Integer getMaxAttendants() {
        return maxAttendants;
    }

    public void setMaxAttendants(Integer maxAttendants) {
        this.maxAttendants = maxAttendants;
    }

    public Integer getMaxGuests() {
        return maxGuests;
    }

    public void setMaxGuests(Integer maxGuests) {
        this.maxGuests = maxGuests;
    }

    public Integer getMaxPeopleBooking() {
        return maxPeopleBooking;
    }

    public void setMaxPeopleBooking(Integer maxPeopleBooking) {
        this.maxPeopleBooking = maxPeopleBooking;
    }

    public Integer getMinHoursDropOffBooking() {
        return minHoursDropOffBooking;
    }

    public void setMinHoursDropOffBooking(Integer minHoursDropOffBooking) {
        this.minHoursDropOffBooking = minHoursDropOffBooking;
    }

    public Integer getMinDaysPickupBooking() {
        return minDaysPickupBooking;
    }

    public void setMinDaysPickupBooking(Integer minDaysPickupBooking) {
        this.minDaysPickupBooking = minDaysPickupBooking;
    }

    public Integer getMinHoursPickupBooking() {
        return minHoursPickupBooking;
    }

    public void setMinHoursPickupBooking(Integer minHoursPickupBooking) {
        this.minHoursPickupBooking = minHoursPickupBooking;
    }

    public Boolean getModifyAttendantMobilityType() {
        return modifyAttendantMobilityType;
    }

    public void setModifyAttendantMobilityType(Boolean modifyAttendantMobilityType) {
        this.modifyAttendantMobilityType = modifyAttendantMobilityType;
    }

    public Boolean getModifyGuestMobilityType() {
        return modifyGuestMobilityType;
    }

    public void setModifyGuestMobilityType(Boolean modifyGuestMobilityType) {
        this.modifyGuestMobilityType = modifyGuestMobilityType;
    }

    /**
     * Returns the same list object as the public field, so a change made through either one is
     * seen through both.
     */
    public List<RestrictedBookingPeriod> getRestrictedBookingPeriods() {
        return mRestrictedBookingPeriods;
    }

    public void setRestrictedBookingPeriods(List<RestrictedBookingPeriod> restrictedBookingPeriods) {
        this.mRestrictedBookingPeriods = restrictedBookingPeriods;
    }

    public Boolean getAllowTripBooking() {
        return allowTripBooking;
    }

    public void setAllowTripBooking(Boolean allowTripBooking) {
        this.allowTripBooking = allowTripBooking;
    }

    public Integer getDateRange() {
        return dateRange;
    }

    public void setDateRange(Integer dateRange) {
        this.dateRange = dateRange;
    }

    public String getDistanceUnits() {
        return distanceUnits;
    }

    public void setDistanceUnits(String distanceUnits) {
        this.distanceUnits = distanceUnits;
    }

    public Boolean getCancelTripDisable() {
        return cancelTripDisable;
    }

    public void setCancelTripDisable(Boolean cancelTripDisable) {
        this.cancelTripDisable = cancelTripDisable;
    }

    public Integer getMinuteInterval() {
        return minuteInterval;
    }

    public void setMinuteInterval(Integer minuteInterval) {
        this.minuteInterval = minuteInterval;
    }

    public Boolean getSameDayBooking() {
        return sameDayBooking;
    }

    public void setSameDayBooking(Boolean sameDayBooking) {
        this.sameDayBooking = sameDayBooking;
    }

    public Boolean getAttendantShown() {
        return attendantShown;
    }

    public void setAttendantShown(Boolean attendantShown) {
        this.attendantShown = attendantShown;
    }

    public Boolean getViewTripDisable() {
        return viewTripDisable;
    }

    public void setViewTripDisable(Boolean viewTripDisable) {
        this.viewTripDisable = viewTripDisable;
    }

    public Integer getMinDaysBooking() {
        return minDaysBooking;
    }

    public void setMinDaysBooking(Integer minDaysBooking) {
        this.minDaysBooking = minDaysBooking;
    }

    public Integer getMinutesRestrictCancel() {
        return minutesRestrictCancel;
    }

    public void setMinutesRestrictCancel(Integer minutesRestrictCancel) {
        this.minutesRestrictCancel = minutesRestrictCancel;
    }

    /**
     * Hands back the stored array itself, so writing into an element changes this object's
     * registration fields, and an array that was never set comes back as null.
     */
    public String[] getRegistrationFields() {
        return registrationFields;
    }

    public void setRegistrationFields(String[] registrationFields) {
        this.registrationFields = registrationFields;
    }

    /**
     * Reads the field showVehiclePriorToScheduleTime; the getter's name drops the show prefix, so
     * a search for the field name misses this accessor.
     */
    public Integer getVehiclePriorToScheduleTime() {
        return showVehiclePriorToScheduleTime;
    }

    /**
     * Writes the same field, and like the getter its name leaves out the show prefix that the
     * field and its JSON key carry.
     */
    public void setVehiclePriorToScheduleTime(Integer showVehiclePriorToScheduleTime) {
        this.showVehiclePriorToScheduleTime = showVehiclePriorToScheduleTime;
    }
}
