/*
 * Robolectric tests that store ad ids in the app's settings table and check what the screens do
 * with them: banners on activitysix, activityseven and activitythirdteen, the shared interstitial,
 * the push-service start, and QualityAdapter's single checked row. Each test stores its rows with
 * store() before it builds a screen, and the asserts expect the screen to see those rows. main()
 * and screen() build the activities, and banner() reads back the AdView a screen placed in its
 * container. The interstitial is the static activitysix.interstitialAd, so every screen and call
 * that touches it works on that one field. waitFor, start and shown come from AppTestBase.
 */
package com.misafen.moviesonlinehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.meltaza.adapters.QualityAdapter;
import com.meltaza.database.LayDbHelper;
import com.meltaza.models.QualityItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class SettingsAdsTest extends AppTestBase {
    private static final String TEST_BANNER = "ca-app-pub-3940256099942544/6300978111";
    private static final String TEST_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";

    /**
     * Inserts one settings row into the onelay table, with the kind (BANNER, INTERSTITIAL or ID in
     * these tests) in Tipe and the id in IDIkeh; lookups by kind return the row inserted last.
     */
    private static void store(String type, String id) {
        ContentValues row = new ContentValues();
        row.put("Tipe", type);
        row.put("IDIkeh", id);
        new LayDbHelper(RuntimeEnvironment.getApplication()).insertRow("onelay", row, null);
    }

    /**
     * setup() runs onCreate, onStart and onResume, so the screen's ads and push init have already
     * run when the test inspects it.
     */
    private static activitysix main() {
        return Robolectric.buildActivity(activitysix.class).setup().get();
    }

    /**
     * Launches the screen with one string extra, such as Id=2 for activityseven or which=0 for
     * activitythirdteen.
     */
    private static <T extends Activity> T screen(Class<T> type, String key, String value) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value));
    }

    /**
     * A null result means the screen added no ad at all; a first child that is not an AdView would
     * throw ClassCastException.
     */
    private static AdView banner(Activity a, int container) {
        ViewGroup box = a.findViewById(container);
        return box.getChildCount() == 0 ? null : (AdView) box.getChildAt(0);
    }

    @Test
    public void storedIdsReachTheMainScreenAds() {
        store("BANNER", "banner-unit");
        store("INTERSTITIAL", "interstitial-unit");
        activitysix main = main();
        assertEquals("banner-unit", banner(main, R.id.banner1).getAdUnitId());
        assertEquals("interstitial-unit", activitysix.interstitialAd.getAdUnitId());
    }

    @Test
    public void settingsKeepTheLastRowOfATypeAndGiveEmptyForNone() {
        store("BANNER", "first");
        store("ID", "app-id");
        store("BANNER", "second");
        LayDbHelper settings = new LayDbHelper(RuntimeEnvironment.getApplication());
        // Two BANNER rows exist, and the one stored second wins; a kind with no row gives the
        // empty string, not null.
        assertEquals("second", settings.getIdByType("BANNER"));
        assertEquals("app-id", settings.getIdByType("ID"));
        assertEquals("", settings.getIdByType("INTERSTITIAL"));
    }

    @Test
    public void bannersShowOnceLoaded() {
        store("BANNER", "banner-unit");
        activitysix main = main();
        activityseven channel = screen(activityseven.class, "Id", "2");
        activitythirdteen row = screen(activitythirdteen.class, "which", "0");
        // The visibility checks hold only after loading, so the test first waits until all three
        // AdViews report isLoaded.
        waitFor(() -> banner(main, R.id.banner1).isLoaded() && banner(channel, R.id.bannerss).isLoaded()
                && banner(row, R.id.bannerss).isLoaded());
        assertTrue(shown(main.findViewById(R.id.banner1)));
        assertTrue(shown(channel.findViewById(R.id.bannerss)));
        assertTrue(shown(row.findViewById(R.id.bannerss)));
    }

    @Test
    public void testUnitIdsSkipTheAds() {
        store("BANNER", TEST_BANNER);
        store("INTERSTITIAL", TEST_INTERSTITIAL);
        // Cleared first, so the final assertNull shows that neither building the screen nor
        // showInterstitial created an interstitial for the test ids.
        activitysix.interstitialAd = null;
        activitysix main = main();
        // With the test ids stored, the screens put no AdView in their containers at all.
        assertNull(banner(main, R.id.banner1));
        assertNull(banner(screen(activityseven.class, "Id", "2"), R.id.bannerss));
        activitysix.showInterstitial();
        assertNull(activitysix.interstitialAd);
    }

    @Test
    public void noBannerOfflineOnMainOrWithoutStoredIdOnRowScreen() {
        // Runs before any row is stored, so activitythirdteen finds no BANNER id (getIdByType
        // gives "") and adds no banner.
        assertNull(banner(screen(activitythirdteen.class, "which", "0"), R.id.bannerss));
        store("BANNER", "banner-unit");
        Context app = RuntimeEnvironment.getApplication();
        // With no active network the device looks offline, and the main screen adds no banner even
        // though a BANNER id is stored.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(banner(main(), R.id.banner1));
    }

    @Test
    public void interstitialShownOnLatestPickAndRequestedAgainAfterClose() {
        activitysix main = main();
        waitFor(() -> activitysix.interstitialAd.isLoaded());
        main.findViewById(R.id.navigation_view).findViewById(R.id.menu_go_latest).performClick();
        // Picking the latest-items entry shows the loaded interstitial, which leaves it unloaded;
        // the next wait passes only once a new one is requested and loaded.
        assertFalse(activitysix.interstitialAd.isLoaded());
        waitFor(() -> activitysix.interstitialAd.isLoaded());
    }

    @Test
    public void mainScreenStartsThePushService() {
        main();
        // The push service's start is detected only through the "init Notification" entry it logs
        // under the OneSignal tag.
        assertTrue(ShadowLog.getLogsForTag("OneSignal").stream().anyMatch(l -> l.msg.equals("init Notification")));
    }

    @Test
    public void qualityRowsShowNamesAndOnlyTheClickedRowStaysChecked() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host, LinearLayoutManager.VERTICAL, false));
        List<QualityItem> items = new ArrayList<>();
        for (String name : new String[] {"1080", "720", "360"}) {
            QualityItem item = new QualityItem();
            item.setName(name);
            items.add(item);
        }
        list.setAdapter(new QualityAdapter(items, host));
        host.setContentView(list);
        // The item views sit two levels down, because this RecyclerView nests them as list >
        // scroll view > LinearLayout > rows.
        ViewGroup rows = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        RadioButton[] radios = new RadioButton[3];
        for (int i = 0; i < 3; i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tvName);
            assertEquals(items.get(i).getName(), name.getText().toString());
            radios[i] = rows.getChildAt(i).findViewById(R.id.rbQlt);
            assertFalse(radios[i].isChecked());
        }
        // Each RadioButton is in its own row, so for only row 2 to end up checked, the adapter
        // itself must uncheck the earlier pick.
        radios[1].performClick();
        radios[2].performClick();
        assertFalse(radios[0].isChecked());
        assertFalse(radios[1].isChecked());
        assertTrue(radios[2].isChecked());
    }
}
