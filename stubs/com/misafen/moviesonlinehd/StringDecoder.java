/*
 * Stand-in for the app's string decoder that hides its feed addresses. It decodes nothing:
 * decode(hidden, key) returns the address of the local feed server's feed that the key names,
 * base + key + "?q=". The base comes from the system property "feed.base"
 * (default http://localhost:8089/); callers append the rest of the request.
 */
package com.misafen.moviesonlinehd;

public class StringDecoder {
    public String decode(String hidden, String key) {
        return System.getProperty("feed.base", "http://localhost:8089/") + key + "?q=";
    }
}
