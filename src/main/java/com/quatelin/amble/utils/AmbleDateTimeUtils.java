package com.quatelin.amble.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * A utility class to format various iterations of date
 * time strings.
 *
 */

public class AmbleDateTimeUtils {

  /**
   * "hh" is the 1-12 hour and pairs with the "a" marker; "HH" is the 0-23 hour.
   */
  private final static String DATE_FORMAT = "yyyy-MM-dd";
  private final static String TIME_FORMAT_12_HOUR = "hh:mm a";
  private final static String TIMESTAMP_FORMAT_UTC = "yyyy-MM-dd'T'HH:mm:ss'Z'";
  private final static String TIMESTAMP_FORMAT_TIMEZONE = "yyyy-MM-dd'T'HH:mm:ssZZ";
  private final static String TIME_FORMAT_24_HOUR = "HH:mm";
  /**
   * Example: "Thursday, October 01, 12:00 PM".
   */
  private final static String DATE_FORMAT_DAY_OF_WEEK = "EEEE, MMMM dd, hh:mm a";

  /*PUBLIC STATIC METHODS************************************************/

  public static DateTime getDateFromStr(String dateStr) {
    //joda time specific format to handle the pattern
    DateTimeFormatter format = DateTimeFormat.forPattern(DATE_FORMAT);
    //parse the date time
    // Throws IllegalArgumentException if dateStr is not yyyy-MM-dd. The result is midnight in the
    // default zone.
    return format.parseDateTime(dateStr);
  }

  /**
   * Parse UTC date string e.g. 2015-10-01T12:00:00Z
   */
  public static DateTime getDateFromStrUTC(String dateStr) {
    //joda time specific format to handle the pattern
    DateTimeFormatter format = DateTimeFormat.forPattern(TIMESTAMP_FORMAT_UTC).withZoneUTC();
    //parse the date time
    // The quoted 'Z' is matched as a literal, so the formatter reads the fields as UTC; the
    // result is then expressed in the default zone. getDateFromTimestampUtcStr keeps it in UTC.
    return format.parseDateTime(dateStr).withZone(DateTimeZone.getDefault());
  }

  public static DateTime getHourFromStr(String dateStr) {
    //joda time specific format to handle the pattern
    DateTimeFormatter format = DateTimeFormat.forPattern(TIME_FORMAT_24_HOUR);
    //parse the date time
    // Only hour and minute are set. For example, "14:30" gives 1970-01-01T14:30 in the default
    // zone.
    return format.parseDateTime(dateStr);
  }

  /**
   * Parse timezone date string e.g. 2015-10-01T12:00:00-0300
   */
  public static DateTime getDateFromStrTimeZone(String dateStr) {
    //joda time specific format to handle the pattern
    DateTimeFormatter format = DateTimeFormat.forPattern(TIMESTAMP_FORMAT_TIMEZONE);
    //parse the date time
    // The offset is read from the string, but the result is expressed in the default zone.
    return format.parseDateTime(dateStr);
  }

  /**
   * Parse UTC time string e.g. 2015-10-01T12:00:00Z
   */
  public static DateTime getDateFromTimestampUtcStr(String timestampStr) {

    // Null or empty input returns null instead of throwing, so callers must handle null.
    if(timestampStr != null && !timestampStr.equals("")) {
      //joda time specific format to handle the pattern
      // The formatter's own UTC zone makes the literal-Z pattern read its fields as UTC, leaving
      // the global default zone untouched.
      DateTimeFormatter format = DateTimeFormat.forPattern(TIMESTAMP_FORMAT_UTC).withZoneUTC();
      //parse the date time
      // The parsed value keeps the UTC zone it was read in.
      return format.parseDateTime(timestampStr);
    } else {
      return null;
    }

  }

  public static String formatTimestampUtc(DateTime dateTime) {
    DateTimeFormatter dtf = DateTimeFormat.forPattern(TIMESTAMP_FORMAT_UTC);
    // Converting to UTC first makes the literal Z correct. For example, 09:00 at -0300 gives
    // "...T12:00:00Z".
    return dateTime.withZone(DateTimeZone.UTC).toString(dtf);
  }

  public static String formatTimestamp(DateTime dateTime) {
    DateTimeFormatter dtf = DateTimeFormat.forPattern(TIMESTAMP_FORMAT_TIMEZONE);
    // Keeps dateTime's own zone, and "ZZ" writes the offset with a colon, e.g.
    // "2015-10-01T12:00:00-03:00".
    return dateTime.toString(dtf);
  }

  public static String formatDate(DateTime dateTime) {
    DateTimeFormatter dtf = DateTimeFormat.forPattern(DATE_FORMAT);
    return dateTime.toString(dtf);
  }

  public static String formatDisplayDate(DateTime dateTime, Context context) {
    // Reuses the device's date pattern, so the output follows the user's date setting.
    java.text.SimpleDateFormat formatter = (SimpleDateFormat)DateFormat.getDateFormat(context);
    DateTimeFormatter dtf = DateTimeFormat.forPattern(formatter.toPattern());
    return dateTime.toString(dtf);
  }

  public static String formatTimestampDayOfWeek(DateTime dateTime) {
    DateTimeFormatter dtf = DateTimeFormat.forPattern(DATE_FORMAT_DAY_OF_WEEK);
    return dateTime.withZone(DateTimeZone.getDefault()).toString(dtf);
  }


  public static String formatTime(DateTime time, Context context){

    String formattedTime;

    // Null gives an empty string rather than throwing.
    if(time == null) {
      formattedTime = "";
    } else {

      //If the phone is set to 24 hour time format, do not format date with AM/PM
      DateTimeFormatter dtf;
      if (DateFormat.is24HourFormat(context)) {

        dtf = DateTimeFormat.forPattern(TIME_FORMAT_24_HOUR);
      } else {
        dtf = DateTimeFormat.forPattern(TIME_FORMAT_12_HOUR);
      }

      // Converted to the device zone first. For example, 13:05 shows as "13:05" or "01:05 PM".
      formattedTime = time.withZone(DateTimeZone.getDefault()).toString(dtf);
    }
    return formattedTime;
  }


  public static DateTime getCurrentTime(){
    return new DateTime();
  }

}
