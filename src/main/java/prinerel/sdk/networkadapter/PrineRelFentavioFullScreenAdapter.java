/*
 * Loads and shows interstitial and rewarded video ads for the mediation layer. Both kinds are
 * stored in the shared mAd1 field, and the show and destroy methods cast it back to the type they
 * expect. Each listener maps ad events to the base onAmr callbacks: loaded to ready, failure to
 * fail, leaving the app to click, and closed to dismiss.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;

import com.fentavio.ads.common.AdListener;
import com.fentavio.ads.common.AdRequest;
import com.fentavio.ads.interstitial.InterstitialAd;
import com.fentavio.ads.reward.RewardedVideoAd;
import com.fentavio.ads.reward.RewardedVideoAdListener;

public class PrineRelFentavioFullScreenAdapter extends PrineRelFullScreenInterface {


    @Override
    protected void loadInterstitial() {
        // Built from the mediation layer's activity, not from a caller-supplied one.
        final InterstitialAd interstitialAd = new InterstitialAd(PrineRel.getInstance().getActivity());
        interstitialAd.setAdUnitId(mBannerResponseItem.AdSpaceId);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                onAmrReady();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                onAmrFail();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
                onAmrClick();
            }

            @Override
            public void onAdClosed() {
                onAmrDismiss();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // mAd1 is set only after loadAd has been called, and showInterstitial depends on it.
        mAd1 = interstitialAd;
    }

    @Override
    public void showInterstitial() {
        // Requires an InterstitialAd from loadInterstitial in mAd1. If the ad has not loaded yet,
        // a failure to show is reported instead of waiting.
        if (((InterstitialAd) mAd1).isLoaded())
            ((InterstitialAd) mAd1).show();
        else
            onAmrFailToShow();
    }

    @Override
    protected void loadVideo() {

        final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(PrineRel.getInstance().getActivity());
        rewardedVideoAd.setAdUnitId(mBannerResponseItem.AdSpaceId);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                onAmrReady();
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Closing is reported as a dismiss whether or not a reward was earned.
                onAmrDismiss();
            }

            @Override
            public void onRewarded() {
                // The reward callback, not onRewardedVideoCompleted, signals completion, so
                // completion means the reward was granted.
                onAmrComplete();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                onAmrClick();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                onAmrFail();
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedVideoAd.loadAd(adRequest);
        mAd1 = rewardedVideoAd;
    }

    @Override
    protected void showVideo() {
        // Requires a RewardedVideoAd from loadVideo in mAd1, and reports a failure to show if it
        // has not loaded.
        if (((RewardedVideoAd) mAd1).isLoaded())
            ((RewardedVideoAd) mAd1).show();
        else
            onAmrFailToShow();
    }

    @Override
    protected void destroyInterstitial() {
        if (mAd1 != null) {
            ((InterstitialAd) mAd1).destroy();
            mAd1 = null;
        }
    }

    @Override
    protected void destroyVideo() {
        // Only drops the reference; no destroy call is made on the rewarded ad.
        mAd1 = null;
    }
}
