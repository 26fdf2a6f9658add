/*
 * Robolectric tests of the home screen (activitysix) and the two list screens it opens:
 * activitythirdteen, chosen by row, and activityeight, chosen by category. Every screen reads its
 * base URL from the "feed.base" system property. A test either restarts the shared feed server
 * over an edited copy of the sample catalog (catalog) or replaces it with a local server that
 * returns one fixed body (serve). Both helpers end by re-pointing feed.base, so they must run
 * before the activity is built. Views are found by resource-name strings, and list contents are
 * read two container levels down. The paused main looper is advanced by hand so loads, dialogs and
 * slider timers run on demand.
 */
package com.misafen.moviesonlinehd;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import com.misafen.feed.FeedServer;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import org.json.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.*;

public class HomeTest extends AppTestBase {
    /**
     * HOME is the path segment of the home feed request, and LIST is the resource name of the list
     * view on both list screens.
     */
    static final String HOME = "_34ssaa48a5f4f5713634_", LIST = "vertical_courses_list";
    /**
     * Suffixes of the eight home rows' view names (rel_, txt_, btn_, rv_). Index i names row i, so
     * N[0] builds "rel_one".
     */
    static final String[] N = {"one", "two", "three", "four", "five", "six", "seven", "eight"};

    HttpServer served;

    /**
     * Mutates the parsed catalog in place before it is written out. It may throw, so JSON-editing
     * lambdas need no try blocks.
     */
    interface Edit { void apply(JSONObject c) throws Exception; }

    @After
    public void stopServed() { if (served != null) served.stop(0); }

    // the feed server over an edited sample catalog
    void catalog(Edit edit) throws Exception {
        // Reads the sample file again on every call, so edits never pile up. At the second catalog
        // call in messageStarShowsNoDialogAndUrlStarOnlyCloses only "url" is changed, and "text"
        // is back to its sample value.
        JSONObject c = new JSONObject(Files.readString(new File("stubs/feed/catalog.json").toPath()));
        edit.apply(c);
        // Writes the edited catalog to a temp file, which is removed when the JVM exits.
        File file = File.createTempFile("catalog", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), c.toString());
        // Stops the shared server first, then starts a new one on port 0, which lets the system
        // choose any free port. base then points screens at that new port.
        server.stop();
        server = FeedServer.start(0, file);
        base(server.port());
    }

    void base(int port) { System.setProperty("feed.base", "http://127.0.0.1:" + port + "/"); }

    // every request gets this body
    void serve(String body) throws Exception {
        // The body is encoded once, outside the handler, so every request writes the same bytes.
        byte[] bytes = body.getBytes(UTF_8);
        // A backlog of 0 asks for the system default, and port 0 picks a free port.
        served = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The "/" context matches every path. The home feed, the list screens and the image
        // requests therefore all get this one body, which listsKeepTheItemsBeforeABadOne relies on
        // for both list screens.
        served.createContext("/", x -> {
            // For HttpServer a length of -1 means no body, while 0 would mean chunked. An empty
            // string thus gives an empty 200 response, which homeWithoutDataShowsAToast uses.
            x.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            x.getResponseBody().write(bytes);
            x.close();
        });
        served.start();
        // Runs after start so that the port is bound and real.
        base(served.getAddress().getPort());
    }

    /**
     * setup() drives the activity through create, start and resume, so its load begins before this
     * returns.
     */
    activitysix six() { return Robolectric.buildActivity(activitysix.class).setup().get(); }

    activitysix home() {
        activitysix a = six();
        // The home load counts as finished once the progress bar is hidden and the scroll view is
        // shown.
        waitFor(() -> !on(a, "progressBar") && on(a, "scrollView"));
        return a;
    }

    <T extends Activity> T list(Class<T> type, Intent intent) {
        T a = start(type, intent);
        // List screens only wait for the progress bar to go. They may end showing either the list
        // or lyt_not_found, so neither can be required.
        waitFor(() -> !on(a, "progressBar"));
        return a;
    }

    View v(Activity a, String id) {
        // Resolves the id by name at run time, so tests can build names such as "rel_" + N[i] in
        // loops.
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    boolean on(Activity a, String id) { return shown(v(a, id)); }

    ViewGroup items(View rv) {
        // Item views sit in the first child of the list view's first child. The casts fail if a
        // list is not built with that nesting.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) rv).getChildAt(0)).getChildAt(0);
    }

    String t(View v) { return ((TextView) v).getText().toString(); }
    String text(View v, int id) { return t(v.findViewById(id)); }

    /**
     * Collects the text of view id from each item, in display order.
     */
    List<String> titles(View rv, int id) {
        var out = new ArrayList<String>();
        for (int i = 0; i < items(rv).getChildCount(); i++) {
            out.add(text(items(rv).getChildAt(i), id));
        }
        return out;
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task due by then. idle(0) runs
     * only tasks already due.
     */
    void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }
    /**
     * The click goes to the item's rootLayout child, which is the view the tests expect to carry
     * the click listener.
     */
    void tap(View rv, int i) { items(rv).getChildAt(i).findViewById(R.id.rootLayout).performClick(); }

    void viewed(Activity a, String url) {
        var next = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(url, next.getDataString());
    }

    List<String> idName(Intent i) { return asList(i.getStringExtra("Id"), i.getStringExtra("name")); }

    Intent opened(Activity a, Class<?> type) {
        var next = nextStarted(a);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Presses Yes on the latest dialog. idle(0) lets the dismissal run before it checks that the
     * dialog has closed.
     */
    void clickYes() {
        var dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void homePageShowsCategoriesSliderRowsAndMessage() {
        activitysix a = home();
        // The very first request is the home feed, with the app's package name as q.
        assertEquals("/" + HOME + "?q=" + a.getPackageName(), server.requests().get(0));
        assertTrue(on(a, "cat_home") && on(a, "ContainerSlider"));
        assertEquals(asList("Drama", "Documentary", "Music", "Science"), titles(v(a, "cat_home"), R.id.cat_text));
        var rowTitles = asList("Trending Now", "New Releases", "Live Channels", "Documentaries",
                "Music and Concerts", "Science and Space", "Dramas", "Editor's Picks");
        // Each of the eight rows must be visible and carry its title in catalog order.
        for (int i = 0; i < 8; i++) {
            assertTrue(on(a, "rel_" + N[i]));
            assertEquals(rowTitles.get(i), t(v(a, "txt_" + N[i])));
        }
        assertEquals(asList("Ocean Drift", "Night Train", "Red Harbor", "Mountain Echo"), titles(v(a, "rv_one"), R.id.text));
        var first = items(v(a, "rv_one")).getChildAt(0);
        assertEquals(asList("4.5", "1520"), asList(text(first, R.id.rating), text(first, R.id.view_counter)));
        // The message dialog uses a custom layout, so its text is read from the dialog window's
        // decor view.
        var dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        assertEquals("Welcome! New channels arrive every week.", text(dialog, R.id.text_msg));
        // Yes on the message dialog opens the message's URL, which the next line checks.
        clickYes();
        viewed(a, "http://example.com/news");
    }

    @Test
    public void rowButtonsOpenTheirRowList() {
        activitysix a = home();
        // Button i passes its zero-based index as a string, so btn_one sends "0" and btn_eight
        // sends "7".
        for (int i = 0; i < 8; i++) {
            v(a, "btn_" + N[i]).performClick();
            assertEquals(String.valueOf(i), opened(a, activitythirdteen.class).getStringExtra("which"));
        }
        // "which" = "1" is the row behind btn_two, New Releases. The list screen fetches that row
        // itself, so the list is checked separately from the home screen.
        Activity row = list(activitythirdteen.class, new Intent().putExtra("which", "1"));
        View rv = v(row, LIST);
        assertEquals(asList("Winter Garden", "Night Sky Watch", "Night Train"), titles(rv, R.id.text));
        // The items container is a GridLayout whose column count comes from the number_of_column
        // integer resource.
        assertEquals(row.getResources().getInteger(R.integer.number_of_column), ((GridLayout) items(rv)).getColumnCount());
        assertFalse(on(row, "lyt_not_found"));
    }

    @Test
    public void channelAndCategoryTapsOpenTheirScreens() {
        activitysix a = home();
        // Item 1 of row one is Night Train, which opens the channel screen with Id "2".
        tap(v(a, "rv_one"), 1);
        assertEquals("2", opened(a, activityseven.class).getStringExtra("Id"));
        // Category 0, Drama, passes Id "1" and name "Drama". The next lines feed that same intent
        // to the category list.
        tap(v(a, "cat_home"), 0);
        Intent category = opened(a, activityeight.class);
        assertEquals(asList("1", "Drama"), idName(category));
        Activity list = list(activityeight.class, category);
        assertEquals("Drama", ((Toolbar) v(list, "toolbar")).getTitle().toString());
        assertEquals(asList("Ocean Drift", "Night Train", "Winter Garden"), titles(v(list, LIST), R.id.text));
    }

    /**
     * The text of a slide is the second child (index 1) of the pager's first page.
     */
    String slide(ViewGroup pager) { return t(((ViewGroup) pager.getChildAt(0)).getChildAt(1)); }

    @Test
    public void sliderTurnsEvery4000msAndOpensLinks() {
        activitysix a = home();
        // The slider holds the pager at child 0 and the dot indicator at child 1.
        ViewGroup slider = (ViewGroup) v(a, "slider"), pager = (ViewGroup) slider.getChildAt(0);
        View dots = slider.getChildAt(1);
        assertTrue(shown(dots));
        // Three dots, one per banner, centred along the bottom of the slider.
        assertEquals(3, ((ViewGroup) dots).getChildCount());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) dots.getLayoutParams()).gravity);
        assertEquals("Summer Festival", slide(pager));
        // The first banner carries a URL and opens it. The second banner, checked after the turn,
        // opens a channel screen instead.
        pager.getChildAt(0).performClick();
        viewed(a, "http://example.com/festival");
        // At 3900 ms the first slide still shows. The next 100 ms bring the total to exactly 4000
        // ms, and the slide turns.
        idle(3900);
        assertEquals("Summer Festival", slide(pager));
        idle(100);
        assertEquals("Ocean Drift", slide(pager));
        pager.getChildAt(0).performClick();
        assertEquals("1", opened(a, activityseven.class).getStringExtra("Id"));
        // The slide image is requested from the feed server with its relative path as q, so the
        // test waits until that request arrives.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.endsWith("?q=img/orange.png")));
    }

    @Test
    public void homeWithoutDataShowsAToast() throws Exception {
        // Keeps the real network info so it can be restored after the offline part.
        var cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        var online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        var off = six();
        // Gives any load a full second. The home layout must stay hidden, a connection toast must
        // show, and no request may reach the server.
        idle(1000);
        assertFalse(on(off, "layhome"));
        assertEquals(off.getString(R.string.conne_msg1), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
        shadowOf(cm).setActiveNetworkInfo(online);
        // An empty body from serve: the home layout shows, but with every section hidden, a
        // "nodata" toast and no message dialog.
        serve("");
        activitysix a = home();
        assertEquals(a.getString(R.string.nodata), ShadowToast.getTextOfLatestToast());
        assertTrue(on(a, "layhome"));
        assertFalse(on(a, "cat_home") || on(a, "ContainerSlider") || on(a, "rel_one"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void homeLoadEndingInTheBackgroundOrAfterLeavingHomeDoesNotCrash() {
        // The paused executor holds AsyncTask work until runAll, so the test decides when a load
        // ends relative to the lifecycle.
        var tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        var c = Robolectric.buildActivity(activitysix.class).setup();
        // The activity is paused, saved and stopped before its load completes. runAll then
        // delivers the result while the activity is in the background.
        c.pause().saveInstanceState(new android.os.Bundle()).stop();
        tasks.runAll();
        idle(100);
        // After returning, the slider container must hold exactly one child, so the late result
        // was applied once.
        c.start().resume();
        assertEquals(1, ((ViewGroup) v(c.get(), "ContainerSlider")).getChildCount());
        // With the server down, the next load fails. Switching to the Latest page first means the
        // home view is gone before that failure is delivered.
        server.stop();
        var a = six();
        v(a, "menu_go_latest").performClick();
        tasks.runAll();
        idle(100);
        // The failed home load must not bring the home layout back over the Latest page.
        assertNull(v(a, "layhome"));
    }

    @Test
    public void homeFeedErrorsKeepWhatWasParsedBefore() throws Exception {
        // Fetches the real home feed through the current server so it can be corrupted and
        // replayed with serve. The q value here is arbitrary.
        var feed = new JSONObject(new String(new URL(System.getProperty("feed.base") + HOME + "?q=p").openStream().readAllBytes(), UTF_8));
        var mvp = feed.getJSONObject("MVP");
        // put at an existing index replaces that entry. The third category and the second entry of
        // this array become objects without their usual fields.
        mvp.getJSONArray("cate").put(2, new JSONObject().put("cid", "x"));
        mvp.getJSONArray("HOMEEEE").put(1, new JSONObject().put("id", "x"));
        mvp.remove("HOMEEEEEEEE");
        serve(feed.toString());
        activitysix a = home();
        // block one: categories before the bad one; no titles, no slider
        assertEquals(asList("Drama", "Documentary"), titles(v(a, "cat_home"), R.id.cat_text));
        // The row titles come from the key removed above, so txt_one stays empty.
        assertEquals("", t(v(a, "txt_one")));
        assertFalse(on(a, "ContainerSlider"));
        // block two: rows one, two, three up to its bad item; not four
        assertTrue(on(a, "rel_two") && on(a, "rel_three"));
        assertEquals(asList("Ocean Drift"), titles(v(a, "rv_three"), R.id.text));
        assertFalse(on(a, "rel_four"));
        // block three: rows five, six; not seven (missing), eight, message
        assertTrue(on(a, "rel_five") && on(a, "rel_six"));
        assertFalse(on(a, "rel_seven") || on(a, "rel_eight"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void messageStarShowsNoDialogAndUrlStarOnlyCloses() throws Exception {
        // A message text of "*" suppresses the dialog entirely.
        catalog(c -> c.getJSONObject("message").put("text", "*"));
        home();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A URL of "*" keeps the dialog, but Yes only closes it and starts nothing.
        catalog(c -> c.getJSONObject("message").put("url", "*"));
        activitysix a = home();
        clickYes();
        assertNull(nextStarted(a));
    }

    @Test
    public void emptySectionsStayHiddenAndEmptyListsShowNotFound() throws Exception {
        catalog(c -> {
            // JSONObject.put returns the same object, so both keys are emptied in one chain.
            c.put("categories", new JSONArray()).put("banners", new JSONArray());
            // Row index 4 is the fifth row. rel_five must hide, and its list screen ("which" =
            // "4") must show not-found.
            c.getJSONArray("rows").getJSONObject(4).put("channels", new JSONArray());
        });
        activitysix a = home();
        assertFalse(on(a, "cat_home") || on(a, "ContainerSlider") || on(a, "rel_five"));
        assertTrue(on(a, "rel_four") && on(a, "rel_six"));
        assertTrue(on(list(activitythirdteen.class, new Intent().putExtra("which", "4")), "lyt_not_found"));
        // Category Id "9" has no channels, so its list shows not-found.
        assertTrue(on(list(activityeight.class, new Intent().putExtra("Id", "9")), "lyt_not_found"));
    }

    @Test
    public void listsKeepTheItemsBeforeABadOne() throws Exception {
        // Written with single quotes for readability and turned into double quotes after
        // formatting. A title containing an apostrophe would therefore break the JSON.
        String item = "{'id':%d,'channel_title':'%s','channel_rating':'4','Counter':'9','channel_thumbnail':'img/red.png'}";
        // The middle item has a non-numeric id and no other fields. Only Red Harbor, before it,
        // should survive, and Mountain Echo after it is dropped.
        serve(("{'MVP':[" + String.format(item, 3, "Red Harbor") + ",{'id':'x'}," + String.format(item, 4, "Mountain Echo") + "]}").replace('\'', '"'));
        // Both list screens read the same body, because serve answers every path.
        for (Activity a : asList(list(activitythirdteen.class, new Intent().putExtra("which", "3")),
                list(activityeight.class, new Intent().putExtra("Id", "2")))) {
            assertEquals(asList("Red Harbor"), titles(v(a, LIST), R.id.text));
            assertFalse(on(a, "lyt_not_found"));
        }
    }
}
