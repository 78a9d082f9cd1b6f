/*
 * Holds the conf from the session answer; null if none was set.
 */
package com.fentavio.ads.data;

public class SessionInitResponse {
    private Conf conf;

    public Conf getConf() {
        return conf;
    }
}
