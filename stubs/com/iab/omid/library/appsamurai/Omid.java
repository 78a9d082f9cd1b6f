// Stand-in for the OMID SDK's activation entry point.
package com.iab.omid.library.appsamurai;

import android.content.Context;

public final class Omid {
    public static String getVersion() {
        // A fixed string here, while the OMID SDK returns its own build's version.
        return "1.0.0";
    }

    public static boolean activateWithOmidApiVersion(String version, Context context) {
        if (context == null)
            throw new IllegalArgumentException("Application Context cannot be null");
        return getVersion().equals(version);
    }
}
