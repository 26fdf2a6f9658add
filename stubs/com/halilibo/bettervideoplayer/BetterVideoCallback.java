/*
 * Stand-in for the video player's callback interface: what the player reports.
 */
package com.halilibo.bettervideoplayer;

public interface BetterVideoCallback {
    void onStarted(BetterVideoPlayer player);

    void onPaused(BetterVideoPlayer player);

    /** The source is being prepared. */
    void onPreparing(BetterVideoPlayer player);

    void onPrepared(BetterVideoPlayer player);

    /** Buffering progress in percent. */
    void onBuffering(int percent);

    void onError(BetterVideoPlayer player, Exception e);

    void onCompletion(BetterVideoPlayer player);

    /** The controls were shown or hidden. */
    void onToggleControls(BetterVideoPlayer player, boolean isShowing);
}
