/*
 * Fetches the advertising id on a new thread, stores it, and triggers the SDK initialize event the
 * first time an id becomes known.
 */
package com.fentavio.ads.gps;

import android.content.Context;

import com.fentavio.ads.common.MobileAds;
import com.fentavio.ads.logging.ASLog;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Fetches the advertising id from Google Play services off the main thread and stores it.
 */
public class Identifier {
    private final Context context;

    public Identifier(Context context) {
        this.context = context;
    }

    public void getAdvertisingInfo() {
        // AdvertisingIdClient blocks and must not be called on the main thread.
        new Thread(() -> {
            try {
                String advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                // Read before storing, so an id that replaces an earlier one does not send the
                // event again.
                boolean newlyKnown = GpsHelper.getAdvertisingId(context).isEmpty();
                GpsHelper.setAdvertisingId(context, advertisingId);
                if (newlyKnown)
                    MobileAds.getInstance().sendInitializeSDKIfNeeded();
            } catch (Exception e) {
                ASLog.e("Failed to get AdvertisingId: " + e);
            }
        }).start();
    }
}
