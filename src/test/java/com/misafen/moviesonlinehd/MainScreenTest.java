/*
 * Robolectric tests of the main activity's toolbar search, navigation drawer pages, store links
 * and exit dialog, plus search and up navigation on three other screens. pick opens the drawer
 * through the toolbar's navigation button and taps a menu item; the chosen page then replaces the
 * home layout inside Container, where page looks views up. Searches open activityten with a
 * "search" extra, and that screen sends the query to the shared feed server, whose request log the
 * tests inspect. Back is sent as a real key down/up pair so the activity's own back handling runs,
 * either showing the exit dialog or restoring home.
 */
package com.misafen.moviesonlinehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SearchView;
import android.widget.TextView;

import com.meltaza.database.FavoritesDbHelper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainScreenTest extends AppTestBase {
    /**
     * Web store link prefix. Callers append the package name.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=";

    /**
     * Returns null while the list has no children yet. Without the guard, getChildAt(0) would give
     * null and the nested call would throw while waitFor is still polling.
     */
    private static ViewGroup items(View list) {
        ViewGroup rv = (ViewGroup) list;
        return rv.getChildCount() == 0 ? null : (ViewGroup) ((ViewGroup) rv.getChildAt(0)).getChildAt(0);
    }

    /**
     * Joins item titles with commas, for example "Drama,Documentary". It gives "" when the list is
     * empty or not built.
     */
    private static String titles(View list) {
        ViewGroup items = items(list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; items != null && i < items.getChildCount(); i++) {
            out.append(i == 0 ? "" : ",").append(((TextView) items.getChildAt(i).findViewById(R.id.text)).getText());
        }
        return out.toString();
    }

    /**
     * The toolbar's navigation (up or drawer) button is its first ImageButton child. If none is
     * found, the test fails with a clear message.
     */
    private static View navButton(Activity a) {
        ViewGroup bar = a.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) return bar.getChildAt(i);
        }
        throw new AssertionError("no navigation button");
    }

    /**
     * Takes a controller so the caller can later drive the same activity's lifecycle, as
     * drawerFavouritesShowTableAndAreReadAgainOnResume does with pause and resume.
     */
    private static activitysix pick(ActivityController<activitysix> c, int itemId) {
        activitysix a = c.setup().get();
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        navButton(a).performClick();
        assertTrue(drawer.isDrawerOpen());
        // Looks the item up inside navigation_view. After the click the drawer must be closed.
        a.findViewById(R.id.navigation_view).findViewById(itemId).performClick();
        assertFalse(drawer.isDrawerOpen());
        return a;
    }

    private static activitysix pick(int itemId) {
        return pick(Robolectric.buildActivity(activitysix.class), itemId);
    }

    private static View page(Activity a, int id) {
        // Scoped to Container so only the current page's views are found, not the drawer's. A null
        // result means the page no longer holds that view.
        return ((ViewGroup) a.findViewById(R.id.Container)).findViewById(id);
    }

    private static void settle() {
        // 100 ms lets posted clicks, dialog shows and page swaps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void click(View v) {
        v.performClick();
        settle();
    }

    private static void pressBack(Activity a) {
        // Settles pending work first, then sends back as a down/up pair. Activity tracks the back
        // key on down and acts on up, so one event alone would not trigger back.
        settle();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void submitSearch(Activity a, String text) {
        MenuItem item = shadowOf(a).getOptionsMenu().findItem(R.id.search);
        // Expanding the item creates the SearchView. setQuery with submit true then fires the
        // submit handler, as a user pressing enter would.
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(text, true);
    }

    private static activityten search(String text) {
        // Opens the search screen directly with the query as its "search" extra.
        return start(activityten.class, new Intent(RuntimeEnvironment.getApplication(), activityten.class).putExtra("search", text));
    }

    /**
     * Three non-main screens with a toolbar: channel Id "2", search results for "night", and row
     * list "0".
     */
    private static Activity[] otherScreens() {
        Context app = RuntimeEnvironment.getApplication();
        return new Activity[] {start(activityseven.class, new Intent(app, activityseven.class).putExtra("Id", "2")),
                search("night"), start(activitythirdteen.class, new Intent(app, activitythirdteen.class).putExtra("which", "0"))};
    }

    /**
     * Back on main must show the exit dialog, recognised by its image view.
     */
    private static AlertDialog exitDialog(activitysix a) {
        pressBack(a);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.image));
        return dialog;
    }

    @Test
    public void searchFromMainToolbarListsMatchingChannels() {
        activitysix main = Robolectric.buildActivity(activitysix.class).setup().get();
        submitSearch(main, "night");
        Intent next = nextStarted(main);
        assertEquals(activityten.class.getName(), next.getComponent().getClassName());
        assertEquals("night", next.getStringExtra("search"));
        activityten results = start(activityten.class, next);
        View list = results.findViewById(R.id.vertical_courses_list);
        waitFor(() -> shown(list) && items(list) != null);
        // Only titles containing "night" appear, in this order, and not-found stays hidden.
        assertEquals("Night Train,Night Sky Watch", titles(list));
        assertFalse(shown(results.findViewById(R.id.lyt_not_found)));
    }

    @Test
    public void searchWithoutMatchesShowsNotFound() {
        activityten results = search("zzqxv");
        waitFor(() -> shown(results.findViewById(R.id.lyt_not_found)));
        assertEquals("", titles(results.findViewById(R.id.vertical_courses_list)));
    }

    @Test
    public void searchSendsSpacesAsStarsAndEncodesTheRest() {
        activityten results = search("night sky");
        waitFor(() -> shown(results.findViewById(R.id.vertical_courses_list)));
        // Spaces are sent as "*" and the package name goes in fragsix. The message argument prints
        // every request if the check fails.
        assertTrue(server.requests().toString(), server.requests().contains(
                "/_45309737391jas7be343?q=night*sky&fragsix=" + results.getPackageName()));
        activityten other = search("tom & jerry #1 café");
        waitFor(() -> shown(other.findViewById(R.id.lyt_not_found)));
        // Other characters are percent-encoded as UTF-8 while spaces still become "*". "tom &
        // jerry #1 café" turns into tom*%26*jerry*%231*caf%C3%A9, with & as %26, # as %23 and é as
        // %C3%A9.
        assertTrue(server.requests().toString(), server.requests().contains(
                "/_45309737391jas7be343?q=tom*%26*jerry*%231*caf%C3%A9&fragsix=" + other.getPackageName()));
    }

    @Test
    public void searchOfflineSendsNoRequest() {
        Context app = RuntimeEnvironment.getApplication();
        // Removing the active network makes the device look offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activityten results = search("night");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A full second passes without any request, and the progress bar ends hidden.
        assertTrue(server.requests().isEmpty());
        assertFalse(shown(results.findViewById(R.id.progressBar)));
    }

    @Test
    public void searchFromOtherScreensOpensSearch() {
        for (Activity screen : otherScreens()) {
            submitSearch(screen, "river");
            Intent next = nextStarted(screen);
            // screen.toString() labels the failure with the screen that broke.
            assertEquals(screen.toString(), activityten.class.getName(), next.getComponent().getClassName());
            assertEquals("river", next.getStringExtra("search"));
        }
    }

    @Test
    public void drawerCategoriesListsCategoriesAndOpensOne() {
        activitysix main = pick(R.id.menu_go_category);
        View list = page(main, R.id.vertical_courses_list);
        waitFor(() -> items(list) != null);
        assertEquals("Drama,Documentary,Music,Science", titles(list));
        // Item 1 is Documentary, so the category screen gets Id "2" and name "Documentary".
        items(list).getChildAt(1).performClick();
        Intent next = nextStarted(main);
        assertEquals(activityeight.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("Id"));
        assertEquals("Documentary", next.getStringExtra("name"));
    }

    @Test
    public void drawerLatestListsNewestChannelsFirst() {
        activitysix main = pick(R.id.menu_go_latest);
        View list = page(main, R.id.vertical_courses_list);
        waitFor(() -> items(list) != null);
        // Only the leading titles are checked, since the list may hold more after them.
        assertTrue(titles(list), titles(list).startsWith("Winter Garden,Night Sky Watch,Night Train"));
        assertFalse(shown(page(main, R.id.lyt_not_found)));
    }

    @Test
    public void drawerFavouritesShowTableAndAreReadAgainOnResume() {
        ActivityController<activitysix> controller = Robolectric.buildActivity(activitysix.class);
        activitysix main = pick(controller, R.id.menu_go_favourite);
        // With no favourites stored yet, the page shows not-found.
        assertTrue(shown(page(main, R.id.lyt_not_found)));
        ContentValues row = new ContentValues();
        row.put("id", 11);
        row.put("title", "Night Sky Watch");
        row.put("rating", "4.5");
        // Column names follow the favcow table as they stand.
        row.put("liat", "10");
        row.put("image", "img/blue.png");
        // Written straight to the database, so the open page does not know about it yet.
        new FavoritesDbHelper(main).insertRow("favcow", row, null);
        // Pause then resume makes the page read the table again. The new row must appear and
        // not-found must hide.
        controller.pause().resume();
        assertEquals("Night Sky Watch", titles(page(main, R.id.vertical_courses_list)));
        assertFalse(shown(page(main, R.id.lyt_not_found)));
    }

    @Test
    public void drawerLinksOpenPrivacyShareRateAndContact() {
        activitysix main = pick(R.id.menu_go_privacy);
        assertEquals(activityeleven.class.getName(), nextStarted(main).getComponent().getClassName());
        String pkg = main.getPackageName();
        // Share, rate and contact are found by id on the activity, with no need to reopen the
        // drawer after pick.
        main.findViewById(R.id.menu_go_share).performClick();
        Intent share = nextStarted(main);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(main.getString(R.string.share_msg) + pkg, share.getStringExtra(Intent.EXTRA_TEXT));
        main.findViewById(R.id.menu_go_rate).performClick();
        // Rate uses the market: scheme, while contact uses the web store link.
        assertEquals("market://details?id=" + pkg, nextStarted(main).getDataString());
        main.findViewById(R.id.menu_go_contact).performClick();
        assertEquals(STORE + pkg, nextStarted(main).getDataString());
    }

    @Test
    public void storeLinksFallBackToTheWebWhenNoMarketAppTakesThem() {
        activitysix main = Robolectric.buildActivity(activitysix.class).setup().get();
        String web = STORE + main.getPackageName();
        // Registers an app only for the web link. checkActivities(true) makes starting an
        // unresolvable intent throw, so the market: link fails and the code must fall back to the
        // web link.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.menu_go_rate).performClick();
        assertEquals(web, nextStarted(main).getDataString());
        // Yes on the exit dialog takes the same fallback and still finishes the activity.
        click(exitDialog(main).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(web, nextStarted(main).getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOnMainAsksToExitAndYesOpensStoreAndFinishes() {
        activitysix main = Robolectric.buildActivity(activitysix.class).setup().get();
        click(exitDialog(main).getButton(DialogInterface.BUTTON_POSITIVE));
        // With no activity checks, Yes opens the market: link and finishes.
        assertEquals("market://details?id=" + main.getPackageName(), nextStarted(main).getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitDialogNoFinishesWithoutLink() {
        activitysix main = Robolectric.buildActivity(activitysix.class).setup().get();
        AlertDialog dialog = exitDialog(main);
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        // No starts nothing but still finishes and closes the dialog.
        assertNull(nextStarted(main));
        assertTrue(main.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backKeyOnDrawerPagesPutsHomeBack() {
        // On each drawer page, back restores the home layout, removes the page's list and keeps
        // the activity open.
        for (int item : new int[] {R.id.menu_go_category, R.id.menu_go_latest, R.id.menu_go_favourite}) {
            activitysix main = pick(item);
            assertNull(page(main, R.id.layhome));
            pressBack(main);
            assertNotNull(page(main, R.id.layhome));
            assertNull(page(main, R.id.vertical_courses_list));
            assertFalse(main.isFinishing());
        }
    }

    @Test
    public void upOnOtherScreensReturnsToMain() {
        for (Activity screen : otherScreens()) {
            navButton(screen).performClick();
            Intent next = nextStarted(screen);
            assertEquals(screen.toString(), activitysix.class.getName(), next.getComponent().getClassName());
            // Up returns to main with FLAG_ACTIVITY_CLEAR_TOP set, so screens above main are
            // cleared rather than stacked.
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }
    }
}
