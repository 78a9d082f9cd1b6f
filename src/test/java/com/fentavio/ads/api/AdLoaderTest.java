/*
 * Exercises AdLoader.load against the test server and calls its callbacks directly, recording each
 * result, markup or error code, in arrival order.
 */
package com.fentavio.ads.api;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.fentavio.ads.AdsTestBase;
import com.fentavio.ads.BuildConfig;
import com.fentavio.ads.common.AdRequest;
import com.fentavio.ads.common.MobileAds;
import com.fentavio.ads.data.ASAdResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import java.lang.annotation.Annotation;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdLoaderTest extends AdsTestBase {
    private final List<Object> events = new ArrayList<>();
    private final AdLoader.Listener listener = new AdLoader.Listener() {
        @Override
        public void onAdLoaded(ASAdResponse ad) {
            events.add(ad.getMarkup());
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            events.add(errorCode);
        }
    };

    @Before
    public void initialize() {
        // Sets the app id that ASAdRequest reads into every request body.
        MobileAds.initialize(activity, "app-1");
    }

    private void load(String adUnitId, AdRequest request) {
        AdLoader.load(activity, request, adUnitId, "banner", null, listener);
    }

    @Test
    public void testDevicesAndEmulatorsGetTestAds() throws Exception {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // A fingerprint starting with "generic" marks an emulator, so even a request without test
        // devices gets the test URL.
        ShadowBuild.setFingerprint("generic/sdk_gphone64/emu64a:15");
        assertEquals(BuildConfig.API_TEST_URL, new AdRequest.Builder().build().getRequestURL(activity));
        ShadowBuild.reset();
        // With the emulator flag reset, listing the device's ANDROID_ID as a test device gets the
        // test markup.
        load("banner-1", new AdRequest.Builder().addTestDevice("device-1").build());
        await(() -> events.size() == 1);
        assertEquals(List.of("<html><body>Test ad banner-1</body></html>"), events);
    }

    @Test
    public void failuresMapToAdRequestErrorCodes() throws Exception {
        load("unknown", new AdRequest.Builder().build());
        // Each await fixes the order: an unknown unit gives NO_FILL, and a null unit gives
        // INVALID_REQUEST.
        await(() -> events.size() == 1);
        load(null, new AdRequest.Builder().build());
        await(() -> events.size() == 2);
        // The callbacks never read the Call, so null is passed.
        AdLoader loader = new AdLoader(listener);
        loader.onFailure(null, new ConnectException());
        try {
            // Whatever the Gson converter throws on non-JSON text goes to onFailure and must map
            // to INTERNAL_ERROR.
            GsonConverterFactory.create().responseBodyConverter(ASAdResponse.class, new Annotation[0], null)
                    .convert(ResponseBody.create(null, "<html>"));
        } catch (Exception e) {
            loader.onFailure(null, e);
        }
        // Retrofit's error responses carry no body, and 503 falls in the 5xx branch.
        loader.onResponse(null, Response.error(503, ResponseBody.create(null, "")));
        assertEquals(List.of(AdRequest.ERROR_CODE_NO_FILL, AdRequest.ERROR_CODE_INVALID_REQUEST, AdRequest.ERROR_CODE_NETWORK_ERROR,
                AdRequest.ERROR_CODE_INTERNAL_ERROR, AdRequest.ERROR_CODE_INTERNAL_ERROR), events);
    }
}
