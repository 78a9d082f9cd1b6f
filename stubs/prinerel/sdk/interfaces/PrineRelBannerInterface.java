// Stand-in for the PrineRel mediation SDK's banner adapter type; load, getView and destroy are the
// host's calls into the adapter.
package prinerel.sdk.interfaces;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

import prinerel.sdk.base.BannerResponseItem;
import prinerel.sdk.base.PrineRel;

public abstract class PrineRelBannerInterface extends PrineRelAdInterface {
    public abstract boolean loadBanner(WeakReference<Activity> mWeakActivity);

    public abstract boolean isSafeForCache();

    protected abstract void destroyBanner();

    protected abstract View getBannerAdView(WeakReference<Activity> mWeakActivity);

    public boolean load(BannerResponseItem item) {
        mBannerResponseItem = item;
        return loadBanner(new WeakReference<>(PrineRel.getInstance().getActivity()));
    }

    public View getView() {
        return getBannerAdView(new WeakReference<>(PrineRel.getInstance().getActivity()));
    }

    public void destroy() {
        destroyBanner();
    }
}
