/*
 * Holds one rule record as Gson reads it: a numeric category and id, the nested RuleContent under
 * rule, created and updated as strings, and an int from json_validation. Rule is Serializable, so
 * Java serialization also writes its nested RuleContent. equals and hashCode cover all six fields.
 */
package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Rule model with its category, content and timestamps
 *
 */

public class Rule implements Serializable {

	/**
	 * Fields are public, so callers can change them directly as well as through the setters.
	 * category is not set by the constructor and stays 0 unless setCategory or Gson assigns it.
	 */
	@SerializedName("category")
	public int category;

	@SerializedName("id")
	public int id;

	@SerializedName("rule")
	public RuleContent rule;

	@SerializedName("created")
	public String created;

	@SerializedName("updated")
	public String updated;

	@SerializedName("json_validation")
	public int jsonValidation;

	/**
	 * Sets five of the six fields; category keeps its default of 0.
	 */
	public Rule(int id, RuleContent rule, String created, String updated, int jsonValidation) {
		super();
		this.id = id;
		this.rule = rule;
		this.created = created;
		this.updated = updated;
		this.jsonValidation = jsonValidation;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public RuleContent getRule() {
		return rule;
	}

	public void setRule(RuleContent rule) {
		this.rule = rule;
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

	public int getJsonValidation() {
		return jsonValidation;
	}

	public void setJsonValidation(int jsonValidation) {
		this.jsonValidation = jsonValidation;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The getClass test means an instance of a subclass is never equal to a plain Rule.
		if (o == null || getClass() != o.getClass()) return false;

		Rule rule1 = (Rule) o;

		if (id != rule1.id) return false;
		if (category != rule1.category) return false;
		if (jsonValidation != rule1.jsonValidation) return false;
		// RuleContent defines no equals, so this compares the nested rule by reference. Two separately
		// deserialized rules with the same content are unequal.
		if (rule != null ? !rule.equals(rule1.rule) : rule1.rule != null) return false;
		// These checks are null-safe, so two null created values, or two null updated values,
		// count as equal.
		if (created != null ? !created.equals(rule1.created) : rule1.created != null) return false;
		return updated != null ? updated.equals(rule1.updated) : rule1.updated == null;

	}

	@Override
	public int hashCode() {
		// The fields are folded with a multiplier of 31. For id 1, null rule, created and updated,
		// category 2 and jsonValidation 0, the steps are 1, 31, 961, 29791, 923523 and 28629213.
		int result = id;
		result = 31 * result + (rule != null ? rule.hashCode() : 0);
		result = 31 * result + (created != null ? created.hashCode() : 0);
		result = 31 * result + (updated != null ? updated.hashCode() : 0);
		result = 31 * result + category;
		result = 31 * result + jsonValidation;
		return result;
	}

	@Override
	public String toString() {
		// The nested rule appears through its own toString, and null strings print as null inside
		// the quotes.
		return "Rule{" +
				"id=" + id +
				", rule=" + rule +
				", created='" + created + '\'' +
				", updated='" + updated + '\'' +
				", category=" + category +
				", jsonValidation=" + jsonValidation +
				'}';
	}
}
