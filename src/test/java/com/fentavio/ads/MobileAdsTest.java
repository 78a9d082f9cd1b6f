/*
 * Checks which startup requests MobileAds.initialize sends for a given stored SDK_VERSION and
 * advertising id, that the stored version gets updated, and how the log settings filter what
 * reaches the Android log.
 */
package com.fentavio.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fentavio.ads.common.MobileAds;
import com.fentavio.ads.gps.GpsHelper;
import com.fentavio.ads.logging.ASLog;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.logging.Level;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.networkadapter.PrineRelFentavioInitAdapter;

public class MobileAdsTest extends AdsTestBase {
    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    private boolean sent(String eventType) {
        return SERVER.requests.stream().anyMatch(r -> r.contains("\"eventType\":\"" + eventType + "\""));
    }

    private boolean stored() {
        // True once initialize has stored the current SDK version, 1.1.0.
        return preferences().getString("SDK_VERSION", "").equals("1.1.0");
    }

    private void start(String storedVersion) {
        MobileAds.instance = null;
        SERVER.requests.clear();
        // commit writes at once, so initialize reads this value; putString with null removes the
        // key, as on a first install.
        preferences().edit().putString("SDK_VERSION", storedVersion).commit();
        MobileAds.initialize(activity, "app-1");
    }

    @Test
    public void firstStartSendsInstallOnceTheAdvertisingIdIsKnown() throws Exception {
        MobileAds.initialize(activity, "app-1");
        // The first recorded request must already carry the fetched advertising id, and an
        // initialized event must be sent.
        await(() -> count("initialize/session") == 1 && MobileAds.getInstance().getConf() != null && stored());
        assertEquals(1, count("initialize/sdk"));
        assertTrue(SERVER.requests.get(0).contains(GpsHelper.getAdvertisingId(activity)) && sent("initialized"));
    }

    @Test
    public void storedVersionAndAdvertisingIdDecideTheEvents() throws Exception {
        // With a stored id, the id fetch triggers no further sdk event, so each start below is
        // judged on the stored version alone.
        preferences().edit().putString("ADVERTISING_ID", "known").commit();
        // Same version: a session request only, with no sdk event.
        start("1.1.0");
        await(() -> count("initialize/session") == 1);
        assertEquals(0, count("initialize/sdk"));
        // Older version: an upgraded event is sent and the stored version is updated.
        start("1.0.0");
        await(() -> count("initialize/session") == 1 && sent("upgraded") && stored());
        start(null);
        await(() -> count("initialize/session") == 1 && sent("initialized"));
        // The pause gives a late second event time to arrive before the count demands exactly one.
        Thread.sleep(100);
        assertEquals(1, count("initialize/sdk"));
    }

    @Test
    public void logLevelDecidesWhatReachesTheAndroidLog() {
        MobileAds.setLogEnabled(true);
        ASLog.d("shown");
        MobileAds.setLogEnabled(false);
        ASLog.e("hidden");
        MobileAds.setLogLevel(Level.SEVERE);
        ASLog.d("hidden");
        ASLog.e("error");
        // Types 3 and 6 are Log.DEBUG and Log.ERROR; lines starting with "SDK Log" are left out,
        // so only the four calls here are compared.
        assertEquals("[3 shown, 6 error]", ShadowLog.getLogsForTag("FentaVio").stream()
                .filter(l -> !l.msg.startsWith("SDK Log")).map(l -> l.type + " " + l.msg).toList().toString());
    }

    @Test
    public void initAdapterStartsTheSdkWithTheFirstIdAndFullLogging() throws Exception {
        MobileAds.setLogLevel(Level.SEVERE);
        PrineRel.start(activity);
        PrineRelLog.setAdNetworkLogsEnabled(true);
        // Given two ids, the adapter starts the SDK with the first, and enabling network logs
        // beforehand overrides the SEVERE level set above.
        new PrineRelFentavioInitAdapter().initialize(activity, new String[]{"app-1", "app-2"});
        assertEquals("app-1", MobileAds.getAppId());
        assertTrue(ShadowLog.getLogsForTag("FentaVio").stream().anyMatch(l -> l.type == Log.DEBUG));
        await(() -> count("initialize/session") == 1);
    }
}
