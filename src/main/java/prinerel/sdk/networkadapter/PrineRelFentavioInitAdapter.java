/*
 * Registers this ad network with the mediation layer and starts the SDK with the first supplied
 * ID.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;

import com.fentavio.ads.common.MobileAds;

import java.util.logging.Level;

public class PrineRelFentavioInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelFentavioInitAdapter() {
        super(true, 1, 15, true, "fullscreen_banner",
                "fullscreen_video",
                "banner_banner");
    }

    @Override
    public void initialize(final Activity activity, String[] idArray) {
        // Marked initialized before the SDK call, whose network events finish asynchronously.
        setAsInitialized();
        if (PrineRelLog.isAdNetworkLogsEnabled()) {
            // Logging is only ever raised here, never lowered.
            MobileAds.setLogLevel(Level.ALL);
        }
        // idArray must hold at least one element, or this throws ArrayIndexOutOfBoundsException.
        MobileAds.initialize(PrineRel.getInstance().getContext(), idArray[0]);
    }

    @Override
    public String getAdapterVersion() {
        return ".a10";
    }

    @Override
    public String getMinSdkVersion() {
        return "1.8.7";
    }
}
