/*
 * Sends one ad request per load call and reports either the parsed ad or an AdRequest error code
 * to that call's Listener, since each load makes its own AdLoader. Results arrive on the main
 * thread, so listeners can use the WebView, touch and Dialog helpers below right away. Tracking
 * URLs go out on the same service without waiting for an answer.
 */
package com.fentavio.ads.api;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fentavio.ads.common.AdRequest;
import com.fentavio.ads.common.AdSize;
import com.fentavio.ads.data.ASAdRequest;
import com.fentavio.ads.data.ASAdResponse;
import com.fentavio.ads.logging.ASLog;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shared by AdView, InterstitialAd and RewardedVideoAd: loads one ad, maps failures to AdRequest's
 * error codes, and builds and tracks the views that show it.
 */
public class AdLoader implements Callback<ASAdResponse> {
    public interface Listener {
        void onAdLoaded(ASAdResponse ad);

        void onAdFailedToLoad(int errorCode);
    }

    /**
     * Every result is posted to the main looper, so all callbacks here run on the UI thread.
     */
    private static final AdServerService service = new Retrofit.Builder()
            .baseUrl(AdServerService.DUMMY_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
            .build().create(AdServerService.class);

    /**
     * Any HTTP answer is ignored, error statuses included; only transport failures are logged.
     */
    private static final Callback<ResponseBody> trackingCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            ASLog.e("Failed to send tracking event: " + t);
        }
    };

    private final Listener listener;

    AdLoader(Listener listener) {
        this.listener = listener;
    }

    public static void load(Context context, AdRequest request, String adUnitId, String adType, AdSize size, Listener listener) {
        ASLog.d("Requesting " + adType + " ad for " + adUnitId);
        // The AdRequest picks the target URL; size is null for interstitial and video requests.
        service.sendAdRequest(request.getRequestURL(context),
                new ASAdRequest(context, adUnitId, adType, request.getAdFormats(), size)).enqueue(new AdLoader(listener));
    }

    @Override
    public void onResponse(Call<ASAdResponse> call, Response<ASAdResponse> response) {
        ASAdResponse ad = response.body();
        // Status comes first because Retrofit gives no body for non-2xx answers: 503 gives
        // INTERNAL_ERROR, 404 gives INVALID_REQUEST, and a 2xx ad with neither markup nor video
        // URL gives NO_FILL. Since && binds tighter than ||, an ad with only a video URL still
        // loads.
        if (response.code() >= 500)
            fail(AdRequest.ERROR_CODE_INTERNAL_ERROR);
        else if (response.code() >= 400)
            fail(AdRequest.ERROR_CODE_INVALID_REQUEST);
        else if (ad == null || ad.getMarkup() == null && ad.getVideoUrl() == null)
            fail(AdRequest.ERROR_CODE_NO_FILL);
        else
            listener.onAdLoaded(ad);
    }

    @Override
    public void onFailure(Call<ASAdResponse> call, Throwable t) {
        // Gson reports an unreadable answer as an IOException too.
        fail(t instanceof IOException && !(t instanceof MalformedJsonException)
                ? AdRequest.ERROR_CODE_NETWORK_ERROR : AdRequest.ERROR_CODE_INTERNAL_ERROR);
    }

    private void fail(int errorCode) {
        ASLog.e("Ad failed to load: " + errorCode);
        listener.onAdFailedToLoad(errorCode);
    }

    public static void sendImpression(String url) {
        // Null URLs are skipped, so ads without tracking send nothing.
        if (url != null)
            service.sendImpression(url).enqueue(trackingCallback);
    }

    public static void sendVideoTrackingEvent(String url) {
        if (url != null)
            service.sendVideoTrackingEvent(url).enqueue(trackingCallback);
    }

    /**
     * A tap opens the click URL in the browser, then runs leftApplication.
     */
    public static void openClickOnTap(View view, String clickUrl, Runnable leftApplication) {
        // Returning true consumes every touch, so the view never scrolls or follows links itself;
        // only ACTION_UP with a click URL opens the browser.
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && clickUrl != null) {
                // FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an Activity.
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                leftApplication.run();
            }
            return true;
        });
    }

    public static WebView createWebView(Context context, ASAdResponse ad, Runnable leftApplication) {
        WebView webView = new WebView(context);
        webView.loadDataWithBaseURL(null, ad.getMarkup(), "text/html", "utf-8", null);
        openClickOnTap(webView, ad.getClickUrl(), leftApplication);
        return webView;
    }

    /**
     * Shows content full screen under a Close button; onClose runs on dismiss.
     */
    public static Dialog showFullScreen(Context context, View content, Runnable onClose) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(close);
        // Height 0 with weight 1 gives the content all the space below the button; Close sits at
        // index 0 and the content at index 1.
        layout.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        dialog.setContentView(layout);
        // As a dismiss listener, onClose runs on every dismissal, including the back key or a
        // caller's dismiss, not only the button.
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }
}
