// Stand-in for the Fabric SDK (crash reporting kits, not served by any registry): keeps the kits it
// is given and starts nothing.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {
    private final List<Object> mKits;

    private Fabric(List<Object> kits) {
        mKits = kits;
    }

    public static Fabric with(Context context, Object... kits) {
        return new Fabric(Arrays.asList(kits));
    }

    public List<Object> getKits() {
        return mKits;
    }
}
