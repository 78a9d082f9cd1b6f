/*
 * Callbacks from RewardedVideoAd; onRewarded follows onRewardedVideoCompleted, and closed fires on
 * any dismissal of the video dialog.
 */
package com.fentavio.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewarded();

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoCompleted();
}
