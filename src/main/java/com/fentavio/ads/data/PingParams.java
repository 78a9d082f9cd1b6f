/*
 * Device fields are read once, when the body is built: the advertising id from preferences, the
 * ANDROID_ID, the package name and the SDK version from BuildConfig.
 */
package com.fentavio.ads.data;

import android.content.Context;

import com.fentavio.ads.gps.GpsHelper;

/**
 * Body of the initialize events; ad requests carry the same device fields.
 */
public class PingParams {
    private final String appId;
    private final String eventType;
    private final String sdkVersion = Helper.getSDKVersion();
    private final String advertisingId;
    private final String deviceId;
    private final String packageName;

    /**
     * Protected so ASAdRequest can reuse it with a null event type; other callers go through
     * generate.
     */
    protected PingParams(Context context, String appId, String eventType) {
        this.appId = appId;
        this.eventType = eventType;
        advertisingId = GpsHelper.getAdvertisingId(context);
        deviceId = Helper.generateUniqueID(context);
        packageName = context.getPackageName();
    }

    public static PingParams generate(Context context, String appId, String eventType) {
        return new PingParams(context, appId, eventType);
    }
}
