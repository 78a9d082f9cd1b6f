package com.fentavio.ads.data;

import java.util.Map;

/**
 * One ad: markup for a display ad or a video URL, with its click, impression and tracking URLs.
 */
public class ASAdResponse {
    /**
     * Filled by Gson; any field may be null when the answer leaves it out.
     */
    private String markup;
    private String videoUrl;
    private String clickUrl;
    private String impressionUrl;
    private Map<String, String> trackingUrls;

    public String getMarkup() {
        return markup;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    /**
     * Null when there is no map or no URL for the event. sendVideoTrackingEvent then sends
     * nothing.
     */
    public String getTrackingUrl(String event) {
        return trackingUrls == null ? null : trackingUrls.get(event);
    }
}
