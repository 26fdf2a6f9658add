/*
 * Shows a grid of channels for one category, chosen by the "which" intent extra, that are fetched
 * as JSON over the network and parsed into Channel objects. onCreate reads ad ids from
 * LayDbHelper, may add a banner, and sets up the grid. When the network is available and the
 * category is "0" through "7", it starts LoadChannelsTask with a decoded address that has the
 * package name appended. The task drives the progress bar through setLoading, downloads in the
 * background, then on the main thread appends parsed channels to the shared channels list and
 * calls populateList. Submitted searches open activityten, and Back or Up starts activitysix with
 * CLEAR_TOP.
 */
package com.misafen.moviesonlinehd;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.meltaza.adapters.ChannelAdapter;
import com.meltaza.models.Channel;
import com.meltaza.database.LayDbHelper;
import com.meltaza.utilitie.HttpUtils;
import com.meltaza.utilitie.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class activitythirdteen extends AppCompatActivity  {

    private LinearLayout emptyLayout;
    private ProgressBar loadingBar;
    public RecyclerView recyclerView;
    LayDbHelper prefs;
    ArrayList<Channel> channels;
    ChannelAdapter adapter;
    /**
     * Used only in onCreate to turn the encoded literals into request addresses; each call passes
     * its own key string alongside the encoded text.
     */
    StringDecoder decryptor = new StringDecoder();
    /**
     * Value of the "which" extra; only "0" to "7" start a load, so null or any other value means
     * no request is made.
     */
    String category;
    String bannerId;
    String appId;
    /**
     * Static, so it is shared by every instance and visible to other classes; it is set on each
     * onCreate and appended to every request address.
     */
    public static String packageName;


    /**
     * When true, hides both the list and the empty view behind the progress bar; when false, it
     * shows the list but leaves emptyLayout as it was, so the caller must decide the empty view
     * afterwards, as parseChannels does.
     */
    private void setLoading(boolean loading) {

        if (loading) {
            loadingBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            loadingBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A new adapter is built over the whole channels list on every call. The empty view shows only
     * when adapter.getItemCount() returns 0.
     */
    private void populateList() {
        adapter = new ChannelAdapter(this, channels);
        recyclerView.setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * super is not called, so the back press does not itself finish this screen; starting
     * activitysix with FLAG_ACTIVITY_CLEAR_TOP clears the activities above it if it is already in
     * the task, this one included.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, activitysix.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layoutfiveteen);

        prefs = new LayDbHelper(this);
        // Both ids come from LayDbHelper by type key; the banner block below runs only for a
        // non-empty banner id, and appId is used only inside it.
        bannerId = prefs.getIdByType("BANNER");
        appId = prefs.getIdByType("ID");

        // Must be set before the load branches below, since every request address ends with it.
        packageName = getApplicationContext().getPackageName();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        Intent mIntent = getIntent();
        // Read before the network check so the branches below can compare it.
        category = mIntent.getStringExtra("which");

        // Created before any task runs so that parseChannels has a list to append to.
        channels = new ArrayList<>();

        emptyLayout = findViewById(R.id.lyt_not_found);
        loadingBar = findViewById(R.id.progressBar);

        if (bannerId != null && !bannerId.isEmpty()) {
            MobileAds.initialize(activitythirdteen.this, appId);

            final AdView mAdView = new AdView(this);
            mAdView.setAdUnitId(bannerId);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            final RelativeLayout bannerLayout = findViewById(R.id.bannerss);
            // Add the AdView to the view hierarchy.
            bannerLayout.addView(mAdView);

            // Create an AdRequest to describe parameters for an ad request.
            AdRequest adRequest = new AdRequest.Builder().build();

            // Start loading the ad in the background.
            mAdView.loadAd(adRequest);
            // bannerLayout is made visible only from onAdLoaded, so a failed load leaves it as the
            // layout declares it.
            mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    bannerLayout.setVisibility(View.VISIBLE);

                }
            });
        }

        recyclerView = findViewById(R.id.vertical_courses_list);
        // The column count comes from resources, so it can differ between resource configurations.
        int mNoOfColumns = getResources().getInteger(R.integer.number_of_column);
        recyclerView.setHasFixedSize(true);
        // use a grid layout manager
        recyclerView.setLayoutManager(new GridLayoutManager(this, mNoOfColumns));
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(this, R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);

        // Without a network no task starts, and the progress bar and empty view keep their layout
        // state.
        if (HttpUtils.isNetworkAvailable(this)) {
            // Objects.equals is null-safe, so a missing extra matches no branch. Every branch
            // differs only in its encoded literal and key, and passes the decoded result plus
            // packageName as the task's single parameter.
            if (Objects.equals(category, "0")) {
                new LoadChannelsTask().execute(new String[]{decryptor.decode("\u01ba\u01d6\u022c\u023c\u017e\u01be\u014a\u01d0\u01ee\u01d6\u01ce\u021c\u0214\u0276\u01a2\u01ac\u01b2\u0146\u01de\u01de\u0234\u021e\u023a\u01c6\u0154\u018c\u01d6\u0292\u01ec\u0196\u0234\u01d4\u0144\u01e2\u0178\u01e0\u01c2\u022a\u023a\u0244\u0124\u0152\u01ae\u0178\u01f2\u022e\u01aa\u0216\u01ec\u0178\u01f2\u0164",
                        "43aaec5093ed0c634") + packageName});
            } else if (Objects.equals(category, "1")) {
                new LoadChannelsTask().execute(new String[]{decryptor.decode("\u01bc\u01dc\u01d4\u023c\u0176\u01c2\u01a6\u01da\u01dc\u01e2\u016a\u021e\u027c\u0210\u01fc\u01b2\u01b6\u0148\u01e2\u0188\u01dc\u0216\u0236\u0226\u01ba\u0184\u01d0\u023a\u018a\u0200\u0236\u01c8\u01a4\u01e6\u017c\u01e4\u016a\u01ec\u01e0\u0222\u01de\u0224\u0274\u020c\u018a\u016e\u014e\u01ac\u01c2\u00ec\u022c\u01d2\u01c6\u01ca\u01e6\u017e\u01ec\u0218",
                        "565aaec5093ed0c665") + packageName});
            } else if (Objects.equals(category, "2")) {
                new LoadChannelsTask().execute(new String[]{decryptor.decode("\u01bc\u01dc\u01d4\u023c\u0176\u01c2\u01a6\u01da\u01dc\u01e2\u016a\u021e\u027c\u0210\u01fc\u01b2\u01b8\u0148\u01e2\u0188\u01dc\u0216\u0236\u0226\u01ba\u0184\u01d0\u023a\u018a\u0200\u0236\u01c8\u01a4\u01e6\u017e\u01e4\u016a\u01dc\u01be\u0240\u01cc\u0242\u028a\u01aa\u011c\u0154\u013a\u0218\u0246\u0162\u022e\u01d4\u01d8\u01ec\u017a",
                        "565aaec5093ed0c675") + packageName});
            } else if (Objects.equals(category, "3")) {
                new LoadChannelsTask().execute(new String[]{decryptor.decode("\u0214\u0232\u0234\u01de\u011a\u0160\u01a6\u01da\u01dc\u01e2\u016a\u021e\u027c\u0210\u01fc\u01b2\u01b0\u0146\u01de\u01de\u0234\u021e\u01d8\u01c2\u015c\u01e0\u01da\u0228\u0196\u019c\u0238\u0230\u013e\u0240\u017c\u01e0\u0168\u01e2\u0232\u0232\u01cc\u01d2\u0208\u01f8\u019c\u014c\u0148\u0140\u01cc\u01ee\u0224\u01b0\u0244\u01d0\u01ec\u0122",
                        "aae234c5093ed0c6343") + packageName});
            } else if (Objects.equals(category, "4")) {
                new LoadChannelsTask().execute(new String[]{decryptor.decode("\u01b6\u01d6\u022c\u023c\u017e\u01be\u014a\u01d0\u01ee\u01d6\u016a\u01ba\u0218\u027a\u01fe\u01a6\u0210\u014a\u01dc\u0182\u01d6\u01ba\u0236\u021e\u01be\u01e0\u01da\u0228\u0196\u019c\u01d4\u01ce\u0142\u0244\u01d8\u01da\u01c6\u01cc\u01da\u01be\u017e\u01ba\u0218\u01e8\u0186\u0194\u01be\u01c6\u01ce\u0174\u01e6\u01ba\u01ec\u01d6",
                        "23aaec5093332ed0c623") + packageName});
            }else if(Objects.equals(category, "5")) {
                new LoadChannelsTask().execute(new String[]{decryptor.decode("\u0214\u01dc\u01d4\u023c\u017e\u01be\u014c\u01da\u01dc\u01e2\u016a\u021e\u027c\u0210\u01fc\u01b2\u01b2\u0148\u01e6\u01de\u01de\u01be\u0236\u0226\u01ba\u0186\u01da\u0228\u0196\u019c\u0238\u0230\u013e\u0240\u017c\u01e2\u016a\u01c8\u021a\u01ea\u017c\u0232\u0282\u0206\u0128\u014c\u0134\u01c0\u01e4\u01cc\u0230\u01c8\u0230\u01ee\u0178",
                        "a65aec65093ed0c6457") + packageName});
            }else if (Objects.equals(category, "6")) {
                new LoadChannelsTask().execute(new String[]{decryptor.decode("\u01b8\u01d8\u01d0\u023c\u0176\u01c2\u01a6\u01da\u01dc\u01e2\u016a\u021e\u027c\u021e\u01a2\u01b4\u01aa\u01a4\u01e4\u0188\u01dc\u01ba\u01dc\u01c2\u01b6\u01dc\u023a\u028e\u018e\u0196\u01e0\u01ce\u01a8\u0242\u017e\u01e6\u016e\u01be\u0236\u01dc\u0176\u01c4\u0234\u01a8\u0122\u01a4\u0196\u0218\u0244\u016c\u01c8\u01da\u01d0\u024c\u01d8",
                        "343aaec5093ed7670c665") + packageName});
            }else if(Objects.equals(category, "7")) {
                new LoadChannelsTask().execute(new String[]{decryptor.decode("\u0214\u0232\u01d8\u01ea\u0120\u01be\u014a\u01d0\u01ee\u01d6\u01ce\u01c2\u0224\u0210\u01fc\u01b2\u01b8\u014e\u023a\u01de\u01e0\u01c4\u01e0\u0222\u015e\u017a\u01e2\u022e\u01ee\u01a4\u01de\u01c8\u01a4\u01e6\u017e\u01ea\u01c2\u0234\u01ea\u01ec\u017e\u021e\u0208\u01fe\u0148\u0148\u01b2\u013c\u01d6\u0184\u0222\u01bc\u01ec\u01d4\u0248\u017c",
                        "aa786c5093e780c678") + packageName});
            }
        }
    }



    /**
     * Async task that loads the channels from the server
     */


    @SuppressLint("StaticFieldLeak")
    private class LoadChannelsTask extends AsyncTask {

        /**
         * Only the first argument is used; the body it returns may be null or empty, and
         * parseChannels handles that case.
         */
        protected String fetchJson(String... strings) {
            return HttpUtils.getJson(strings[0]);
        }

        /**
         * Runs on the main thread from onPostExecute and hides the loading bar first. A null or
         * empty body shows the empty view and skips populateList. Otherwise the body must be an
         * object holding an "MVP" array whose elements each carry an int "id" and four string
         * fields. A JSONException stops the loop but keeps the channels already added: if the
         * third element lacks "Counter", the first two are still shown.
         */
        protected void parseChannels(String body) {
            super.onPostExecute(body);
            setLoading(false);
            if (body != null && body.length() != 0) {

                try {
                    JSONObject jsonObject = new JSONObject(body);
                    JSONArray array = jsonObject.getJSONArray("MVP");

                    // Channels are appended in array order to the shared list that populateList
                    // hands to the adapter.
                    for(int i = 0; i < array.length(); i++){
                        JSONObject object = array.getJSONObject(i);

                        Channel channel = new Channel();
                        channel.setId(object.getInt("id"));
                        channel.setTitle(object.getString("channel_title"));
                        channel.setRating(object.getString("channel_rating"));
                        channel.setCounter(object.getString("Counter"));
                        channel.setThumbnail(object.getString("channel_thumbnail"));
                        channels.add(channel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reached after a parse error too; with zero parsed channels, populateList shows
                // the empty view.
                populateList();
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The cast works because execute is given the String[] itself as its varargs array.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return fetchJson((String[]) params);
        }

        /**
         * The result of doInBackground is the fetched body or null, cast back to String here.
         */
        @Override
        protected void onPostExecute(Object o) {
            parseChannels((String) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setLoading(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);

        final MenuItem searchItem = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // Losing focus collapses the search item and clears its text, so the next open starts
        // empty.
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
                // The query goes to activityten as the "search" extra; clearFocus then fires the
                // focus listener above, which collapses the view.
                Intent intent = new Intent(activitythirdteen.this, activityten.class);
                intent.putExtra("search", query);
                startActivity(intent);
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only Up/Home is handled here; it goes through onBackPressed, so Up and Back both start
        // activitysix.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
