/*
 * Declares the Retrofit endpoints used to talk to the ad server. MobileAds builds the
 * implementation from BuildConfig.API_URL with a Gson converter, so relative paths such as
 * initialize/session resolve under that base.
 */
package com.fentavio.ads.api;

import com.fentavio.ads.data.ASAdRequest;
import com.fentavio.ads.data.ASAdResponse;
import com.fentavio.ads.data.PingParams;
import com.fentavio.ads.data.SessionInitResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * All communication with FentaVio Monetization Platform should be here.
 */
public interface AdServerService {

    String DUMMY_BASE_URL = "http://fentavio.com";

    @Headers({
            "Content-Type: application/json"
    })
    @POST("initialize/session")
    Call<SessionInitResponse> sendSessionInitialize(@Body PingParams params);


    @Headers({
            "Content-Type: application/json"
    })
    @POST("initialize/sdk")
    Call<ResponseBody> sendSDKInitialize(@Body PingParams params);

    @Headers({
            "Content-Type: application/json"
    })
    @POST
    Call<ASAdResponse> sendAdRequest(@Url String url, @Body ASAdRequest request);

    @GET
    @Headers({
            "Content-Type: application/json"
    })
    Call<ResponseBody> get(@Url String url);

    /**
     * These calls are plain GETs to caller-supplied URLs. Bodies come back raw as ResponseBody,
     * without Gson conversion.
     */
    @GET
    @Headers({
            "Content-Type: application/json"
    })
    Call<ResponseBody> sendImpression(@Url String url);

    @GET
    @Headers({
            "Content-Type: application/json"
    })
    Call<ResponseBody> sendVideoTrackingEvent(@Url String url);

}
