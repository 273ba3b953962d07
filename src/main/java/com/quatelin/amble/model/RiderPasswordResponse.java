/*
 * Holds the count Gson reads from the n_changed key of a password-update reply. The count is 0
 * when built with no argument or when the key is absent. Equality and the hash both rest on that
 * single int.
 */
package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

/**
 * A model file for rider password update response
 * */
public class RiderPasswordResponse {
    @SerializedName("n_changed")
    private int changed;

    public RiderPasswordResponse(int changed) {
        this.changed = changed;
    }

    public RiderPasswordResponse() {
        this.changed = 0;
    }

    public int getChanged() {
        return changed;
    }

    public void setChanged(int changed) {
        this.changed = changed;
    }

    @Override
    public String toString() {
        return "RiderPasswordResponse{" +
                "changed=" + changed +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test means an instance of a subclass is never equal to a plain instance.
        if (o == null || getClass() != o.getClass()) return false;

        RiderPasswordResponse that = (RiderPasswordResponse) o;

        return changed == that.changed;

    }

    @Override
    public int hashCode() {
        // The hash is the count itself, so a count of 1 hashes to 1 and equal counts always hash
        // alike.
        return changed;
    }
}
