/*
 * Before each test the main activity is built, channel Id "1" is opened and allowed to load, its
 * play button is tapped, and the intent that started is used to launch the player. Every test
 * therefore begins with a player set to that channel's stream. choose drives the toolbar's
 * single-choice dialogs: it checks their title, items and initial selection, then applies a pick
 * with SELECT. The tests cover the initial video, caption and title state, switching one setting
 * without touching the other, the error dialog that finishes the screen and drops keep-screen-on,
 * and back consuming the main screen's interstitial.
 */
package com.misafen.moviesonlinehd;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

import com.halilibo.bettervideoplayer.BetterVideoPlayer;
import com.halilibo.bettervideoplayer.subtitle.CaptionsView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The player screen (activitytwo), started from the channel screen's play button. */
public class PlayerTest extends AppTestBase {
    /**
     * Video URL prefix. The quality's code follows itag=, 37 at start and 22 after picking "720".
     * SUBS is followed by the language code and extension.
     */
    private static final String VIDEO = "http://localhost:8089/video/ocean-drift?itag=";
    private static final String SUBS = "http://localhost:8089/subs/ocean-drift.";

    private activitytwo screen;
    private BetterVideoPlayer player;

    @Before
    public void openPlayerFromChannelScreen() {
        // Built first because the interstitial checked in
        // backFinishesAndShowsTheMainScreensInterstitial is a static field of activitysix.
        activitysix main = Robolectric.buildActivity(activitysix.class).setup().get();
        activityseven channel = start(activityseven.class,
                new Intent(main, activityseven.class).putExtra("Id", "1"));
        // The play button only acts once the channel has loaded and progressBar1 is hidden.
        waitFor(() -> !shown(channel.findViewById(R.id.progressBar1)));
        channel.findViewById(R.id.img_play).performClick();
        // The play button's intent is taken from the channel screen and started for real as the
        // player.
        screen = start(activitytwo.class, nextStarted(channel));
        player = screen.findViewById(R.id.bvp);
    }

    /** Opens the toolbar menu item's dialog, checks it, picks an item and presses SELECT. */
    private void choose(int menuItem, String title, Object[] items, int pick) {
        // Fires the menu item by id, which opens its dialog.
        player.getToolbar().getMenu().performIdentifierAction(menuItem, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(asList(items), asList(shadowOf(dialog).getItems()));
        // The dialog always opens with the first item checked, whatever was picked before.
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        // Picking only changes the checked row. SELECT applies it, and idling runs the dismissal
        // before the dialog is checked as closed.
        shadowOf(dialog).clickOnItem(pick);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void playerStartsWithTheFirstQualityAndSubtitle() {
        assertEquals(Uri.parse(VIDEO + "37"), player.getSource());
        // The initial captions source is a fixed address, not one built from SUBS. It differs from
        // what a later caption pick sets.
        assertEquals(Uri.parse("https://pastebin.com/raw/"), player.getCaptionsSource());
        assertEquals(CaptionsView.CMime.SUBRIP, player.getCaptionsType());
        assertEquals("Ocean Drift", player.getToolbar().getTitle().toString());
        assertNotNull(player.getToolbar().getNavigationIcon());
        // Opening the player shows the slow-connection toast.
        assertEquals(screen.getString(R.string.slow_conn), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void captionAndQualityDialogsSwitchThem() {
        // Index 2, Spanish, loads es.srt, and the video source stays at quality 37.
        choose(R.id.menu_caption, "Choose subs", new Object[] {"Off", "English", "Spanish"}, 2);
        assertEquals(Uri.parse(SUBS + "es.srt"), player.getCaptionsSource());
        assertEquals(Uri.parse(VIDEO + "37"), player.getSource());

        // Index 1, "720", switches the video to 22, and the Spanish captions picked above are
        // kept.
        choose(R.id.menu_quality, "Choose quality", new Object[] {"1080", "720", "360"}, 1);
        assertEquals(Uri.parse(VIDEO + "22"), player.getSource());
        assertEquals(Uri.parse(SUBS + "es.srt"), player.getCaptionsSource());
    }

    @Test
    public void playerErrorShowsLinkErrorAndOkFinishes() {
        // Calls the video view's error listener directly with what 1 and extra 0. The player
        // argument is null, since the handler is only expected to show the dialog.
        shadowOf(player.getVideoView()).getOnErrorListener().onError(null, 1, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Link Error", shadowOf(dialog).getTitle().toString());
        // The screen must stay open until OK is pressed.
        assertFalse(screen.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
        // Finishing also clears FLAG_KEEP_SCREEN_ON from the window.
        assertEquals(0, screen.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void backFinishesAndShowsTheMainScreensInterstitial() {
        // The interstitial belongs to activitysix and is shared. Back on the player shows it,
        // after which it is no longer loaded.
        waitFor(() -> activitysix.interstitialAd.isLoaded());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertFalse(activitysix.interstitialAd.isLoaded());
    }
}
