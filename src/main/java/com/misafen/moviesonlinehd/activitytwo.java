/*
 * Plays a video full-screen in BetterVideoPlayer and lets the user switch subtitle and quality
 * from the player toolbar. onCreate reads four string lists from the intent, the names and URLs of
 * subtitles ("subs", "subs_url") and of qualities ("film", "film_url"), then starts the first
 * quality with the first subtitle. Choosing a name in a dialog indexes the matching URL list by
 * position. One main-thread Handler delays hiding of the action bar and system UI. A player error
 * shows a dialog that stops and releases the player and closes the screen.
 */
package com.misafen.moviesonlinehd;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.halilibo.bettervideoplayer.BetterVideoCallback;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;
import com.halilibo.bettervideoplayer.subtitle.CaptionsView;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class activitytwo extends AppCompatActivity implements
        MediaPlayer.OnVideoSizeChangedListener,
        BetterVideoCallback {

    private BetterVideoPlayer player;
    /**
     * Created while the activity is constructed on the main thread, so every runnable posted to it
     * runs on the main thread.
     */
    private final Handler handler = new Handler();
    /**
     * Set true in onCreate and false in hideControls.
     */
    private boolean controlsVisible;
    ArrayList<String> subtitleUrls;
    ArrayList<String> subtitleNames;
    ArrayList<String> qualityUrls;
    ArrayList<String> qualityNames;

    /**
     * Resetting first drops the current source so the chosen quality replaces it.
     */
    private void changeVideo(String uri) {
        player.reset();
        player.setSource(Uri.parse(uri));
    }

    /**
     * Removing the pending task first keeps at most one hide queued, and each call restarts the
     * countdown: with a 2000 ms delay, calls at 0 and 1500 ms hide at 3500 ms.
     */
    private void scheduleHide(int delay) {
        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, delay);
    }

    private final Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    /**
     * Flags are set on the player view; IMMERSIVE_STICKY keeps the bars hidden, and a swipe
     * reveals them only for a moment.
     */
    private final Runnable hideSystemUiTask = new Runnable() {
        @SuppressLint("InlinedApi")
        @Override
        public void run() {
            //noinspection ResourceType
            player.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    };

    /**
     * Null-checked because the activity may have no support action bar.
     */
    private final Runnable showActionBarTask = new Runnable() {
        @Override
        public void run() {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        }
    };


    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Returning false leaves the touch unconsumed, so the player still handles it.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Keep controls visible while interacting with the player
            scheduleHide(2000);

            return false;
        }
    };

    /**
     * Every subtitle URL is read as SubRip, whatever the file actually holds.
     */
    private void setSubtitle(String uri){
        player.setCaptions(Uri.parse(uri), CaptionsView.CMime.SUBRIP);
    }

    private void hideControls() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // The action bar is handled immediately. Any pending showActionBarTask is cancelled, and
        // the system UI flags follow 300 ms later.
        controlsVisible = false;
        handler.removeCallbacks(showActionBarTask);
        handler.postDelayed(hideSystemUiTask, 300);
    }

    @Override
    public void onStarted(BetterVideoPlayer videoPlayer) {
        // Six of the eight BetterVideoCallback methods here only log under "TAG"; onError and
        // onPaused also act.
        Log.d("TAG", "start");
    }

    @Override
    public void onError(final BetterVideoPlayer videoPlayer, Exception e) {
        // The activity stays open until OK is pressed; then the player is stopped and released
        // before finish.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Link Error");
        builder.setMessage("It seems that movie is broken.Would you please Try again\n Or You can watch Other Movies while we fix this movie.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                videoPlayer.stop();
                videoPlayer.release();
                activitytwo.this.finish();
            }
        });
        builder.create().show();
        Log.d("TAG", "error");
    }

    @Override
    public void onToggleControls(BetterVideoPlayer videoPlayer, boolean isShowing) {
        Log.d("TAG", "control");
    }

    @Override
    public void onPaused(BetterVideoPlayer videoPlayer) {
        // Pauses the player from inside its own pause callback.
        player.pause();
        Log.d("TAG", "pause");
    }

    @Override
    public void onBuffering(int percent) {
        Log.d("TAG", "buffer");
    }

    @Override
    public void onPrepared(BetterVideoPlayer videoPlayer) {
        Log.d("TAG", "prepare");
    }

    @Override
    public void onPreparing(BetterVideoPlayer videoPlayer) {
        Log.d("TAG", "preparing");
    }

    @Override
    public void onCompletion(BetterVideoPlayer videoPlayer) {
        Log.d("TAG", "complet");
    }

    @Override
    public void onBackPressed() {
        // super already finishes the activity; the explicit finish and the interstitial call
        // follow in that order.
        super.onBackPressed();
        finish();
        activitysix.showInterstitial();

    }

    @Override
    @SuppressLint("PrivateResource")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layouttwelve);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // Each list is read from the intent and may be null if its extra is absent. The get(0)
        // calls below need the quality and subtitle URL lists to be non-null and non-empty.
        subtitleNames = getIntent().getStringArrayListExtra("subs");
        subtitleUrls = getIntent().getStringArrayListExtra("subs_url");
        qualityNames = getIntent().getStringArrayListExtra("film");
        qualityUrls = getIntent().getStringArrayListExtra("film_url");
        controlsVisible = true;

        player = findViewById(R.id.bvp);
        player.setCallback(this);
        player.enableSwipeGestures(getWindow());
        // Index 0 of both URL lists is used, which matches the entry each dialog marks as selected
        // when it opens.
        player.setSource(Uri.parse(qualityUrls.get(0)));
        player.setCaptions(Uri.parse(subtitleUrls.get(0)), CaptionsView.CMime.SUBRIP);
        player.getToolbar().setTitle(title);
        player.setHideControlsOnPlay(true);

        player.getToolbar().setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        player.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        player.getToolbar().inflateMenu(R.menu.menu_player);
        player.getToolbar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Both dialogs open with index 0 marked, whatever was chosen before. The chosen
                // index goes straight into the URL list, so each name list must match its URL list
                // in length and order.
                switch (item.getItemId()) {
                    case R.id.menu_caption:
                        new MaterialDialog.Builder(activitytwo.this)
                                .title("Choose subs")
                                .items(subtitleNames)
                                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        Log.d("tag", subtitleUrls.get(which));
                                        dialog.setSelectedIndex(which);
                                        setSubtitle(subtitleUrls.get(which));
                                        return true;
                                    }
                                })
                                .positiveText("SELECT")
                                .show();
                        break;
                    case R.id.menu_quality:
                        new MaterialDialog.Builder(activitytwo.this)
                                .title("Choose quality")
                                .items(qualityNames)
                                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        Log.d("tag", qualityUrls.get(which));
                                        dialog.setSelectedIndex(which);
                                        changeVideo(qualityUrls.get(which));
                                        return true;
                                    }
                                })
                                .positiveText("SELECT")
                                .show();
                        break;
                }
                // false is returned for every item, the caption and quality ones included.
                return false;
            }
        });
        // Shown on every creation, before any playback state is known.
        TastyToast.makeText(activitytwo.this, getString(R.string.slow_conn), TastyToast.LENGTH_LONG, TastyToast.INFO);

    }


    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        Log.d("TAG", "changed listener2");
    }


}
