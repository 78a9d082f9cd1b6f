// Stand-in for the PrineRel mediation SDK: the fields and callbacks that its ad adapters share. A
// callback records and logs what the adapter reported.
package prinerel.sdk.interfaces;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import prinerel.sdk.base.BannerResponseItem;

public abstract class PrineRelAdInterface {
    public Object mAd;
    public Object mAd1;
    public BannerResponseItem mBannerResponseItem;
    public final List<String> reports = new CopyOnWriteArrayList<>();

    private void report(String event) {
        reports.add(event);
        Log.i("PrineRel", getClass().getSimpleName() + ": " + event);
    }

    protected void onAmrReady() {
        report("ready");
    }

    protected void onAmrFail() {
        report("fail");
    }

    protected void onAmrClick() {
        report("click");
    }

    protected void onAmrDismiss() {
        report("dismiss");
    }

    protected void onAmrFailToShow() {
        report("failToShow");
    }

    protected void onAmrComplete() {
        report("complete");
    }
}
