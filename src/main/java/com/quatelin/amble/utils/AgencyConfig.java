/*
 * Maps an agency code to agency-specific string resources: its language code, its policy text and
 * its terms and conditions. Each method switches on the exact code and falls back to a default
 * resource for any code it does not list.
 */
package com.quatelin.amble.utils;

import android.content.Context;

import com.quatelin.amble.R;

public class AgencyConfig {

  public static String language(Context context, final String agency) {
      String languageCode;
      // A switch on a String throws NullPointerException when agency is null, in all three
      // methods; matching is case-sensitive, so "FL_COASL" takes the default.
      switch (agency) {
        case "fl_coasl":
          languageCode = context.getResources().getString(R.string.coasl_lang);
          break;
        case "fl_pcpt":
          languageCode = context.getResources().getString(R.string.pcpt_lang);
          break;
        case "on_yrt":
          languageCode = context.getResources().getString(R.string.york_lang);
          break;
        default:
          languageCode = context.getResources().getString(R.string.default_lang);
          break;
      }
        return languageCode;
  }

  public static String policyText(Context context, final String agency) {
      String PolicyText;
      switch (agency) {
          case "fl_coasl":
              PolicyText = context.getResources().getString(R.string.coasl_policy_text);
              break;
          case "fl_pcpt":
              PolicyText = context.getResources().getString(R.string.pcpt_policy_text);
              break;
          case "on_yrt":
              PolicyText = context.getResources().getString(R.string.york_policy_text);
              break;
          // on_london has no resource of its own and shares the pcpt policy text.
          case "on_london":
              PolicyText = context.getResources().getString(R.string.pcpt_policy_text);
              break;
          default:
              PolicyText = context.getResources().getString(R.string.policy_text);
              break;
      }
      return PolicyText;
  }

  public static String termsAndConditions(Context context, final String agency) {
      String termsAndConditions;
      switch (agency) {
          // For on_yrt the terms come from the same resource as its policy text; every other
          // agency, on_london included, gets the shared terms_conditions.
          case "on_yrt":
              termsAndConditions = context.getResources().getString(R.string.york_policy_text);
              break;
          default:
              termsAndConditions = context.getResources().getString(R.string.terms_conditions);
              break;
      }
      return termsAndConditions;
  }

}
