/*
 * Keeps one process-wide SDK object that is created on the first initialize call and reused
 * afterwards. Each initialize compares the SDK version stored in default SharedPreferences with
 * the running one, then sends an "initialized" or "upgraded" SDK event, a session event, or both.
 * Answers are handled asynchronously in Retrofit callbacks. A successful SDK event stores the
 * current version, and a session answer can install the server Conf. Omid activation and an
 * advertising-info fetch are also triggered on every call.
 */
package com.fentavio.ads.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fentavio.ads.BuildConfig;
import com.fentavio.ads.api.AdServerService;
import com.fentavio.ads.data.Conf;
import com.fentavio.ads.data.Helper;
import com.fentavio.ads.data.PingParams;
import com.fentavio.ads.data.SessionInitResponse;
import com.fentavio.ads.gps.GpsHelper;
import com.fentavio.ads.gps.Identifier;
import com.fentavio.ads.logging.ASLog;
import com.iab.omid.library.appsamurai.Omid;

import java.util.logging.Level;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MobileAds {
    private static final String SHARED_PREF_SDK_VERSION = "SDK_VERSION";


    /**
     * Set only inside the session callback, so calls made before the first answer arrives each
     * send another session request.
     */
    private boolean sessionInitialized = false;
    private boolean omidActivated = false;


    private Context context;
    private String appId;
    private AdServerService service;
    private Conf conf;

    /**
     * Null until initialize runs, so getAppId must not be called before then or it throws
     * NullPointerException.
     */
    public static MobileAds instance;
    private static final String EVENT_TYPE_UPGRADED = "upgraded";
    private static final String EVENT_TYPE_INITIALIZED = "initialized";

    private MobileAds(Context context, String appId) {
        this.context = context;
        this.appId = appId;

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BuildConfig.API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(AdServerService.class);
    }

    /**
     * Later calls reuse the first instance and ignore their context and appId, but still rerun the
     * version check and start a new advertising-info fetch.
     */
    public static void initialize(Context context, String appId) {
        if (instance == null) {
            ASLog.d("App Samurai Mobile Ads Initialized With ID : " + appId + " v" + Helper.getSDKVersion());
            ASLog.d("Use AdRequest.Builder.addTestDevice(\"" + Helper.generateUniqueID(context) + "\") to get test ads on this device.");
            instance = new MobileAds(context, appId);
        }
        instance.initialize();

        // Start fetching the advertising info right away
        Identifier identifier = new Identifier(context);
        identifier.getAdvertisingInfo();
    }

    /**
     * Set FentaVio log level.
     *
     * @param level log level
     */
    public static void setLogLevel(Level level) {
        ASLog.setSdkHandlerLevel(level);
    }

    /**
     * Enable or disable FentaVio logging.
     *
     * @param enable log enable disable
     */
    public static void setLogEnabled(boolean enable) {
        // Enabling raises the level before logging and disabling logs before switching off, so
        // both messages are actually emitted.
        if (enable){
            ASLog.setSdkHandlerLevel(Level.ALL);
            ASLog.d("SDK Log Enabled");
        }else {
            ASLog.d("SDK Log Disabled");
            ASLog.setSdkHandlerLevel(Level.OFF);
        }
    }

    public static MobileAds getInstance() {
        return instance;
    }

    public static String getAppId() {
        return instance.appId;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static String getSDKVersion() {
        return Helper.getSDKVersion();
    }

    /**
     * Three cases are handled. If nothing is stored and the advertising ID is empty, nothing is
     * sent. If "1.0.9" is stored while "1.1.0" runs, an "upgraded" event is sent plus a session.
     * If both are "1.1.0", only a session is sent.
     */
    private void initialize() {
        String currentVersion = Helper.getSDKVersion();
        String latestVersion = getLatestSDKVersion();

        ASLog.d("Current SDK Version: " + currentVersion + "  Latest SDK Version: " + latestVersion);

        // Check if installation event or "SDK upgrade" event should be sent
        if (latestVersion == null) {
            // Nothing is stored in this branch, so the next initialize or
            // sendInitializeSDKIfNeeded finds a null version and tries again.
            if (GpsHelper.getAdvertisingId(context).isEmpty()) {
                ASLog.d("Wait for AdvertisingId");
                // No need to sent initialize event immediately, if AdvertisingId is not ready
            } else {
                sendInitializeSDK(EVENT_TYPE_INITIALIZED);
                sendInitializeSession();
            }
        } else if (!currentVersion.equals(latestVersion)) {
            sendInitializeSDK(EVENT_TYPE_UPGRADED);
            sendInitializeSession();
        } else {
            // Send Session Init Request
            sendInitializeSession();
        }
        // Runs on every path; the omidActivated guard keeps it to one successful activation.
        activateOmid();
    }

    private void sendInitializeSession() {
        if (!sessionInitialized) {
            ASLog.d("Sending Initialize Session Event");
            // Session pings pass a null event type; only SDK events carry "initialized" or
            // "upgraded".
            Call<SessionInitResponse> call = service.sendSessionInitialize(generatePingParams(null));
            call.enqueue(new Callback<SessionInitResponse>() {
                @Override
                public void onResponse(Call<SessionInitResponse> call, Response<SessionInitResponse> response) {
                    ASLog.d("Initialize Session Event Sent Successfully!");
                    // Retrofit calls onResponse for any HTTP status, error codes included, so an
                    // error reply also marks the session as initialized.
                    sessionInitialized = true;
                    // Conf is replaced only when the body and its conf are both present; otherwise
                    // the earlier value stays.
                    if (response.body() != null && response.body().getConf() != null)
                        setConf(response.body().getConf());
                }

                @Override
                public void onFailure(Call<SessionInitResponse> call, Throwable t) {
                    ASLog.e("Failed to Sent Initialize Session!");
                }
            });
        }
    }

    private void sendInitializeSDK(final String eventType) {
        ASLog.d("Sending Initialize SDK Event " + eventType);

        Call<ResponseBody> call = service.sendSDKInitialize(generatePingParams(eventType));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Runs on any HTTP status. Once the current version is stored, later launches of
                // the same version send only a session. On a network failure nothing is stored, so
                // the event is repeated next time.
                writeLatestSDKVersion();
                ASLog.d("Initialize SDK Event Successfully!");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ASLog.e("Failed to Sent Initialize SDK!");
            }
        });
    }

    private PingParams generatePingParams(String eventType) {
        return PingParams.generate(context, appId, eventType);
    }

    private String getLatestSDKVersion() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A null result means no SDK event has ever received an answer on this device.
        return preferences.getString(SHARED_PREF_SDK_VERSION, null);
    }

    private void writeLatestSDKVersion() {
        String currentVersion = Helper.getSDKVersion();
        ASLog.d("Writing Latest SDK Version to Shared Pref V" + currentVersion);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(SHARED_PREF_SDK_VERSION, currentVersion);
        // apply() writes in the background, so a read made immediately afterwards sees the new
        // value only through the in-memory preferences.
        editor.apply();
    }

    /**
     * Send Initialize SDK Event if needed.
     */
    public void sendInitializeSDKIfNeeded() {
        // Acts only when no version is stored, which covers the case where initialize waited for
        // the advertising ID. If a version exists, nothing is sent, not even a session.
        ASLog.d("Send Initialize SDK If Needed");
        if (getLatestSDKVersion() == null){
            sendInitializeSDK(EVENT_TYPE_INITIALIZED);
            sendInitializeSession();
        }
    }

    /**
     * @return SDK config object returned from server
     */
    public Conf getConf() {
        // Null until a session answer carries a conf.
        return conf;
    }

    public void setConf(Conf conf) {
        this.conf = conf;
    }

    /**
     * Activate Omid framework
     */
    private void activateOmid() {
        if (!omidActivated) {
            try {
                // A false result, or an IllegalArgumentException, leaves the flag false, so the
                // next initialize tries activation again.
                omidActivated = Omid.activateWithOmidApiVersion(Omid.getVersion(), context);
                if (!omidActivated)
                    ASLog.e("Omid SDK failed to activate");
                else
                    ASLog.d("Omid SDK activated successfully");
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
