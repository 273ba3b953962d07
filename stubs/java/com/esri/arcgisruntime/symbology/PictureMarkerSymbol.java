// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): keeps state only, renders nothing.
package com.esri.arcgisruntime.symbology;

import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;
import java.util.List;

public class PictureMarkerSymbol {
    private final BitmapDrawable mDrawable;
    private float mAngle;
    private boolean mLoaded;
    private final List<Runnable> mDoneLoadingListeners = new ArrayList<>();

    public PictureMarkerSymbol(BitmapDrawable drawable) {
        mDrawable = drawable;
    }

    public BitmapDrawable getDrawable() {
        return mDrawable;
    }

    public void setAngle(float angle) {
        mAngle = angle;
    }

    public float getAngle() {
        return mAngle;
    }

    /** The drawable is already in memory, so loading completes at once. */
    public void loadAsync() {
        if (mLoaded) {
            return;
        }
        mLoaded = true;
        List<Runnable> listeners = new ArrayList<>(mDoneLoadingListeners);
        mDoneLoadingListeners.clear();
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    /** Runs the listener now if loaded, otherwise when loadAsync is called. */
    public void addDoneLoadingListener(Runnable listener) {
        if (mLoaded) {
            listener.run();
        } else {
            mDoneLoadingListeners.add(listener);
        }
    }
}
