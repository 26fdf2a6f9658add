/*
 * Stand-in for the video player's CaptionsView: only its caption type enum CMime (SUBRIP, WEBVTT),
 * which the player keeps with the caption source.
 */
package com.halilibo.bettervideoplayer.subtitle;

/**
 * Holds no view here; the library's CaptionsView is a TextView that draws the captions.
 */
public class CaptionsView {
    public enum CMime {
        SUBRIP, WEBVTT
    }
}
