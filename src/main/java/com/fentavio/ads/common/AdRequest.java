package com.fentavio.ads.common;

import android.content.Context;

import com.fentavio.ads.BuildConfig;
import com.fentavio.ads.data.Helper;
import com.fentavio.ads.logging.ASLog;

import java.util.ArrayList;

/**
 * Use AdRequest.Builder to create an instance of FentaVio AdRequest.
 */
public final class AdRequest {
    /**
     * Possible error codes when requesting ads.
     */
    /**
     * Something happened internally; for instance, an invalid response was received from the ad server.
     */
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;

    /**
     * The ad request was invalid; for instance, the ad space ID was incorrect.
     */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    /**
     * The ad request was unsuccessful due to network connectivity.
     */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    /**
     * The ad request was unsuccessful because no ad was returned due to lack of ad inventory.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * The builder copies its lists into these, so later builder changes do not affect a request
     * already built.
     */
    private ArrayList<String> testDevices = new ArrayList<>();
    private ArrayList<String> adFormats = new ArrayList<>();


    private AdRequest() {
    }

    public boolean isTestDevice(Context context) {
        // Emulators always count as test devices, whatever ids were added.
        return Helper.isEmulator() || testDevices.contains(Helper.generateUniqueID(context));
    }

    public ArrayList<String> getAdFormats() {
        return adFormats;
    }

    public String getRequestURL(Context context) {
        // Live requests go to API_URL plus "ad"; test devices use the separate full test URL.
        String url = BuildConfig.API_URL + "ad";
        if (isTestDevice(context)) {
            ASLog.d("This request will be sent from a test device.");
            url = BuildConfig.API_TEST_URL;
        }
        return url;
    }

    public static class Builder {
        private ArrayList<String> testDevices = new ArrayList<>();

        private ArrayList<String> adFormats = new ArrayList<>();

        public AdRequest build() {
            AdRequest request = new AdRequest();
            request.testDevices.addAll(testDevices);
            request.adFormats.addAll(adFormats);

            return request;
        }

        /**
         * Duplicates are kept; matching uses contains, so they change nothing.
         */
        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public Builder addAdFormat(String adFormat) {
            adFormats.add(adFormat);
            return this;
        }
    }
}
