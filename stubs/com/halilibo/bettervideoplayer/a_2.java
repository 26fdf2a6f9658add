/*
 * Stand-in for the video player's obfuscated callback interface: what the player reports.
 */
package com.halilibo.bettervideoplayer;

public interface a_2 {
    /** Playback started. */
    void a(BetterVideoPlayer player);

    /** Playback failed. */
    void a(BetterVideoPlayer player, Exception e);

    /** The controls were shown or hidden. */
    void a(BetterVideoPlayer player, boolean fromUser);

    /** Playback paused. */
    void b(BetterVideoPlayer player);

    /** Buffering progress in percent. */
    void b_(int percent);

    /** The source is prepared. */
    void c(BetterVideoPlayer player);

    /** The source is being prepared. */
    void d(BetterVideoPlayer player);

    /** Playback completed. */
    void e(BetterVideoPlayer player);
}
