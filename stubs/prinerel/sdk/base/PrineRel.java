// Stand-in for the PrineRel mediation SDK, the host that loads the adapters: holds the activity
// that its starter hands it.
package prinerel.sdk.base;

import android.app.Activity;
import android.content.Context;

public class PrineRel {
    private static PrineRel instance;
    private final Activity activity;

    private PrineRel(Activity activity) {
        this.activity = activity;
    }

    public static void start(Activity activity) {
        instance = new PrineRel(activity);
    }

    public static PrineRel getInstance() {
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity.getApplicationContext();
    }
}
