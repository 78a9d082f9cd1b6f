// Stand-in for the PrineRel mediation SDK's full-screen adapter type; load, show and destroy are
// the host's calls into the adapter, by zone type.
package prinerel.sdk.interfaces;

import prinerel.sdk.base.BannerResponseItem;

public abstract class PrineRelFullScreenInterface extends PrineRelAdInterface {
    private boolean video;

    protected abstract void loadInterstitial();

    public abstract void showInterstitial();

    protected abstract void loadVideo();

    protected abstract void showVideo();

    protected abstract void destroyInterstitial();

    protected abstract void destroyVideo();

    public void load(String zoneType, BannerResponseItem item) {
        mBannerResponseItem = item;
        video = zoneType.equals("fullscreen_video");
        if (video)
            loadVideo();
        else
            loadInterstitial();
    }

    public void show() {
        if (video)
            showVideo();
        else
            showInterstitial();
    }

    public void destroy() {
        if (video)
            destroyVideo();
        else
            destroyInterstitial();
    }
}
