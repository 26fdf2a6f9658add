/*
 * Shows the detail screen for one channel. onCreate reads the channel id from the intent, loads ad
 * ids from LayDbHelper and wires the buttons. When a network is available, it then starts
 * ChannelLoadTask with a URL built from that id and the package name. The task's JSON result fills
 * channels, relatedChannels and the parallel subtitle lists. showChannel then fills the views from
 * the first channel and builds the parallel quality lists from the last two characters of its URL.
 * Play, download and adding a favourite read currentChannel, so until a load has shown a channel
 * each falls back to a toast or to no action. Back and the home arrow both return to activitysix.
 */
package com.misafen.moviesonlinehd;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.meltaza.database.FavoritesDbHelper;
import com.meltaza.database.LayDbHelper;
import com.meltaza.fragments.HorizontalListFragment;
import com.meltaza.models.Channel;
import com.meltaza.utilitie.HttpUtils;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate fills the fields and starts a fresh load each time it runs.
 */
public class activityseven extends AppCompatActivity {

    FavoritesDbHelper favourites;
    /**
     * Read in onCreate from LayDbHelper by the types BANNER and ID.
     */
    String bannerAdUnitId, adAppId;
    String interstitialAdUnitId;
    /**
     * Taken from the intent's "Id" extra; it goes into the request URL and is the key for every
     * favourite lookup, insert and removal.
     */
    String channelId;
    /**
     * Every channel parsed from the response, in response order; only the first is shown.
     */
    ArrayList<Channel>channels;
    /**
     * Related items of all parsed channels pooled in one list, shown in the horizontal fragment
     * when not empty.
     */
    ArrayList<Channel> relatedChannels;
    ArrayList<Channel> history;
    /**
     * Null until showChannel runs and never reset afterwards; the play, download and add-favourite
     * paths check it before reading it.
     */
    Channel currentChannel;

    ScrollView contentScroll;
    ProgressBar progressBar;
    ImageView channelImage;
    ImageView playButton;
    ImageView shareButton;
    ImageView favouriteButton;
    /**
     * Parallel lists: the label at index i names the quality of the URL at index i. showChannel
     * appends to them, nothing clears them, and they go to activitytwo as film and film_url.
     */
    public ArrayList<String> qualityLabels = new ArrayList<>();
    public ArrayList<String> qualityUrls = new ArrayList<>();
    ImageView downloadButton;
    TextView channelNameText;
    /**
     * Static, set in onCreate, and sent as the fragsix query value of the load request.
     */
    public static String packageName;
    TextView detailsText;
    LinearLayout relatedContainer;
    /**
     * Used by showChannel to place the related list in R.id.Container.
     */
    private FragmentManager fragmentManager;
    LayDbHelper adSettings;
    /**
     * Its decode method yields the bases of the request URL and the thumbnail URL from the encoded
     * strings and keys given at the two call sites.
     */
    StringDecoder decryptor = new StringDecoder();
    public AdView bannerAd;
    public  RelativeLayout topLayout;
    public RelativeLayout bannerContainer;

    /**
     * Replaced by setupInterstitialAd in onCreate, and replaced again by the later branch when the
     * stored interstitial id differs from the fixed value compared there.
     */
    InterstitialAd interstitialAd = new InterstitialAd(this);
    /**
     * Parallel subtitle lists: for each parsed channel, an "Off" entry paired with a fixed URL
     * comes first, then that channel's sub_cc labels and sub_url addresses. They go to activitytwo
     * as subs and subs_url.
     */
    ArrayList<String> subtitleLabels = new ArrayList<>();
    ArrayList<String> subtitleUrls = new ArrayList<>();


    /**
     * Called from handleResult on the main thread. Fills the title, description, quality lists,
     * thumbnail and related section from the first parsed channel.
     */
    private void showChannel()
    {
        // This needs at least one parsed channel. It runs even after a JSONException, as long as
        // a channel was parsed before it.
        currentChannel = channels.get(0);
        channelNameText.setText(currentChannel.getTitle());
        // The description is parsed as HTML, so tags in channel_desc render as formatting.
        detailsText.setText(Html.fromHtml(currentChannel.getDescription()));
        String src= currentChannel.getUrl();
        char[]cArray = src.toCharArray();
        // The last two characters of the URL tell which qualities are available
        String qualityCode = "" + cArray[cArray.length - 2] + cArray[cArray.length - 1];
        switch (qualityCode)
        {
            case "37":
                qualityLabels.add("1080");
                qualityLabels.add("720");
                qualityLabels.add("360");

                // sb holds the URL without its last two characters. Example: "x/abc37" yields the
                // URLs x/abc37, x/abc22 and x/abc18, paired in that order with the labels 1080,
                // 720 and 360.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < cArray.length - 2; i++) {
                    sb.append(cArray[i]);
                }
                qualityUrls.add(sb+ "37");
                qualityUrls.add(sb+ "22");
                qualityUrls.add(sb+ "18");
                break;
            // An ending of "22" drops the top entry: "x/abc22" gives 720 at x/abc22 and 360 at
            // x/abc18.
            case "22":
                qualityLabels.add("720");
                qualityLabels.add("360");

                StringBuilder sc = new StringBuilder();
                for (int i = 0; i < cArray.length - 2; i++) {
                    sc.append(cArray[i]);
                }
                qualityUrls.add(sc+ "22");
                qualityUrls.add(sc+ "18");
                break;
            // An ending of "18" keeps one 360 entry, rebuilt to the same URL.
            case "18":
                qualityLabels.add("360");

                StringBuilder sd = new StringBuilder();
                for (int i = 0; i < cArray.length - 2; i++) {
                    sd.append(cArray[i]);
                }
                qualityUrls.add(sd+"18");
                break;
            // Any other ending, such as "x/ab99", keeps the URL unchanged under the single label
            // HD.
            default:
                qualityLabels.add("HD");
                qualityUrls.add(src);
                break;
        }

        // The thumbnail URL is a decoded base followed by the channel's thumbnail value. The
        // primary colour fills the view while loading and when the load fails, and noFade skips
        // the fade-in.
        Picasso.with(this).load(decryptor.decode("\u01b8\u01d8\u022c\u0260\u017c\u0158\u0140\u022e\u01dc\u01d0\u01c6\u023a\u027c\u0216\u019e\u01ac\u01b2\u01a0\u025e\u01e4\u01d2\u01b4\u0232\u01bc\u0154\u01dc\u0256\u0290\u018a\u0196\u01c2\u01be\u01d2\u024a\u01e4\u01c4\u01c6\u0218\u01da\u01d4\u01e6\u01d6\u0276\u0206\u0192\u01c2\u01ce\u0230\u0252\u01d2\u01d6\u01c0\u0244\u01b4\u01d6\u01d4\u01d4\u0284\u01fc\u01a4\u0166\u01b6\u0206\u0264\u01cc\u01d8\u01be\u01d0", "34asd00_00asd34") + currentChannel.getThumbnail()).noFade().placeholder(R.color.colorPrimary).error(R.color.colorPrimary).into(channelImage);

        // The related fragment is added only when related items were parsed. Otherwise the whole
        // section is hidden. The load may end after this screen saved its state, so the commit
        // allows that state loss.
        if (!relatedChannels.isEmpty())
        {
            HorizontalListFragment relatedRow = HorizontalListFragment.newInstance(relatedChannels);
            fragmentManager.beginTransaction().replace(R.id.Container, relatedRow).commitAllowingStateLoss();
        }
        else
        {
            relatedContainer.setVisibility(View.GONE);
        }
    }
    /**
     * Lint's static-field-leak warning is silenced. As an inner class, the task keeps a reference
     * to the activity and reaches its views and lists directly.
     */
    @SuppressLint("StaticFieldLeak")
    private class ChannelLoadTask extends AsyncTask {
        /**
         * Fetches only the first URL through HttpUtils.getJson; the result arrives as body in
         * onPostExecute.
         */
        protected String fetchBody(String... params) {

            return HttpUtils.getJson(params[0]);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The raw AsyncTask hands over the array that execute received, which is a String
            // array, so the cast holds.
            return fetchBody((String[]) params);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner replaces the content until handleResult swaps them back.
            progressBar.setVisibility(View.VISIBLE);
            contentScroll.setVisibility(View.GONE);
        }

        @Override
        protected void onPostExecute(Object body) {
            // Runs on the main thread, so handleResult may touch views.
            handleResult((String) body);
        }

        void handleResult(String body) {
            super.onPostExecute(body);

            // The content comes back and the info toast appears on every result, before any
            // parsing, even when the load failed.
            progressBar.setVisibility(View.GONE);
            contentScroll.setVisibility(View.VISIBLE);
            TastyToast.makeText(activityseven.this, getString(R.string.report_channel), TastyToast.LENGTH_SHORT, TastyToast.INFO);

            // A null or empty body, or one with no channel, skips showChannel, leaving
            // currentChannel null.
            if (body != null && body.length() != 0) {
                try {
                    JSONObject root = new JSONObject(body);
                    // The response needs a top-level "MVP" array. Without it, the JSONException
                    // skips parsing, channels stays empty, and the nodata toast follows.
                    JSONArray channelsArray = root.getJSONArray("MVP");

                    for (int i = 0; i < channelsArray.length(); i++) {
                        JSONObject node = channelsArray.getJSONObject(i);
                        Channel channel = new Channel();
                        // Every key read with getInt or getString is required: a missing one
                        // throws and stops the loop at that point.
                        channel.setId(node.getInt("id"));
                        channel.setTitle(node.getString("channel_title"));
                        channel.setThumbnail(node.getString("channel_thumbnail"));
                        channel.setUrl(node.getString("channel_url"));
                        channel.setDescription(node.getString("channel_desc"));

                        channel.setSubtitle(node.getString("channel_subtitle"));
                        channel.setRating(node.getString("channel_rating"));
                        channel.setTrailer(node.getString("channel_trailer"));
                        channel.setCounter(node.getString("Counter"));
                        // Both flags come from string equality. channel_type equal to live_url
                        // marks a live URL, SrcLink equal to GOOGLE marks a Google source, and any
                        // other value gives false.
                        channel.setLiveUrl(node.getString("channel_type").equals("live_url"));
                        channel.setGoogleSource(node.getString("SrcLink").equals("GOOGLE"));
                        // The channel is added before its related and subtitle arrays are read, so
                        // if those throw it is still shown, with those lists filled only up to the
                        // failing key.
                        channels.add(channel);

                        JSONArray related = node.getJSONArray("related");
                        if(related.length() != 0)
                        {
                            // Related items carry only id, title, rating, counter and thumbnail,
                            // read from rel_ keys.
                            for (int j = 0; j < related.length(); j++) {
                                JSONObject item = related.getJSONObject(j);
                                Channel relatedChannel = new Channel();
                                relatedChannel.setId(item.getInt("rel_id"));
                                relatedChannel.setTitle(item.getString("rel_channel_title"));
                                relatedChannel.setRating(item.getString("rel_channel_rating"));
                                relatedChannel.setCounter(item.getString("rel_Counter"));
                                relatedChannel.setThumbnail(item.getString("rel_channel_thumbnail"));
                                relatedChannels.add(relatedChannel);
                            }
                        }
                        JSONArray subs = node.getJSONArray("subtitles");
                        // An "Off" choice with a fixed URL is added once per channel, ahead of its
                        // subtitles, so both lists keep the same length.
                        subtitleLabels.add("Off");
                        subtitleUrls.add("https://pastebin.com/raw/");

                        for (int j = 0; j < subs.length(); j++) {
                            JSONObject item = subs.getJSONObject(j);
                            subtitleLabels.add(item.getString("sub_cc"));
                            subtitleUrls.add(item.getString("sub_url"));
                        }
                    }

                } catch (JSONException e) {
                    // A parse error is only printed; whatever was added before it is kept.
                    e.printStackTrace();
                }
                // Example: if the first channel parses fully and the second lacks id, the first
                // channel is still shown.
                if (!channels.isEmpty()) {
                    showChannel();
                } else {
                    TastyToast.makeText(activityseven.this, getString(R.string.nodata), TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }
            }
            else {
                TastyToast.makeText(activityseven.this, getString(R.string.nodata), TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }
        }
    }

    /**
     * Sends the share_msg string followed directly by the package name, as plain text, to an app
     * that handles ACTION_SEND.
     */
    private void shareApp() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_msg) + getPackageName());
        intent.setType("text/plain");
        startActivity(intent);
    }

    /**
     * Sets the icon from the stored state of channelId. It is called once at the end of onCreate;
     * the click handler sets the icon itself.
     */
    private void updateFavouriteIcon() {
        if (favourites.isFavorite(channelId)) {
            favouriteButton.setImageResource(R.drawable.btn_favourite_hover);
        } else {
            favouriteButton.setImageResource(R.drawable.btn_favourite);
        }
    }

    /**
     * Opens activitysix instead of finishing. CLEAR_TOP with SINGLE_TOP reuses a running
     * activitysix and closes the activities above it, this one included.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, activitysix .class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Builds a new interstitial for the stored unit id and requests an ad. On close it requests
     * the next one, so one is ready for a later click.
     */
    private void setupInterstitialAd()
    {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitialAdUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layoutseven);

        Intent receivedIntent = getIntent();
        // May be null if the extra is absent; it is used as given in the request URL and in the
        // favourites calls.
        channelId = receivedIntent.getStringExtra("Id");
        fragmentManager =  getSupportFragmentManager();
        adSettings = new LayDbHelper(getApplicationContext());
        packageName = getApplicationContext().getPackageName();
        favourites = new FavoritesDbHelper(getApplicationContext());

        // The equals calls below need bannerAdUnitId and interstitialAdUnitId to be non-null.
        bannerAdUnitId = adSettings.getIdByType("BANNER");
        adAppId = adSettings.getIdByType("ID");
        interstitialAdUnitId = adSettings.getIdByType("INTERSTITIAL") ;
        topLayout = findViewById(R.id.atas);
        contentScroll = findViewById(R.id.scrollView);
        progressBar = findViewById(R.id.progressBar1);

        relatedContainer = findViewById(R.id.lyt_may_you);

        channels = new ArrayList<>();
        history = new ArrayList<>();
        relatedChannels = new ArrayList<>();
        channelImage = findViewById(R.id.img_channel);
        playButton = findViewById(R.id.img_play);
        shareButton = findViewById(R.id.image_share);
        favouriteButton = findViewById(R.id.image_favourite);
        downloadButton = findViewById(R.id.image_downl2);
        channelNameText = findViewById(R.id.txt_channelname);

        detailsText = findViewById(R.id.txt_details);


        // Called before the fixed-id check below, so an interstitial is requested even when that
        // check skips its own setup.
        setupInterstitialAd();

        // The banner view is created and added to R.id.bannerss only when the stored banner id
        // differs from this fixed value. Its container is made visible only once an ad has loaded.
        if(!bannerAdUnitId.equals("ca-app-pub-3940256099942544/6300978111")) {
            bannerAd = new AdView(this);
            bannerAd.setAdUnitId(bannerAdUnitId);
            bannerAd.setAdSize(AdSize.SMART_BANNER);

            bannerContainer = findViewById(R.id.bannerss);
            bannerContainer.addView(bannerAd);

            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);

            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            });
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow without a title; a tap on it arrives as android.R.id.home in
        // onOptionsItemSelected.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // When the stored interstitial id differs from this fixed value, the ad built by
        // setupInterstitialAd is dropped and rebuilt the same way.
        if(!interstitialAdUnitId.equals("ca-app-pub-3940256099942544/1033173712")) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(interstitialAdUnitId);
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                }
            });
        }

        // The trailer value serves as the download address. It is opened with ACTION_VIEW, so the
        // app that handles it decides what happens.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No loaded channel, or a null or empty trailer, means no file.
                if(currentChannel == null || TextUtils.isEmpty(currentChannel.getTrailer()))
                {
                    TastyToast.makeText(activityseven.this, getString(R.string.nofile), TastyToast.LENGTH_LONG, TastyToast.INFO);
                }
                else if(!interstitialAdUnitId.equals("ca-app-pub-3940256099942544/1033173712")) {
                    // A loaded ad is shown and the trailer waits for it to close. Without a loaded
                    // ad the trailer opens at once, and no ad is shown on that click.
                    if(interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                    else
                    {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(currentChannel.getTrailer())));
                    }
                    // This replaces the reload-on-close listener. From the first click on, closing
                    // the ad opens the trailer and requests the next ad.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(currentChannel.getTrailer())));
                        }
                    });
                }
                else{
                    // With the fixed interstitial id, no ad is shown and the trailer opens
                    // directly.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(currentChannel.getTrailer())));
                }
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no loaded channel there is nothing to play either.
                if (HttpUtils.isNetworkAvailable(activityseven.this) && currentChannel != null)
                {
                    // Three routes: a live Google source goes to activitytwo with the quality and
                    // subtitle lists, other live URLs go to a YouTube search, and anything else
                    // goes to activitytwelve with its URL and subtitle.
                    if(currentChannel.isLiveUrl())
                    {
                        if(currentChannel.isGoogleSource()) {
                            Intent here = new Intent(activityseven.this, activitytwo.class);
                            here.putExtra("title", currentChannel.getTitle());
                            here.putExtra("subs", subtitleLabels);
                            here.putExtra("subs_url", subtitleUrls);
                            here.putExtra("film", qualityLabels);
                            here.putExtra("film_url", qualityUrls);
                            startActivity(here);
                        }
                        else
                        {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // The channel URL is used as a search query. If no app handles the
                            // vnd.youtube scheme, resolveActivity returns null and the web search
                            // page opens instead.
                            intent.setData(Uri.parse("vnd.youtube://www.youtube.com/results?search_query=" + currentChannel.getUrl()));
                            if (intent.resolveActivity(getPackageManager()) == null) {
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/results?search_query=" + currentChannel.getUrl()));
                            }
                            startActivity(intent);
                        }
                    }
                    else
                    {
                        Intent here = new Intent(activityseven.this, activitytwelve.class);
                        here.putExtra("url", currentChannel.getUrl());
                        here.putExtra("subtitle", currentChannel.getSubtitle());
                        startActivity(here);
                    }
                }
                else
                {
                    // No network and no loaded channel both give the same nodata toast.
                    TastyToast.makeText(activityseven.this, getString(R.string.nodata), TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentValues favouriteValues = new ContentValues();
                // Favourites are keyed by channelId from the intent, not by the parsed channel id.
                // Adding one reads currentChannel, which stays null until the load task has shown
                // a channel: until then a tap adds nothing.
                if (favourites.isFavorite(channelId)) {
                    favourites.removeFavorite(channelId);
                    favouriteButton.setImageResource(R.drawable.btn_favourite);
                    TastyToast.makeText(activityseven.this, getString(R.string.favourite_remove), TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                }
                else if (currentChannel != null) {
                    favouriteValues.put("id",channelId);
                    favouriteValues.put("title", currentChannel.getTitle());
                    favouriteValues.put("rating", currentChannel.getRating());
                    favouriteValues.put("liat", currentChannel.getCounter());
                    favouriteValues.put("image", currentChannel.getThumbnail());
                    // The row goes to table favcow, with the counter stored in column liat.
                    favourites.insertRow("favcow", favouriteValues, null);
                    favouriteButton.setImageResource(R.drawable.btn_favourite_hover);
                    TastyToast.makeText(activityseven.this, getString(R.string.favourite_add), TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                }
            }
        });
        // Without a network no task starts, so channels stays empty and currentChannel stays null
        // for the life of this screen.
        if(HttpUtils.isNetworkAvailable(this))
        {
            ChannelLoadTask task = new ChannelLoadTask();

            // The request URL is a decoded base, then channelId, then the fragsix parameter with
            // the package name; a null channelId appears as the text null.
            task.execute(new String[]{decryptor.decode("\u01be\u01da\u01d0\u023c\u019a\u01c0\u0140\u01d0\u023e\u0256\u01cc\u01ba\u021e\u0216\u01a2\u01b0\u01b0\u01a0\u025e\u01e4\u01d2\u01b4\u0236\u0242\u01bc\u0180\u01da\u022e\u0190\u01a0\u01d4\u022a\u01c4\u0242\u0170\u01da\u01c2\u0244\u022a\u01be\u0186\u01d4\u0212\u0208\u0180\u0216\u0236\u01c4",
                    "653asd00asd353") + channelId + "&fragsix=" + packageName});
        }
        else
        {
            TastyToast.makeText(this, getString(R.string.conne_msg1), TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }
        // Runs right after the task starts, not after it ends, since it needs only channelId.
        updateFavouriteIcon();
    }

    /**
     * Losing focus collapses the search item and clears the query; submitting opens activityten
     * with the query under the search extra.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        final MenuItem searchItem = menu.findItem(R.id.search);

        final SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if( !hasFocus ) {
                    MenuItemCompat.collapseActionView(searchItem);
                    searchView.setQuery("", false);
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
            @Override
            public boolean onQueryTextSubmit(String query) {
                Intent i = new Intent(activityseven.this, activityten.class);
                i.putExtra("search", query);
                startActivity(i);
                // Clearing focus triggers the focus listener above, which collapses the search
                // item and empties the query.
                searchView.clearFocus();
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The toolbar's home arrow is routed to onBackPressed, so it returns to activitysix the same
     * way as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch(id){
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
