// Stand-in for the ArcGIS Runtime SDK for Android (not served by any registry): the loading that its
// map and symbols share; nothing is fetched, so loading completes at once.
package com.esri.arcgisruntime.loadable;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadableStandIn {
    private boolean mLoaded;
    private final List<Runnable> mDoneLoadingListeners = new ArrayList<>();

    /** Runs the listener now if loaded, otherwise when loadAsync is called. */
    public void addDoneLoadingListener(Runnable listener) {
        if (mLoaded) {
            listener.run();
        } else {
            mDoneLoadingListeners.add(listener);
        }
    }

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
}
