/*
 * Shows search results in a grid. onCreate reads the "search" extra, turning spaces into '*' (so
 * "star wars" becomes "star*wars"), and adds a banner ad. When the network is available, it then
 * starts ResultsTask. The task shows the progress bar, fetches JSON off the main thread, parses
 * the "MVP" array into Channel objects in results, and hands them to ChannelAdapter through
 * populateList. The not-found layout appears for an empty or null response, or when no item
 * parsed. Back and Up return to the existing activitysix instead of stepping through earlier
 * searches.
 */
package com.misafen.moviesonlinehd;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.meltaza.adapters.ChannelAdapter;
import com.meltaza.database.LayDbHelper;
import com.meltaza.models.Channel;
import com.meltaza.utilitie.HttpUtils;
import com.meltaza.utilitie.ItemOffsetDecoration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class activityten extends AppCompatActivity {

    public RecyclerView recyclerView;

    /**
     * Static and set in onCreate; its only use here is as the value of the fragsix parameter in
     * the request URL.
     */
    public static String packageName;

    LayDbHelper settings;

    ChannelAdapter adapter;

    /**
     * Filled only by ResultsTask.handleResponse. The task runs at most once per onCreate, so
     * entries are not added twice.
     */
    ArrayList<Channel> results;

    String bannerAdUnitId;
    String adAppId;
    String query;
    private ProgressBar progressBar;
    private LinearLayout notFoundLayout;
    StringDecoder decoder = new StringDecoder();

    /**
     * Hiding the not-found layout while loading keeps an earlier result from showing through.
     * Turning loading off leaves that layout alone, and the caller decides it afterwards.
     */
    private void setLoading(boolean value) {
        if (value) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            this.notFoundLayout.setVisibility(View.GONE);
        } else {
            this.progressBar.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new adapter over the whole results list each time. Zero items shows the not-found
     * layout in place of the empty grid.
     */
    private void populateList() {
        this.adapter = new ChannelAdapter(this, this.results);
        this.recyclerView.setAdapter(this.adapter);
        if (adapter.getItemCount() == 0) {
            this.notFoundLayout.setVisibility(View.VISIBLE);
        } else {
            this.notFoundLayout.setVisibility(View.GONE);
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP returns to the running activitysix and finishes every activity
     * above it in the task. This includes any chain of activityten screens opened by repeated
     * searches.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, activitysix.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layoutfiveteen);
        this.settings = new LayDbHelper(this);
        this.packageName = this.getApplicationContext().getPackageName();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(this.getString(R.string.menu_search));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // Spaces in the search text are sent as '*'
        this.query = (getIntent().getStringExtra("search")).replace(" ", "*");
        results = new ArrayList<>();
        this.notFoundLayout = findViewById(R.id.lyt_not_found);
        this.progressBar = findViewById(R.id.progressBar);
        this.recyclerView = findViewById(R.id.vertical_courses_list);
        // The column count comes from resources, so it can differ per screen configuration.
        int mNoOfColumns = getResources().getInteger(R.integer.number_of_column);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, mNoOfColumns));
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(this, R.dimen.item_offset);
        this.recyclerView.addItemDecoration(itemDecoration);

        // Unlike activitysix, this banner is added without a network check or a fixed-id
        // comparison.
        this.bannerAdUnitId = this.settings.getIdByType("BANNER");
        this.adAppId = this.settings.getIdByType("ID");
        MobileAds.initialize(this, this.adAppId);
        AdView adView = new AdView(this);
        adView.setAdUnitId(this.bannerAdUnitId);
        adView.setAdSize(AdSize.SMART_BANNER);
        final RelativeLayout adContainer = findViewById(R.id.bannerss);
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // The container is made visible only after an ad has actually loaded.
                adContainer.setVisibility(View.VISIBLE);
            }
        });

        // The request URL is the decoded prefix, then the query (percent-encoded, '*' kept), then
        // "&fragsix=" and the package name. When offline no request is made and the loading state
        // is never entered.
        if(HttpUtils.isNetworkAvailable(this))
        {
            (new ResultsTask()).execute(decoder.decode("\u0210\u01d8\u01d4\u01e0\u0114\u016a\u014e\u01d6\u01ea\u01d6\u0176\u01b6\u0288\u0272\u021c\u01b4\u020e\u01a8\u01de\u0184\u01d8\u0212\u01dc\u01c6\u015a\u017a\u01e2\u0236\u018a\u01a4\u01d4\u01da\u0140\u024e\u01d2\u0260\u016e\u0242\u0226\u01be\u018c\u01be\u026a\u01a8",
                    "_45309737391jas7be343") + Uri.encode(query) + "&fragsix=" + this.packageName);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        final MenuItem searchItem = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    MenuItemCompat.collapseActionView(searchItem);
                    searchView.setQuery("", false);
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Each new search stacks another activityten on top of this one; back clears them
                // all at once.
                Intent i = new Intent(activityten.this, activityten.class);
                i.putExtra("search", query);
                startActivity(i);

                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar Up button behaves the same as back.
            case android.R.id.home:
                this.onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the single results request: onPreExecute shows the progress bar, doInBackground calls
     * HttpUtils.getJson with the first URL, and onPostExecute parses the response on the main
     * thread.
     */
    @SuppressLint("StaticFieldLeak")
    private class ResultsTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            return fetchData(params);
        }

        protected String fetchData(String... params) {
            return HttpUtils.getJson(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            handleResponse(result);
        }

        /**
         * setLoading(false) runs first in every case, so the progress bar always goes away. Each
         * branch then decides the not-found layout.
         */
        protected void handleResponse(String result) {
            super.onPostExecute(result);
            setLoading(false);
            if (result != null) {
                if (result.length() != 0) {
                    try {
                        // Expects an object whose "MVP" key holds the array. For example,
                        // {"MVP":[{...},{...}]} yields two Channel entries and hides the not-found
                        // layout.
                        JSONArray array = new JSONObject(result).getJSONArray("MVP");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            Channel channel = new Channel();
                            channel.setId(object.getInt("id"));
                            channel.setTitle(object.getString("channel_title"));
                            channel.setRating(object.getString("channel_rating"));
                            channel.setCounter(object.getString("Counter"));
                            channel.setThumbnail(object.getString("channel_thumbnail"));
                            results.add(channel);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs even after a parse error, so partial results are still shown. If none
                    // were added, not-found appears.
                    populateList();
                } else {
                    // An empty response body skips parsing, leaves the adapter unset, and shows
                    // not-found.
                    notFoundLayout.setVisibility(View.VISIBLE);
                }

            } else {
                // A null result from getJson is handled the same as an empty one.
                notFoundLayout.setVisibility(View.VISIBLE);
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setLoading(true);
        }

    }
}
