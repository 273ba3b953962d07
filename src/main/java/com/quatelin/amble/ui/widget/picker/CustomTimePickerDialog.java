/*
 * Subclasses TimePickerDialog so that each change in the picker is corrected in place, using
 * getHourInRange for the hour and Calculate.toNearest for the minute.
 */
package com.quatelin.amble.ui.widget.picker;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Build;
import android.widget.TimePicker;

import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.R;
import com.quatelin.amble.utils.AmbleDateTimeUtils;
import com.quatelin.amble.utils.Calculate;

public class CustomTimePickerDialog extends TimePickerDialog {
   private boolean ignoreChange = false;
   private int counter = 0;
   public CustomTimePickerDialog(Context context,
                                 OnTimeSetListener callBack, int hourOfDay, int minute,
                                 boolean is24HourView) {
      super(context, callBack, hourOfDay, minute, is24HourView);
   }

    TimePicker mTimePicker;

   // Rounds the minutes to the configured interval and moves a time inside
   // the restricted booking period to the end of that period (M and above only)
   @Override
   public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

     int newHour = getHourInRange(hourOfDay,minute);
     // With an interval of 5, minute 58 rounds up to 60, which % 60 turns into 0; minute 57 rounds
     // down to 55.
     int newMins = Calculate.toNearest(
         minute,getContext().getResources().getInteger(R.integer.minute_intervals)) % 60;

      // setHour and setMinute exist only from API 23; below that the picker keeps the user's
      // values.
      if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
        view.setHour(newHour);
        view.setMinute(newMins);
      }

   }


  /**
   * Both ends of the restricted period count as inside. A time inside it returns the period's end
   * hour, and m only takes part in that test.
   */
  private int getHourInRange(int h, int m){
    return (!AmbleDateTimeUtils
          .getHourFromStr(String.format("%s:%s",h,m))
          .isBefore(AmbleApp.RESTRICTED_BOOKING_PERIOD_START) &&
          !AmbleDateTimeUtils
          .getHourFromStr(String.format("%s:%s",h,m))
          .isAfter(AmbleApp.RESTRICTED_BOOKING_PERIOD_END))
        ? AmbleApp.RESTRICTED_BOOKING_PERIOD_END.getHourOfDay() : h;
  }
}
