/*
 * Builds a label-and-value row from one of two layouts, chosen by a longLabel attribute that the
 * constructor reads from its XML attributes; setLabel and setValue then fill the Label and Value
 * text views.
 */
package com.quatelin.amble.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatelin.amble.R;

/**
 * Custom view for profile_item.xml
 * The "longLabel" attribute selects profile_item_long_label.xml instead
 */

public class ProfileItemView extends RelativeLayout {

  /*CONSTRUCTOR**********************************************************/

  public ProfileItemView(Context context, AttributeSet attrs) {
    super(context, attrs);

    boolean useLongLabelLayout = false;

    // Matches only on the attribute name. If the name appears more than once, the last one wins,
    // and a missing or non-boolean value leaves false. attrs must be non-null, so the view is
    // meant to be created from XML.
    for(int i = 0; i < attrs.getAttributeCount(); i++) {
      if(attrs.getAttributeName(i).equals("longLabel")) {
        useLongLabelLayout = attrs.getAttributeBooleanValue(i, false);
      }
    }

    LayoutInflater inflater = (LayoutInflater)
                              getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    if(!useLongLabelLayout) {
      inflater.inflate(R.layout.profile_item, this, true);
    } else {
      inflater.inflate(R.layout.profile_item_long_label, this, true);
    }
  }


  /*PUBLIC METHODS*******************************************************/

  public void setLabel(String label) {
    TextView label_tv = (TextView) findViewById(R.id.Label);
    label_tv.setText(label);
  }

  public void setValue(String value) {
    TextView value_tv = (TextView) findViewById(R.id.Value);
    value_tv.setText(value);
  }

}
