/*
 * Static device helpers: emulator detection from the build fingerprint, model and hardware names,
 * the Settings.Secure ANDROID_ID as the device id, and the SDK version from BuildConfig.
 */
package com.fentavio.ads.data;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.fentavio.ads.BuildConfig;

public final class Helper {
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu");
    }

    public static String generateUniqueID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSDKVersion() {
        return BuildConfig.VERSION_NAME;
    }
}
