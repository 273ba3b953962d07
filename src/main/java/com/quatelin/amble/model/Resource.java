/*
 * Holds one localized text entry as Gson reads or writes it, with each field bound to a JSON key
 * by its SerializedName and the getters and setters reading and replacing those fields. The class
 * has no equals or hashCode, so two Resources with the same values compare unequal and hash apart.
 */
package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Localized Resources for Amble
 * */

public class Resource {
    @SerializedName("id")
    Integer id;

    @SerializedName("client_type")
    String clientType;

    @SerializedName("language")
    String language;

    @SerializedName("text")
    String text;

    /**
     * effectiveDate and lapseDate are java.util.Date objects, so how their JSON text is parsed
     * depends on the date settings of the Gson instance that reads them, not on this class.
     */
    @SerializedName("effective_date")
    Date effectiveDate;

    @SerializedName("lapse_date")
    Date lapseDate;

    /**
     * This is the only constructor, and it assigns every field as passed, without null checks and
     * without checking effectiveDate against lapseDate.
     */
    public Resource(Integer id, String clientType, String language, String text, Date effectiveDate, Date lapseDate) {
        this.id = id;
        this.clientType = clientType;
        this.language = language;
        this.text = text;
        this.effectiveDate = effectiveDate;
        this.lapseDate = lapseDate;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Date getLapseDate() {
        return lapseDate;
    }

    public void setLapseDate(Date lapseDate) {
        this.lapseDate = lapseDate;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Date getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(Date effectiveDate) {
        this.effectiveDate = effectiveDate;
    }
}
