/*
 * Base for the SDK tests: one ad server, which maps ad unit ids to ad types, is made per test run
 * and reused. Each test resets the MobileAds singleton and the recorded requests and gets a fresh
 * Activity.
 */
package com.fentavio.ads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fentavio.ads.common.MobileAds;
import com.fentavio.platform.MonetizationPlatform;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Starts the run's one stand-in server with its inventory.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdsTestBase {
    public static MonetizationPlatform SERVER;
    protected Activity activity;

    @Before
    public void resetSdk() throws IOException {
        if (SERVER == null)
            SERVER = new MonetizationPlatform(Map.of("banner-1", "banner", "interstitial-1", "interstitial", "video-1", "video"));
        MobileAds.instance = null;
        SERVER.requests.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds. Each round runs the tasks queued on the
        // main looper, where AdLoader delivers results, and the final assert fails the test on
        // timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    public static long count(String request) {
        // Prefix match on recorded requests, e.g. count("initialize/session").
        return SERVER.requests.stream().filter(r -> r.startsWith(request)).count();
    }

    /** 0: Close button, 1: the ad. */
    public static View dialogView(int index) {
        // Content frame, then the LinearLayout built by AdLoader.showFullScreen, then its child.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    public static void tap(View view) {
        // Only ACTION_UP is sent, the one action openClickOnTap reacts to.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
