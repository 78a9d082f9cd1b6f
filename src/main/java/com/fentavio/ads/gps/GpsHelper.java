/*
 * Keeps the advertising id in the default SharedPreferences under one key, and returns an empty
 * string while none is stored.
 */
package com.fentavio.ads.gps;

import android.content.Context;
import android.preference.PreferenceManager;

public final class GpsHelper {
    private static final String SHARED_PREF_ADVERTISING_ID = "ADVERTISING_ID";

    /**
     * @return the stored advertising id, "" until Identifier has fetched it
     */
    public static String getAdvertisingId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(SHARED_PREF_ADVERTISING_ID, "");
    }

    static void setAdvertisingId(Context context, String advertisingId) {
        // apply writes in the background, but later reads see the new value at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SHARED_PREF_ADVERTISING_ID, advertisingId).apply();
    }
}
