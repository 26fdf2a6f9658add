/*
 * Stand-in for the video player library's BetterVideoPlayer view: a Toolbar at the top over a
 * framework VideoView. It hands the source to the VideoView, keeps the caption source and type,
 * and reports preparing, prepared, started, paused, buffering, completion and errors to its
 * callback (BetterVideoCallback). A tap on the player shows or hides the toolbar.
 */
package com.halilibo.bettervideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.halilibo.bettervideoplayer.subtitle.CaptionsView;

public class BetterVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final Toolbar toolbar;
    private Window window;
    private BetterVideoCallback callback;
    private Uri source;
    private Uri captionsSource;
    private CaptionsView.CMime captionsType;
    private boolean hideControlsOnPlay;
    private boolean playing;

    public BetterVideoPlayer(Context context) {
        this(context, null);
    }

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Only a toolbar stands for the controls; the library's player also draws a seek bar, a
        // play button and time labels.
        toolbar = new Toolbar(new ContextThemeWrapper(context,
                android.R.style.ThemeOverlay_Material_Dark_ActionBar));
        addView(toolbar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != null) {
                    mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                        @Override
                        public void onBufferingUpdate(MediaPlayer player, int percent) {
                            if (callback != null) {
                                callback.onBuffering(percent);
                            }
                        }
                    });
                }
                if (callback != null) {
                    callback.onPrepared(BetterVideoPlayer.this);
                }
                // Always starts once prepared; the library's player starts on its own only when
                // autoplay is enabled.
                videoView.start();
                playing = true;
                if (callback != null) {
                    callback.onStarted(BetterVideoPlayer.this);
                }
                if (hideControlsOnPlay) {
                    setControlsShown(false);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playing = false;
                if (callback != null) {
                    callback.onCompletion(BetterVideoPlayer.this);
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playing = false;
                if (callback != null) {
                    callback.onError(BetterVideoPlayer.this,
                            new Exception("Video error: what " + what + ", extra " + extra));
                }
                return true;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setControlsShown(toolbar.getVisibility() != View.VISIBLE);
            }
        });
    }

    private void setControlsShown(boolean shown) {
        toolbar.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        if (callback != null) {
            callback.onToggleControls(this, shown);
        }
    }

    /**
     * Swipe gestures, with the window for brightness: none are drawn here. Keeps the window and holds
     * the screen on while the player is in it.
     */
    public void enableSwipeGestures(Window window) {
        this.window = window;
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void setCallback(BetterVideoCallback callback) {
        this.callback = callback;
    }

    public void setSource(Uri source) {
        this.source = source;
        playing = false;
        videoView.setVideoURI(source);
        if (callback != null) {
            callback.onPreparing(this);
        }
    }

    public Uri getSource() {
        return source;
    }

    /** Keeps the caption source and its type. */
    public void setCaptions(Uri captionsSource, CaptionsView.CMime type) {
        // Only stored: nothing is loaded or drawn, whereas the library's player reads the file and
        // shows the captions over the video.
        this.captionsSource = captionsSource;
        this.captionsType = type;
    }

    public Uri getCaptionsSource() {
        return captionsSource;
    }

    public CaptionsView.CMime getCaptionsType() {
        return captionsType;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public void setHideControlsOnPlay(boolean hide) {
        this.hideControlsOnPlay = hide;
    }

    /** Reports paused only when it was playing. */
    public void pause() {
        videoView.pause();
        if (playing) {
            playing = false;
            if (callback != null) {
                callback.onPaused(this);
            }
        }
    }

    public void stop() {
        playing = false;
        videoView.stopPlayback();
    }

    /** Stops, so that a new source can be set. */
    public void reset() {
        stop();
        source = null;
    }

    /** Stops and lets the window's screen go off again. */
    public void release() {
        stop();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
