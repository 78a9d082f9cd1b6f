/*
 * Banner that loads through AdLoader with itself as listener. On success it swaps in a new WebView
 * sized from the AdSize, sends the impression and then notifies its AdListener.
 */
package com.fentavio.ads.banner;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.fentavio.ads.api.AdLoader;
import com.fentavio.ads.common.AdListener;
import com.fentavio.ads.common.AdRequest;
import com.fentavio.ads.common.AdSize;
import com.fentavio.ads.data.ASAdResponse;

/**
 * Banner view: shows the loaded ad's markup in a WebView of the ad size.
 */
public class AdView extends FrameLayout implements AdLoader.Listener {
    private String adUnitId;
    private AdSize adSize = AdSize.BANNER;
    /**
     * A no-op default, so callbacks need no null check when no listener is set.
     */
    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdLoader.load(getContext(), request, adUnitId, "banner", adSize, this);
    }

    public void destroy() {
        // Expects child 0 to be the WebView added by onAdLoaded.
        if (getChildCount() > 0)
            ((WebView) getChildAt(0)).destroy();
        removeAllViews();
    }

    @Override
    public void onAdLoaded(ASAdResponse ad) {
        // Releases the previous ad first, so a reload leaves one child.
        destroy();
        float density = getResources().getDisplayMetrics().density;
        // AdSize is in dip: BANNER 320x50 at density 2.0 becomes 640x100 pixels.
        addView(AdLoader.createWebView(getContext(), ad, adListener::onAdLeftApplication),
                new LayoutParams(Math.round(adSize.getWidth() * density), Math.round(adSize.getHeight() * density)));
        AdLoader.sendImpression(ad.getImpressionUrl());
        adListener.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adListener.onAdFailedToLoad(errorCode);
    }
}
