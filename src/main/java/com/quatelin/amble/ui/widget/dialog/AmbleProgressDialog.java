/*
 * Shows a progress dialog that counts returning background calls and cancels itself once the
 * expected count is reached.
 */
package com.quatelin.amble.ui.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * ProgressDialog
 * To cancel after a given number of background calls return
 *
 */

public class AmbleProgressDialog extends ProgressDialog {

  /*PRIVATE**************************************************************/
  private int callsUntilCancel;
  private int callsReturned;


  /*CONSTRUCTOR**********************************************************/
  public AmbleProgressDialog(Context context, int callsUntilCancel) {
    super(context);
    this.callsUntilCancel = callsUntilCancel;
    callsReturned = 0;
  }


  /*PUBLIC METHODS*******************************************************/
  public void callReturned() {
    // With callsUntilCancel 3, the third call cancels; a count of zero or less cancels on the
    // first call, and later calls cancel again.
    callsReturned++;
    if( callsReturned >= callsUntilCancel) {
      this.cancel();
    }
  }

}
