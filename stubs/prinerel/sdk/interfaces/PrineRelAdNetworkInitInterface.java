// Stand-in for the PrineRel mediation SDK's network start-up adapter type.
package prinerel.sdk.interfaces;

import android.app.Activity;
import android.util.Log;

public abstract class PrineRelAdNetworkInitInterface {
    protected PrineRelAdNetworkInitInterface(boolean enabled, int priority, int timeout, boolean cacheable, String... zoneTypes) {
    }

    public abstract void initialize(Activity activity, String[] idArray);

    public abstract String getAdapterVersion();

    public abstract String getMinSdkVersion();

    protected void setAsInitialized() {
        Log.i("PrineRel", getClass().getSimpleName() + ": initialized");
    }
}
