/*
 * Runs the network adapters end to end against the test server: banner layout, click and destroy;
 * interstitial show before and after loading; and rewarded video closed after and before its end.
 * Each case checks the adapter's report list and the tracking requests.
 */
package prinerel.sdk.networkadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import com.fentavio.ads.AdsTestBase;
import com.fentavio.ads.banner.AdView;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import prinerel.sdk.base.BannerResponseItem;
import prinerel.sdk.base.PrineRel;

public class AdaptersTest extends AdsTestBase {
    @Before
    public void startNetwork() {
        PrineRel.start(activity);
        new PrineRelFentavioInitAdapter().initialize(activity, new String[]{"app-1"});
    }

    @Test
    public void bannerAdapterShowsAMediumRectangleAndReportsClickAndFailure() throws Exception {
        PrineRelFentavioBannerAdapter banner = new PrineRelFentavioBannerAdapter();
        // Height 250 is expected to give MEDIUM_RECTANGLE, hence the 300 by 250 layout asserted
        // below.
        banner.load(new BannerResponseItem("banner-1", 250));
        PrineRelFentavioBannerAdapter missing = new PrineRelFentavioBannerAdapter();
        // The server has no ad for this unit, so this adapter must report fail.
        missing.load(new BannerResponseItem("unknown", 50));
        await(() -> banner.reports.contains("ready") && missing.reports.contains("fail") && count("track/banner-1/impression") == 1);
        // The adapter's view holds the AdView at index 0, which holds the WebView.
        AdView view = (AdView) ((ViewGroup) banner.getView()).getChildAt(0);
        WebView webView = (WebView) view.getChildAt(0);
        assertEquals(300, view.getLayoutParams().width);
        assertEquals(250, webView.getLayoutParams().height);
        assertEquals("<html><body>Ad banner-1</body></html>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        // ACTION_UP on the WebView opens the click URL and reports click.
        tap(webView);
        Intent click = shadowOf(activity).getNextStartedActivity();
        assertTrue(click.getAction().equals(Intent.ACTION_VIEW) && click.getDataString().endsWith("/click/banner-1"));
        assertEquals(List.of("ready", "click"), banner.reports);
        banner.destroy();
        assertNull(banner.getView());
        assertEquals(0, view.getChildCount());
    }

    @Test
    public void fullScreenAdapterShowsOnlyLoadedAdsAndReportsDismissAndReward() throws Exception {
        PrineRelFentavioFullScreenAdapter interstitial = new PrineRelFentavioFullScreenAdapter();
        interstitial.load("fullscreen_banner", new BannerResponseItem("interstitial-1", 0));
        // Showing before the load finishes reports failToShow.
        interstitial.show();
        await(() -> interstitial.reports.contains("ready"));
        interstitial.show();
        // Index 0 is the Close button; the dismissal it causes reports dismiss.
        dialogView(0).performClick();
        await(() -> interstitial.reports.contains("dismiss") && count("track/interstitial-1/impression") == 1);
        assertEquals(List.of("failToShow", "ready", "dismiss"), interstitial.reports);
        interstitial.destroy();

        PrineRelFentavioFullScreenAdapter video = new PrineRelFentavioFullScreenAdapter();
        // The first pass plays to the end and the second closes early, so only the first may
        // report complete.
        for (boolean toTheEnd : new boolean[]{true, false}) {
            video.load("fullscreen_video", new BannerResponseItem("video-1", 0));
            // The adapter is reused, so reports accumulate and only the last entry is checked.
            await(() -> video.reports.toString().endsWith("ready]"));
            video.show();
            if (toTheEnd)
                shadowOf((VideoView) dialogView(1)).getOnCompletionListener().onCompletion(null);
            dialogView(0).performClick();
            await(() -> video.reports.toString().endsWith("dismiss]"));
        }
        assertEquals(List.of("ready", "complete", "dismiss", "ready", "dismiss"), video.reports);
        // Both shows send impression and start tracking, but only the completed one sends
        // complete.
        await(() -> count("track/video-1/impression") == 2 && count("track/video-1/start") == 2
                && count("track/video-1/complete") == 1);
    }
}
