/*
 * Holds at most one loaded ad: onAdLoaded stores it, show consumes it into a full-screen dialog
 * and sends its impression, and destroy dismisses any open dialog.
 */
package com.fentavio.ads.interstitial;

import android.app.Dialog;
import android.content.Context;

import com.fentavio.ads.api.AdLoader;
import com.fentavio.ads.common.AdListener;
import com.fentavio.ads.common.AdRequest;
import com.fentavio.ads.data.ASAdResponse;

/**
 * Full-screen ad: show puts the loaded markup on a dialog with a Close button.
 */
public class InterstitialAd implements AdLoader.Listener {
    private final Context context;
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private ASAdResponse ad;
    private Dialog dialog;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // No size: the full-screen dialog decides the layout.
        AdLoader.load(context, request, adUnitId, "interstitial", null, this);
    }

    public boolean isLoaded() {
        return ad != null;
    }

    public void show() {
        // Needs a loaded ad, since ad is read without a check. Clearing it afterwards makes
        // isLoaded false, so each load allows one show.
        dialog = AdLoader.showFullScreen(context,
                AdLoader.createWebView(context, ad, adListener::onAdLeftApplication), adListener::onAdClosed);
        AdLoader.sendImpression(ad.getImpressionUrl());
        ad = null;
        adListener.onAdOpened();
    }

    public void destroy() {
        // Dismissing runs the dialog's dismiss listener, so destroy also fires onAdClosed for an
        // open ad.
        if (dialog != null)
            dialog.dismiss();
        ad = null;
    }

    @Override
    public void onAdLoaded(ASAdResponse ad) {
        this.ad = ad;
        adListener.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adListener.onAdFailedToLoad(errorCode);
    }
}
