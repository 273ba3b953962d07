/*
 * Carries the old password, new password and confirmation for a password change as the JSON Gson
 * writes under passwordOld, passwordNew and passwordConfirm. The class holds the three strings as
 * given and does not compare passwordNew with passwordConfirm.
 */
package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

/**
 * A Model file for data model for request for updating rider password
 * */
public class RiderPasswordUpdate {
    @SerializedName("passwordOld")
    private String passwordOld;

    @SerializedName("passwordNew")
    private String passwordNew;

    @SerializedName("passwordConfirm")
    private String passwordConfirm;

    /**
     * This is the only constructor, so all three values are supplied together.
     */
    public RiderPasswordUpdate(String passwordOld, String passwordNew, String passwordConfirm) {
        this.passwordOld = passwordOld;
        this.passwordNew = passwordNew;
        this.passwordConfirm = passwordConfirm;
    }

    public String getPasswordOld() {
        return passwordOld;
    }

    public void setPasswordOld(String passwordOld) {
        this.passwordOld = passwordOld;
    }

    public String getPasswordNew() {
        return passwordNew;
    }

    public void setPasswordNew(String passwordNew) {
        this.passwordNew = passwordNew;
    }

    public String getPasswordConfirm() {
        return passwordConfirm;
    }

    public void setPasswordConfirm(String passwordConfirm) {
        this.passwordConfirm = passwordConfirm;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RiderPasswordUpdate that = (RiderPasswordUpdate) o;

        // The calls go through this object's own fields, so all three must be non-null here, and a
        // null passwordOld throws NullPointerException. A null field on the other object only
        // makes that comparison return false.
        if (!passwordOld.equals(that.passwordOld)) return false;
        if (!passwordNew.equals(that.passwordNew)) return false;
        return passwordConfirm.equals(that.passwordConfirm);

    }

    @Override
    public int hashCode() {
        // The result is old.hashCode()*961 + new.hashCode()*31 + confirm.hashCode(), so field
        // order matters, and any null field throws NullPointerException.
        int result = passwordOld.hashCode();
        result = 31 * result + passwordNew.hashCode();
        result = 31 * result + passwordConfirm.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Prints each of the three values in single quotes.
        return "RiderPasswordUpdate{" +
                "passwordOld='" + passwordOld + '\'' +
                ", passwordNew='" + passwordNew + '\'' +
                ", passwordConfirm='" + passwordConfirm + '\'' +
                '}';
    }
}
