package com.fentavio.ads.data;

/**
 * SDK config from the session answer; the SDK reads none of its settings yet.
 */
public class Conf {
}
