/*
 * Inflates the more_list_item layout into itself when built from XML, and lets callers change the
 * text of its Label view afterwards.
 */
package com.quatelin.amble.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatelin.amble.R;

/**
 * Custom view for more_list_item.xml
 */

public class MoreListItemView extends RelativeLayout {

  /*CONSTRUCTOR**********************************************************/

  public MoreListItemView(Context context, AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater inflater = (LayoutInflater)
                              getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // Passing this as root with attach set to true adds the layout's views as children of this
    // RelativeLayout, so findViewById on this view can find them.
    inflater.inflate(R.layout.more_list_item, this, true);
  }


  /*PUBLIC METHODS*******************************************************/

  public void setLabel(String label) {
    TextView label_tv = (TextView) findViewById(R.id.Label);
    label_tv.setText(label);
  }

}
