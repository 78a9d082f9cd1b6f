/*
 * Walks through a host app's use of the adapters: start and initialize, then load a banner, an
 * interstitial and a rewarded video. It shows each full-screen ad and closes it, then prints every
 * adapter's reports and the requests the server received.
 */
package prinerel.sdk.networkadapter;

import static org.robolectric.Shadows.shadowOf;

import android.widget.VideoView;

import com.fentavio.ads.AdsTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import prinerel.sdk.base.BannerResponseItem;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelLog;

/**
 * The host's part; AdsTestBase starts the stand-in server with its inventory.
 */
public class PrineRelHostExample extends AdsTestBase {
    @Test
    public void run() throws Exception {
        // Sends Robolectric's log output to the console, so the SDK's log lines print with the
        // results.
        ShadowLog.stream = System.out;
        PrineRel.start(activity);
        PrineRelLog.setAdNetworkLogsEnabled(true);
        new PrineRelFentavioInitAdapter().initialize(activity, new String[]{"example-app"});
        PrineRelFentavioBannerAdapter banner = new PrineRelFentavioBannerAdapter();
        banner.load(new BannerResponseItem("banner-1", 50));
        PrineRelFentavioFullScreenAdapter interstitial = new PrineRelFentavioFullScreenAdapter();
        interstitial.load("fullscreen_banner", new BannerResponseItem("interstitial-1", 0));
        PrineRelFentavioFullScreenAdapter video = new PrineRelFentavioFullScreenAdapter();
        video.load("fullscreen_video", new BannerResponseItem("video-1", 0));
        // Waits until the three adapters have three reports between them, one per finished load.
        await(() -> banner.reports.size() + interstitial.reports.size() + video.reports.size() == 3);
        activity.setContentView(banner.getView());
        interstitial.show();
        dialogView(0).performClick();
        video.show();
        // Runs the end-of-playback path so the reward callbacks fire before the close.
        shadowOf((VideoView) dialogView(1)).getOnCompletionListener().onCompletion(null);
        dialogView(0).performClick();
        await(() -> video.reports.contains("dismiss") && count("track/video-1/complete") == 1);
        System.out.println("banner: " + banner.reports + "\ninterstitial: " + interstitial.reports + "\nvideo: " + video.reports
                + "\nThe server received:");
        SERVER.requests.forEach(System.out::println);
    }
}
