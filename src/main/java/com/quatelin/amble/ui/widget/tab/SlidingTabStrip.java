/*
 * Draws a coloured bar under the selected tab among its child views. SlidingTabLayout feeds it the
 * pager position and scroll offset through onViewPagerPageChanged, and onDraw slides the bar
 * between the selected tab and the next one by that offset.
 */
package com.quatelin.amble.ui.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row inside SlidingTabLayout that holds the tabs and draws the indicator under the selected
 * one, sliding it towards the next tab while the pager is dragged.
 */
public class SlidingTabStrip extends LinearLayout {

    private final Paint indicatorPaint = new Paint();
    private final int indicatorThickness;
    private SlidingTabLayout.TabColorizer tabColorizer;
    private int selectedPosition;
    private float selectionOffset;

    SlidingTabStrip(Context context) {
        super(context);
        // LinearLayout skips onDraw otherwise, so the indicator would never appear.
        setWillNotDraw(false);
        // Three density-independent pixels converted to pixels, for example 6 at density 2.
        indicatorThickness = (int) (3 * getResources().getDisplayMetrics().density);
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer colorizer) {
        tabColorizer = colorizer;
        invalidate();
    }

    void onViewPagerPageChanged(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        View selected = getChildAt(selectedPosition);
        // Nothing is drawn until a colorizer is set, or when the position has no tab.
        if (selected == null || tabColorizer == null) {
            return;
        }
        float left = selected.getLeft();
        float right = selected.getRight();
        View next = getChildAt(selectedPosition + 1);
        if (selectionOffset > 0f && next != null) {
            // Linear blend, for example: tab left 0, next tab left 200 and offset 0.25 give a left
            // edge of 50.
            left += selectionOffset * (next.getLeft() - left);
            right += selectionOffset * (next.getRight() - right);
        }
        indicatorPaint.setColor(tabColorizer.getIndicatorColor(selectedPosition));
        canvas.drawRect(left, getHeight() - indicatorThickness, right, getHeight(), indicatorPaint);
    }
}
