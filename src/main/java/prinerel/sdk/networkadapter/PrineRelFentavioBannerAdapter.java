/*
 * Loads a banner for the mediation layer. An AdView is wrapped in a RelativeLayout sized from the
 * zone. Its listener events are forwarded to the base class onAmr callbacks, and the container is
 * later returned as the banner view.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelUtil;
import prinerel.sdk.interfaces.PrineRelBannerInterface;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.fentavio.ads.banner.AdView;
import com.fentavio.ads.common.AdListener;
import com.fentavio.ads.common.AdRequest;
import com.fentavio.ads.common.AdSize;

import java.lang.ref.WeakReference;

public class PrineRelFentavioBannerAdapter extends PrineRelBannerInterface {

    @Override
    public boolean loadBanner(WeakReference<Activity> mWeakActivity) {
        RelativeLayout container = new RelativeLayout(mWeakActivity.get());
        // The AdView is created from the PrineRel activity, not the weak activity passed in, while
        // the container uses the passed one.
        final AdView adView = new AdView(PrineRel.getInstance().getActivity());

        adView.setAdUnitId(mBannerResponseItem.AdSpaceId);
        mAd1 = adView;
        // Defaults to 320x50 dp. Only a ZoneSize of exactly 250 switches to a 300x250 medium
        // rectangle; any other value keeps the default params.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(PrineRelUtil.getDip(320), PrineRelUtil.getDip(50));
        if (mBannerResponseItem.ZoneSize == 250) {
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            params = new RelativeLayout.LayoutParams(PrineRelUtil.getDip(300), PrineRelUtil.getDip(250));
        }
        // Pins the ad to the bottom centre of the container.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        container.addView(adView, params);
        // mAd holds the container that getBannerAdView returns, while mAd1 keeps the AdView so
        // destroyBanner can destroy it.
        mAd = container;
        adView.setAdListener(new AdListener() {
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

            // Leaving the application is reported as the click; opened and closed events are
            // ignored for banners.
            @Override
            public void onAdLeftApplication() {
                onAmrClick();
            }

            @Override
            public void onAdClosed() {
            }
        });

        // If this fixed ID equals the device's generated ID, AdRequest routes the request to the
        // test URL.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YXBwc20tODhlODRkNzM2YWRmNGNiNA==").build();
        adView.loadAd(adRequest);

        // Returns before loading ends; success or failure arrives later through the listener.
        return true;
    }

    @Override
    public boolean isSafeForCache() {
        return false;
    }

    @Override
    protected void destroyBanner() {
        // Only the AdView is destroyed; the container is just released.
        if (mAd1 != null) {
            ((AdView) mAd1).destroy();
        }
        mAd = null;
        mAd1 = null;
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> mWeakActivity) {
        return (View) mAd;

    }
}
