/*
 * Loads a video ad through AdLoader and, on show, plays it in a full-screen dialog with
 * impression, start and complete tracking. Listener callbacks fire in the order opened, then
 * started, then completed and rewarded only if playback reaches its end.
 */
package com.fentavio.ads.reward;

import android.content.Context;
import android.net.Uri;
import android.widget.VideoView;

import com.fentavio.ads.api.AdLoader;
import com.fentavio.ads.common.AdRequest;
import com.fentavio.ads.data.ASAdResponse;

/**
 * Rewarded video: show plays the loaded video full screen; the reward follows its end.
 */
public class RewardedVideoAd implements AdLoader.Listener {
    private final Context context;
    private String adUnitId;
    /**
     * Must be set before load and show, since callbacks call it without a null check.
     */
    private RewardedVideoAdListener listener;
    private ASAdResponse ad;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdLoader.load(context, request, adUnitId, "video", null, this);
    }

    public boolean isLoaded() {
        return ad != null;
    }

    public void show() {
        // The field is cleared before anything else, so isLoaded turns false at once while the
        // callbacks keep the shown ad.
        ASAdResponse shown = ad;
        ad = null;
        VideoView video = new VideoView(context);
        AdLoader.openClickOnTap(video, shown.getClickUrl(), listener::onRewardedVideoAdLeftApplication);
        // Fires only at the end of playback; closing early sends no complete event and no reward.
        video.setOnCompletionListener(player -> {
            AdLoader.sendVideoTrackingEvent(shown.getTrackingUrl("complete"));
            listener.onRewardedVideoCompleted();
            listener.onRewarded();
        });
        AdLoader.showFullScreen(context, video, listener::onRewardedVideoAdClosed);
        AdLoader.sendImpression(shown.getImpressionUrl());
        listener.onRewardedVideoAdOpened();
        video.setVideoURI(Uri.parse(shown.getVideoUrl()));
        video.start();
        AdLoader.sendVideoTrackingEvent(shown.getTrackingUrl("start"));
        listener.onRewardedVideoStarted();
    }

    @Override
    public void onAdLoaded(ASAdResponse ad) {
        this.ad = ad;
        listener.onRewardedVideoAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        listener.onRewardedVideoAdFailedToLoad(errorCode);
    }
}
