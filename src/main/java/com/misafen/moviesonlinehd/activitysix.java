/*
 * Runs the main screen: a toolbar, a navigation drawer whose items swap fragments in one container
 * or open other screens, optional banner and interstitial ads, and a search box. onCreate reads
 * the ad unit ids from LayDbHelper and must run before any ad code. It shows HomeFragment first
 * and sets up the drawer listener. The banner is added only when the network is available and the
 * stored id differs from a fixed id. The interstitial and its id are static, so showInterstitial
 * can be called without an instance, but only after onCreate has run. A submitted search opens
 * activityten with the query in the "search" extra.
 */
package com.misafen.moviesonlinehd;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.meltaza.database.LayDbHelper;
import com.meltaza.fragments.CategoryFragment;
import com.meltaza.fragments.ChannelFragment;
import com.meltaza.fragments.GridFragment;
import com.meltaza.fragments.HomeFragment;
import com.meltaza.utilitie.HttpUtils;
import com.onesignal.OneSignal;

public class activitysix extends AppCompatActivity {
    private FragmentManager fragmentManager;

    private DrawerLayout drawerLayout;

    /**
     * Created only by loadInterstitial, so it stays null whenever the stored interstitial id
     * equals the fixed id checked in onCreate and showInterstitial.
     */
    static InterstitialAd interstitialAd;

    /**
     * Source of the three ad ids read in onCreate, looked up by the type names "BANNER", "ID" and
     * "INTERSTITIAL".
     */
    LayDbHelper settings;
    String bannerAdUnitId;
    String adAppId;
    static String interstitialAdUnitId;
    RelativeLayout bannerLayout;
    public String packageName;

    /**
     * Repeats the fixed-id check from onCreate because interstitialAd only exists when that check
     * passed there. It does nothing if no ad has finished loading yet. It requires onCreate to
     * have set interstitialAdUnitId.
     */
    public static void showInterstitial() {
        if (!interstitialAdUnitId.equals("ca-app-pub-3940256099942544/1033173712")) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    /**
     * The shared text is the share_msg string with the package name appended directly, with no
     * separator, so any spacing must come from the string resource.
     */
    private void shareApp() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT,
                this.getResources().getString(R.string.share_msg)+this.packageName);
        intent.setType("text/plain");
        startActivity(intent);
    }

    /**
     * Tries the market: scheme first and falls back to the web store URL when no installed app can
     * handle it.
     */
    private void rateApp() {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.packageName));
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.packageName));
            startActivity(rateIntent);
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Both buttons dismiss the dialog and finish the activity, so back always leaves the screen.
     * "Yes" first opens the store page, with the same market-then-web fallback as rateApp. The
     * dialog has no title or message and shows only the inflated layout with the launcher icon.
     */
    private void showExitDialog(){
        AlertDialog.Builder alert = new AlertDialog.Builder(activitysix.this);
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {@Override public void onClick(final DialogInterface dialog, int which) {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            }
            dialog.dismiss();
            finish();
        }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {@Override public void onClick(final DialogInterface dialog, int which) {
            dialog.dismiss(); finish();
        }
        });


        View dialogView=LayoutInflater.from(activitysix.this)
                .inflate(R.layout.layoutfive, null);

        ImageButton imageButton = dialogView
                .findViewById(R.id.image);
        imageButton.setImageResource(R.mipmap.ic_launcher);


        alert.setView(dialogView);
        alert.show();
    }

    /**
     * Uses the static interstitialAdUnitId, so it must run after onCreate has read it. The
     * listener requests a fresh ad whenever one is closed, so the next showInterstitial call can
     * find a loaded ad.
     */
    public void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitialAdUnitId);
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
        interstitialAd.setAdListener(new AdListener(){
            // Load the next ad once the shown one is closed
            @Override
            public void onAdClosed() {
                AdRequest request = new AdRequest.Builder().build();
                interstitialAd.loadAd(request);
            }

        });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layoutteen);
        settings = new LayDbHelper(this);
        bannerAdUnitId = settings.getIdByType("BANNER");
        adAppId = settings.getIdByType("ID");
        interstitialAdUnitId = settings.getIdByType("INTERSTITIAL");
        bannerLayout = findViewById(R.id.banner1);

        // Starts OneSignal; notifications that arrive while the app is in the foreground are shown
        // as normal notifications.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).init();

        // Used later by share, rate, exit and contact links, so it must be set before any of them
        // can run.
        this.packageName = this.getPackageName();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.fragmentManager = getSupportFragmentManager();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setIcon(R.drawable.ico);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Fills R.id.Container at start. Every drawer item that shows a fragment replaces this
        // same container.
        HomeFragment homeFragment = new HomeFragment();
        this.fragmentManager.beginTransaction().replace(R.id.Container, homeFragment).commit();
        NavigationView navigationView = findViewById(R.id.navigation_view);
        this.drawerLayout = findViewById
                (R.id.drawer_layout);

        // Same check as showInterstitial, which keeps interstitialAd null exactly when
        // showInterstitial skips it.
        if (!interstitialAdUnitId.equals("ca-app-pub-3940256099942544/1033173712")) {
            loadInterstitial();
        }

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Closes the drawer before handling any item, including those that leave for
                // another activity.
                drawerLayout.closeDrawers();
                switch (menuItem.getItemId()) {
                    case R.id.menu_go_home: {
                        HomeFragment fragment = new HomeFragment();
                        fragmentManager.beginTransaction().replace(R.id.Container, fragment).commit();
                        break;
                    }
                    // Opens the web store URL directly, without the market: attempt that rateApp
                    // makes.
                    case R.id.menu_go_contact: {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                        break;
                    }
                    case R.id.menu_go_rate: {
                        rateApp();
                        break;
                    }
                    case R.id.menu_go_share: {
                        shareApp();
                        break;
                    }
                    case R.id.menu_go_category:
                    {
                        CategoryFragment fragment = new CategoryFragment();
                        fragmentManager.beginTransaction().replace(R.id.Container, fragment).commit();
                        break;
                    }
                    case R.id.menu_go_privacy:
                    {
                        Intent i = new Intent(activitysix.this, activityeleven.class);
                        startActivity(i);
                        break;
                    }
                    case R.id.menu_go_favourite:
                    {
                        GridFragment fragment=new GridFragment();
                        fragmentManager.beginTransaction().replace(R.id.Container, fragment).commit();
                        break;
                    }

                    // The only drawer item that tries to show the interstitial, and it does so
                    // after the fragment swap is committed.
                    case R.id.menu_go_latest:
                    {
                        ChannelFragment fragment = new ChannelFragment();
                        fragmentManager.beginTransaction().replace(R.id.Container, fragment).commit();
                        showInterstitial();
                        break;
                    }
                }

                // Returning true handles every item, including ids with no matching case.
                return true;
            }
        });

        // The banner container only becomes visible from onAdLoaded, so it stays as the layout
        // defines it when offline, when the id matches, or when loading fails.
        if (HttpUtils.isNetworkAvailable(this)) {
            if (!bannerAdUnitId.equals("ca-app-pub-3940256099942544/6300978111")) {
                AdView adView = new AdView(activitysix.this);
                adView.setAdUnitId(bannerAdUnitId);
                adView.setAdSize(AdSize.SMART_BANNER);
                bannerLayout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        bannerLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
        // Links the drawer to the toolbar's navigation button. The overridden callbacks add
        // nothing beyond super.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle
                (this, this.drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View v) {
                super.onDrawerOpened(v);
            }
            @Override
            public void onDrawerClosed(View v) {
                super.onDrawerClosed(v);
            }
        };

        this.drawerLayout.setDrawerListener(toggle);
        // Brings the toolbar indicator into line with the drawer's current open or closed state.
        toggle.syncState();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        final MenuItem searchItem = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the search field loses focus, the action view collapses and its text is
                // cleared, so it reopens empty.
                if (!hasFocus) {
                    MenuItemCompat.collapseActionView(searchItem);
                    searchView.setQuery("", false);
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                Intent i = new Intent(activitysix.this, activityten.class);
                i.putExtra("search", query);
                startActivity(i);

                searchView.clearFocus();
                // Returning false leaves SearchView's default submit handling in place, after the
                // query has already been handed to activityten.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }
}
