/*
 * Holds one agency's id and name, filled by Gson from the JSON keys of the same names, with
 * getters and a bracketed text form.
 */
package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

/**
 * An agency of the agency list.
 */
public class Agency {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    public Agency(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Null fields print as the word null.
        return String.format("[ id => %s, name => %s ]", id, name);
    }
}
