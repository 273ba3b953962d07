package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of the business-rules reply: the agency's rules for the requested categories.
 */
public class BusinessRules implements Serializable {

    @SerializedName("rules")
    private List<Rule> rules;

    public BusinessRules(List<Rule> rules) {
        this.rules = rules;
    }

    /**
     * Returns the stored list itself, possibly null when the key was absent.
     */
    public List<Rule> getRules() {
        return rules;
    }
}
