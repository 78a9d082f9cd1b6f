package com.fentavio.ads.data;

import android.content.Context;

import com.fentavio.ads.common.AdSize;
import com.fentavio.ads.common.MobileAds;

import java.util.List;

/**
 * Body of an ad request: the ad space and type, and the device fields of PingParams.
 */
public class ASAdRequest extends PingParams {
    private final String adSpaceId;
    private final String adType;
    private final List<String> adFormats;
    private final AdSize size;

    public ASAdRequest(Context context, String adSpaceId, String adType, List<String> adFormats, AdSize size) {
        // There is no event type because an ad request is not an initialize event. The app id
        // comes from MobileAds.
        super(context, MobileAds.getAppId(), null);
        this.adSpaceId = adSpaceId;
        this.adType = adType;
        this.adFormats = adFormats;
        this.size = size;
    }
}
