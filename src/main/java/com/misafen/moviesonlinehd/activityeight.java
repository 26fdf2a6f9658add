/*
 * Fetches one category's channel list and shows it in a grid. onCreate sets the toolbar title from
 * the "name" extra and builds the grid with a column count from resources. If a network is up, it
 * then starts LoadChannelsTask with a url built from the "Id" extra and the package name.
 * Otherwise it only shows an error toast, and neither the grid, the loading bar nor the empty view
 * is changed. The task hides the grid behind the progress bar while the GET runs, then parses the
 * "MVP" array into the channels field and hands that list to a ChannelAdapter.
 */
package com.misafen.moviesonlinehd;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.meltaza.adapters.ChannelAdapter;
import com.meltaza.models.Channel;
import com.meltaza.utilitie.HttpUtils;
import com.meltaza.utilitie.ItemOffsetDecoration;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the channels of the category given in the "Id" extra in a grid, titled with the "name"
 * extra.
 */
public class activityeight extends AppCompatActivity {

    private LinearLayout emptyLayout;
    private ProgressBar loadingBar;
    public RecyclerView recyclerView;
    /**
     * Filled only by LoadChannelsTask.onPostExecute and passed to the adapter as is.
     */
    ArrayList<Channel> channels = new ArrayList<>();
    StringDecoder decryptor = new StringDecoder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layoutfiveteen);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // A missing extra gives a null title.
        toolbar.setTitle(getIntent().getStringExtra("name"));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        emptyLayout = findViewById(R.id.lyt_not_found);
        loadingBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.vertical_courses_list);
        // Item changes don't change the list's own size, so RecyclerView can skip re-measuring
        // itself on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this,
                getResources().getInteger(R.integer.number_of_column)));
        recyclerView.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.item_offset));

        if (HttpUtils.isNetworkAvailable(this)) {
            // The url is the decoded prefix, then the category id, then the package name as the
            // fragsix parameter. A missing Id extra is appended as the text "null".
            new LoadChannelsTask().execute(decryptor.decode("", "_8category_")
                    + getIntent().getStringExtra("Id") + "&fragsix=" + getPackageName());
        } else {
            TastyToast.makeText(this, getString(R.string.conne_msg1), TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this screen rather than navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inner class holding a reference to the activity; the lint warning about that is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadChannelsTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            loadingBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread; a null result means the GET failed or did not answer 200.
            return HttpUtils.getJson(params[0]);
        }

        /**
         * A bad item ends the list there; the items before it are shown.
         */
        @Override
        protected void onPostExecute(String body) {
            loadingBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A null or empty body skips parsing, which leaves the list empty so the empty view
            // shows.
            if (body != null && body.length() != 0) {
                try {
                    // Expects a top-level object whose MVP key holds the array; if the key is
                    // missing, a JSONException is thrown and nothing is added.
                    JSONArray array = new JSONObject(body).getJSONArray("MVP");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        Channel channel = new Channel();
                        // getInt and getString throw when a key is missing, and getString turns
                        // non-string values into text.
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
            }
            // The adapter is set even when nothing loaded, so the grid always gets an adapter once
            // the task ends.
            recyclerView.setAdapter(new ChannelAdapter(activityeight.this, channels));
            // The empty view shows only when no channel was parsed. That covers a null body and a
            // parse failure on the first item.
            emptyLayout.setVisibility(channels.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
