package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Rule content with its metadata
 *
 */

public class Rule_ implements Serializable {

	@SerializedName("meta")
	public Meta meta;

	@SerializedName("rule")
	public Rule__ rule;

	/**
	 * Serializable requires Meta and Rule__ to be serializable too, or serializing a Rule fails.
	 */
	public Rule_(Meta meta, Rule__ rule) {
		super();
		this.meta = meta;
		this.rule = rule;
	}

	public Rule__ getRule() {
		return rule;
	}

	public void setRule(Rule__ rule) {
		this.rule = rule;
	}

	public Meta getMeta() {
		return meta;
	}

	public void setMeta(Meta meta) {
		this.meta = meta;
	}

}
