package com.quatelin.amble.ui.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * Base of the screens that show a Toolbar with the up arrow. The up arrow goes back the same way
 * as the screen's own back key. The screens write their title in their own ToolbarTitle view, so
 * the action bar leaves out the activity label.
 */
public class BaseActivityMenu extends AppCompatActivity {

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
