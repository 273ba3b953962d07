package com.quatelin.amble.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Rule content with its metadata
 *
 */

public class RuleContent implements Serializable {

	@SerializedName("meta")
	public Meta meta;

	@SerializedName("rule")
	public RuleValues rule;

	/**
	 * Serializable requires Meta and RuleValues to be serializable too, or serializing a Rule fails.
	 */
	public RuleContent(Meta meta, RuleValues rule) {
		super();
		this.meta = meta;
		this.rule = rule;
	}

	public RuleValues getRule() {
		return rule;
	}

	public void setRule(RuleValues rule) {
		this.rule = rule;
	}

	public Meta getMeta() {
		return meta;
	}

	public void setMeta(Meta meta) {
		this.meta = meta;
	}

}
