/*
 * Drives activityseven under Robolectric against the sample feed. The tests cover opening the
 * screen from a list, what it shows, and the related section. They also cover where play sends a
 * channel (the player, a YouTube app or search page, or activitytwelve) and the quality and
 * subtitle lists handed to the player. The rest cover favourites, share, the trailer, and offline,
 * failed and unknown-id loads. Most tests open the screen with open, press a button with tap and
 * then read the intent the screen tried to start. The text and texts helpers read what is on
 * screen, and icon reads which drawable resource the favourite button was built from.
 */
package com.misafen.moviesonlinehd;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltaza.database.FavoritesDbHelper;
import com.meltaza.fragments.BannerFragment;
import com.meltaza.fragments.HorizontalListFragment;
import com.meltaza.models.Banner;
import com.meltaza.models.Channel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The channel screen (activityseven), its play routing and activitytwelve. */
public class ChannelScreenTest extends AppTestBase {
    /**
     * Base of the stream urls in the sample catalog; the quality tests compare whole urls built on
     * it.
     */
    private static final String VIDEO = "http://localhost:8089/video/";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the channel screen as the lists do and waits until its load has finished. */
    private static activityseven open(String id) {
        activityseven screen = start(activityseven.class,
                new Intent(app(), activityseven.class).putExtra("Id", id));
        // progressBar1 hiding marks the end of the load, whether it succeeded or failed.
        waitFor(() -> !shown(screen.findViewById(R.id.progressBar1)));
        return screen;
    }

    private static Intent tap(activityseven screen, int button) {
        screen.findViewById(button).performClick();
        // Returns null when the click started nothing, which several tests assert.
        return nextStarted(screen);
    }

    private static String text(View root, int id) {
        // Trimmed so surrounding whitespace in the shown text doesn't break the equality checks.
        return ((TextView) root.findViewById(id)).getText().toString().trim();
    }

    /**
     * Like AppStart's helper, but ends each text with a comma, so a prefix check such as "Night
     * Train," matches only a whole first title.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + ",";
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static int icon(activityseven screen) {
        ImageView button = screen.findViewById(R.id.image_favourite);
        // Compares resource ids, because a drawable object can't be compared with a resource
        // directly.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void channelTappedInAListOpensItsScreen() {
        activitysix main = Robolectric.buildActivity(activitysix.class).setup().get();
        waitFor(() -> shown(main.findViewById(R.id.rel_one)));
        ViewGroup row = main.findViewById(R.id.rv_one);
        // Goes three levels down from the row to reach the first item view, so the test depends on
        // how the item layout is nested.
        View first = ((ViewGroup) ((ViewGroup) row.getChildAt(0)).getChildAt(0)).getChildAt(0);
        first.findViewById(R.id.rootLayout).performClick();
        Intent intent = nextStarted(main);
        // The first item of the first row carries id 1 in the sample catalog.
        assertEquals("1", intent.getStringExtra("Id"));

        activityseven screen = start(activityseven.class, intent);
        waitFor(() -> !shown(screen.findViewById(R.id.progressBar1)));
        View content = screen.findViewById(R.id.scrollView);
        assertTrue(shown(content));
        assertEquals("Ocean Drift", text(content, R.id.txt_channelname));
        assertEquals("A slow voyage across open water.", text(content, R.id.txt_details));
        // Waits until the feed server has logged this exact image request before the related
        // section is checked.
        waitFor(() -> server.requests().contains("/34asd00_00asd34?q=img/red.png"));
        assertTrue(shown(screen.findViewById(R.id.lyt_may_you)));
        ViewGroup related = screen.findViewById(R.id.recycleView);
        // The related items sit two levels below recycleView.
        ViewGroup items = (ViewGroup) ((ViewGroup) related.getChildAt(0)).getChildAt(0);
        // Channel 1 has three related entries in the sample catalog, and the first is titled Night
        // Train.
        assertEquals(3, items.getChildCount());
        assertEquals("Night Train", text(items.getChildAt(0), com.google.android.gms.R.id.text));
        // Opening channel 1 also leaves the report_channel toast as the latest one.
        assertEquals(screen.getString(R.string.report_channel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void channelWithoutRelatedHidesTheSection() {
        // Channel 7 has no related entries, so its section stays hidden.
        activityseven screen = open("7");
        assertEquals("Silent River", text(screen.getWindow().getDecorView(), R.id.txt_channelname));
        assertFalse(shown(screen.findViewById(R.id.lyt_may_you)));
    }

    @Test
    public void loadEndingAfterTheScreenSavedItsStateStillShowsRelated() {
        // A paused executor holds the load back until the activity has been paused, had its state
        // saved and been stopped, so the result arrives after onSaveInstanceState.
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        ActivityController<activityseven> c = Robolectric.buildActivity(activityseven.class,
                new Intent(app(), activityseven.class).putExtra("Id", "1")).setup();
        c.pause().saveInstanceState(new Bundle()).stop();
        // Runs the held background work, then idles the main looper so onPostExecute runs while
        // the screen is stopped.
        tasks.runAll();
        ShadowLooper.idleMainLooper();
        c.start().resume();
        // After resuming, Container must still show the related list even though the load ended
        // while the state was saved.
        assertTrue(texts(c.get().findViewById(R.id.Container)).startsWith("Night Train,"));
    }

    @Test
    public void rowAndBannerFragmentsShowTheListTheyWereMadeWith() {
        activityseven screen = open("7");
        // Two instances of each fragment are made with different lists; the second newInstance
        // calls must not change what the first instance shows.
        Channel alpha = new Channel(), beta = new Channel();
        alpha.setTitle("Alpha");
        beta.setTitle("Beta");
        Banner one = new Banner(), two = new Banner();
        one.setTitle("One");
        two.setTitle("Two");
        HorizontalListFragment row = HorizontalListFragment.newInstance(new ArrayList<>(asList(alpha)));
        HorizontalListFragment.newInstance(new ArrayList<>(asList(beta)));
        BannerFragment slider = BannerFragment.newInstance(new ArrayList<>(asList(one)));
        BannerFragment.newInstance(new ArrayList<>(asList(two)));
        screen.getSupportFragmentManager().beginTransaction().replace(R.id.Container, row).commit();
        // Replacing Container with each fragment in turn must show that fragment's own first item.
        assertTrue(texts(screen.findViewById(R.id.Container)).startsWith("Alpha,"));
        screen.getSupportFragmentManager().beginTransaction().replace(R.id.Container, slider).commit();
        assertTrue(texts(screen.findViewById(R.id.Container)).startsWith("One,"));
    }

    @Test
    public void qualitiesComeFromTheUrlsLastTwoCharacters() {
        // The labels follow the url endings in feed order, as asserted: a url ending in 37 gives
        // 1080, 22 gives 720, and 18 gives 360.
        assertQualities("1", asList("1080", "720", "360"), asList(VIDEO + "ocean-drift?itag=37",
                VIDEO + "ocean-drift?itag=22", VIDEO + "ocean-drift?itag=18"));
        assertQualities("2", asList("720", "360"),
                asList(VIDEO + "night-train?itag=22", VIDEO + "night-train?itag=18"));
        assertQualities("3", asList("360"), asList(VIDEO + "red-harbor?itag=18"));
        // A url without one of those endings is offered once, labelled HD.
        assertQualities("4", asList("HD"), asList(VIDEO + "mountain-echo.mp4"));
    }

    private static void assertQualities(String id, List<String> labels, List<String> urls) {
        Intent play = tap(open(id), R.id.img_play);
        // Labels and urls travel as parallel lists in the film and film_url extras, so the indexes
        // must match.
        assertEquals(labels, play.getStringArrayListExtra("film"));
        assertEquals(urls, play.getStringArrayListExtra("film_url"));
    }

    @Test
    public void playSendsALiveGoogleChannelToThePlayerWithItsSubtitles() {
        Intent play = tap(open("1"), R.id.img_play);
        // Channel 1 is live and google-sourced, so play opens activitytwo directly.
        assertEquals(activitytwo.class.getName(), play.getComponent().getClassName());
        assertEquals("Ocean Drift", play.getStringExtra("title"));
        // Off comes first and has its own url entry, so the subs and subs_url lists stay aligned
        // by index.
        assertEquals(asList("Off", "English", "Spanish"), play.getStringArrayListExtra("subs"));
        assertEquals(asList("https://pastebin.com/raw/",
                "http://localhost:8089/subs/ocean-drift.en.srt",
                "http://localhost:8089/subs/ocean-drift.es.srt"),
                play.getStringArrayListExtra("subs_url"));
    }

    @Test
    public void playSendsOtherLiveChannelsToYouTubeAndTheRestToTheWebPage() {
        // Channel 5 is live but not google-sourced.
        activityseven live = open("5");
        // With no app able to take the app intent, play opens the search page for the channel's
        // name.
        assertEquals(Uri.parse("http://www.youtube.com/results?search_query=city-lights-live"),
                tap(live, R.id.img_play).getData());
        Uri app = Uri.parse("vnd.youtube://www.youtube.com/results?search_query=city-lights-live");
        // Registers a fake activity for the app intent so the screen sees an installed app.
        ResolveInfo tube = new ResolveInfo();
        tube.activityInfo = new ActivityInfo();
        tube.activityInfo.name = "Watch";
        tube.activityInfo.packageName = "com.example.tube";
        tube.activityInfo.applicationInfo = new ApplicationInfo();
        tube.activityInfo.applicationInfo.packageName = "com.example.tube";
        shadowOf(app().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setData(app), tube);
        // Once an app resolves the intent, play sends the same search to that app instead.
        assertEquals(app, tap(live, R.id.img_play).getData());

        // Channel 6 is neither live nor google-sourced, so play opens activitytwelve, which loads
        // the channel's url into its WebView.
        Intent page = tap(open("6"), R.id.img_play);
        assertEquals(activitytwelve.class.getName(), page.getComponent().getClassName());
        activitytwelve web = start(activitytwelve.class, page);
        WebView view = web.findViewById(R.id.webView);
        assertEquals("http://example.com/watch/desert-road", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void favouriteButtonStoresAndRemovesTheChannel() {
        activityseven screen = open("1");
        FavoritesDbHelper favourites = new FavoritesDbHelper(app());
        // btn_favourite is the icon for an unsaved channel, and btn_favourite_hover marks a saved
        // one.
        assertEquals(R.drawable.btn_favourite, icon(screen));
        screen.findViewById(R.id.image_favourite).performClick();
        // The click stores the channel in the favourites database straight away.
        assertTrue(favourites.isFavorite("1"));
        assertEquals("Ocean Drift", favourites.getFavorites().get(0).getTitle());
        assertEquals(R.drawable.btn_favourite_hover, icon(screen));
        assertEquals(screen.getString(R.string.favourite_add), ShadowToast.getTextOfLatestToast());

        // A newly opened screen for the same id reads the stored state and starts with the saved
        // icon.
        assertEquals(R.drawable.btn_favourite_hover, icon(open("1")));

        // A second click on the first screen removes the row and restores the unsaved icon.
        screen.findViewById(R.id.image_favourite).performClick();
        assertFalse(favourites.isFavorite("1"));
        assertEquals(R.drawable.btn_favourite, icon(screen));
        assertEquals(screen.getString(R.string.favourite_remove), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheMessageWithThePackageName() {
        Intent share = tap(open("1"), R.id.image_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the share_msg string followed directly by the package name, with no
        // separator.
        assertEquals(app().getString(R.string.share_msg) + app().getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void trailerOpensWhenTheLoadedInterstitialCloses() {
        activityseven screen = open("1");
        // The click first shows the interstitial, so nothing has started yet; idling the main
        // looper lets it close and the trailer intent follow.
        assertNull(tap(screen, R.id.image_downl2));
        ShadowLooper.idleMainLooper();
        Intent trailer = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, trailer.getAction());
        assertEquals(Uri.parse("http://example.com/trailer/ocean-drift"), trailer.getData());
    }

    @Test
    public void offlineScreenRequestsNothingAndPlayToastsNoData() {
        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes HttpUtils.isNetworkAvailable report that the device is
        // offline.
        shadowOf(network).setActiveNetworkInfo(null);
        activityseven screen = open("1");
        assertEquals(screen.getString(R.string.conne_msg1), ShadowToast.getTextOfLatestToast());
        // When offline, the screen must not contact the feed server at all.
        assertTrue(server.requests().isEmpty());
        // With no data loaded, play starts nothing and shows the nodata toast instead.
        assertNull(tap(screen, R.id.img_play));
        assertEquals(screen.getString(R.string.nodata), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedLoadShowsTheNoDataToast() {
        // Stopping the server before opening makes the GET fail, so the screen gets no body.
        server.stop();
        activityseven screen = open("1");
        assertEquals(screen.getString(R.string.nodata), ShadowToast.getTextOfLatestToast());
        // The content area is still shown after a failed load.
        assertTrue(shown(screen.findViewById(R.id.scrollView)));
    }

    @Test
    public void noChannelOrNoTrailerToastsInsteadOfCrashing() {
        // Makes starting an activity that no component handles throw, so a bad intent fails the
        // test.
        shadowOf(app()).checkActivities(true);
        // Id 99 is not in the sample catalog.
        activityseven none = open("99");
        assertEquals(none.getString(R.string.nodata), ShadowToast.getTextOfLatestToast());
        assertNull(tap(none, R.id.img_play));
        assertNull(tap(none, R.id.image_favourite));
        // Tapping favourite with no channel loaded must not store anything.
        assertFalse(new FavoritesDbHelper(app()).isFavorite("99"));
        assertNull(tap(none, R.id.image_downl2));
        assertEquals(none.getString(R.string.nofile), ShadowToast.getTextOfLatestToast());
        // Channel 7 loads but has no trailer, which gives the same nofile toast.
        assertNull(tap(open("7"), R.id.image_downl2));
        assertEquals(none.getString(R.string.nofile), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upAndBackReturnToTheMainScreen() {
        activityseven screen = open("1");
        // Up and back each start activitysix rather than only finishing the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertReturnsToMain(nextStarted(screen));
        screen.onBackPressed();
        assertReturnsToMain(nextStarted(screen));
    }

    private static void assertReturnsToMain(Intent intent) {
        assertEquals(activitysix.class.getName(), intent.getComponent().getClassName());
        // The flags must be exactly these two, so any extra flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
    }
}
