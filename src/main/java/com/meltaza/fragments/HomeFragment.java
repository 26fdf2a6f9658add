/*
 * Builds the home screen: it wires eight horizontal channel rows, a category strip, a slider
 * container and eight "more" buttons. When a network is available it adds a banner ad and starts
 * HomeLoadTask against a decoded base URL with the package name appended. HomeLoadTask fetches one
 * JSON document off the main thread, then back on the main thread fills the lists held in this
 * fragment's fields, gives each non-empty list an adapter and reveals its container. Row titles,
 * categories, slider items, the eight rows and an optional message dialog all come from the same
 * "MVP" object. Without a network the home layout is hidden, an error toast appears and no load
 * starts.
 */
package com.meltaza.fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.meltaza.adapters.CategoryAdapter;
import com.meltaza.adapters.ChannelAdapter;
import com.meltaza.database.LayDbHelper;
import com.meltaza.models.Banner;
import com.meltaza.models.Category;
import com.meltaza.models.Channel;
import com.meltaza.utilitie.HttpUtils;
import com.meltaza.utilitie.ItemOffsetDecoration;
import com.misafen.moviesonlinehd.R;
import com.misafen.moviesonlinehd.StringDecoder;
import com.misafen.moviesonlinehd.activitysix;
import com.misafen.moviesonlinehd.activitythirdteen;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    /**
     * Taken from the host activity in onCreateView and used later by HomeLoadTask to place the
     * slider fragment; it stays null if there was no activity at that point.
     */
    private FragmentManager fragmentManager;
    /**
     * The eight row lists line up by position with the adapters, containers, buttons, titles and
     * recyclers below. List n is filled from the n-th "HOME..." array and shown through adapter n
     * in recycler n inside container n. It is titled by entry n-1 of "TXTUP", and button n opens
     * the list screen with "which" set to n-1.
     */
    ArrayList<Channel> firstRowItems;
    ArrayList<Channel> secondRowItems;
    ArrayList<Channel> thirdRowItems;
    ArrayList<Channel> fourthRowItems;
    ArrayList<Channel> fifthRowItems;
    ArrayList<Channel> sixthRowItems;
    ArrayList<Channel> seventhRowItems;
    ArrayList<Channel> eighthRowItems;
    /**
     * Slider entries parsed from "SLIDEME"; the whole list is handed to BannerFragment when it is
     * not empty.
     */
    ArrayList<Banner> sliderItems;
    ProgressBar progressBar;
    ScrollView contentScroll;
    RelativeLayout bannerLayout;
    ChannelAdapter firstRowAdapter;
    ChannelAdapter secondRowAdapter;
    ChannelAdapter thirdRowAdapter;
    ChannelAdapter fourthRowAdapter;
    ChannelAdapter fifthRowAdapter;
    ChannelAdapter sixthRowAdapter;
    ChannelAdapter seventhRowAdapter;
    ChannelAdapter eighthRowAdapter;
    /**
     * Categories parsed from "cate", each with an int id and a name, shown in categoryRecycler.
     */
    ArrayList<Category> categories;
    CategoryAdapter categoryAdapter;
    /**
     * Read from the local database by the type "BANNER" in onCreateView, and compared against a
     * fixed ad unit before any banner is built.
     */
    String bannerAdId;
    RelativeLayout homeLayout;
    RelativeLayout rowContainerOne;
    RelativeLayout rowContainerTwo;
    RelativeLayout rowContainerThree;
    RelativeLayout rowContainerFour;
    RelativeLayout rowContainerFive;
    RelativeLayout rowContainerSix;
    RelativeLayout rowContainerSeven;
    RelativeLayout rowContainerEight;
    Button buttonOne;
    Button buttonTwo;
    Button buttonThree;
    Button buttonFour;
    Button buttonFive;
    Button buttonSix;
    Button buttonSeven;
    Button buttonEight;
    TextView titleOne;
    TextView titleTwo;
    TextView titleThree;
    TextView titleFour;
    TextView titleFive;
    TextView titleSix;
    TextView titleSeven;
    TextView titleEight;
    RecyclerView recyclerOne;
    RecyclerView recyclerTwo;
    RecyclerView recyclerThree;
    RecyclerView recyclerFour;
    RecyclerView recyclerFive;
    RecyclerView recyclerSix;
    RecyclerView recyclerSeven;
    RecyclerView recyclerEight;
    RecyclerView categoryRecycler;
    LinearLayout rootLayout;
    FrameLayout sliderContainer;
    LayDbHelper appConfig;
    /**
     * Static, so it holds the value set by whichever instance last ran onCreateView; it is
     * appended after the decoded base URL to form the load address.
     */
    public static String packageName;
    String interstitialAdId;
    TextView dialogMessage;
    /**
     * Both read from the first entry of the "msg" array. They stay null if that part of the
     * response fails to parse, and a value of "*" means none.
     */
    String redirectUrl;
    String message;
    /**
     * Decodes the base load URL with the key passed alongside it in onCreateView.
     */
    StringDecoder stringDecoder = new StringDecoder();


    /**
     * Order matters here: appConfig must exist before the two ad id lookups. Every view, list and
     * recycler must also be bound before HomeLoadTask starts, because its onPostExecute writes to
     * all of them on the main thread.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.layouttwo, container, false);

        if (getActivity() != null)
            fragmentManager = getActivity().getSupportFragmentManager();

        if (getContext() != null) {
            packageName = getContext().getPackageName();
            appConfig = new LayDbHelper(getContext().getApplicationContext());
        }

        bannerAdId = appConfig.getIdByType("BANNER");
        interstitialAdId = appConfig.getIdByType("INTERSTITIAL");

        homeLayout = rootView.findViewById(R.id.layhome);
        bannerLayout = rootView.findViewById(R.id.bannerss);
        contentScroll = rootView.findViewById(R.id.scrollView);
        progressBar = rootView.findViewById(com.google.android.gms.R.id.progressBar);
        rootLayout = rootView.findViewById(R.id.root_layout);

        sliderContainer = rootView.findViewById(R.id.ContainerSlider);

        titleOne = rootView.findViewById(R.id.txt_one);
        titleTwo = rootView.findViewById(R.id.txt_two);
        titleThree = rootView.findViewById(R.id.txt_three);
        titleFour = rootView.findViewById(R.id.txt_four);
        titleFive = rootView.findViewById(R.id.txt_five);
        titleSix = rootView.findViewById(R.id.txt_six);
        titleSeven = rootView.findViewById(R.id.txt_seven);
        titleEight = rootView.findViewById(R.id.txt_eight);

        buttonOne = rootView.findViewById(R.id.btn_one);
        buttonTwo = rootView.findViewById(R.id.btn_two);
        buttonThree = rootView.findViewById(R.id.btn_three);
        buttonFour = rootView.findViewById(R.id.btn_four);
        buttonFive = rootView.findViewById(R.id.btn_five);
        buttonSix = rootView.findViewById(R.id.btn_six);
        buttonSeven = rootView.findViewById(R.id.btn_seven);
        buttonEight = rootView.findViewById(R.id.btn_eight);

        recyclerOne = rootView.findViewById(R.id.rv_one);
        recyclerTwo = rootView.findViewById(R.id.rv_two);
        recyclerThree = rootView.findViewById(R.id.rv_three);
        recyclerFour = rootView.findViewById(R.id.rv_four);
        recyclerFive = rootView.findViewById(R.id.rv_five);
        recyclerSix = rootView.findViewById(R.id.rv_six);
        recyclerSeven = rootView.findViewById(R.id.rv_seven);
        recyclerEight = rootView.findViewById(R.id.rv_eight);

        rowContainerOne = rootView.findViewById(R.id.rel_one);
        rowContainerTwo = rootView.findViewById(R.id.rel_two);
        rowContainerThree = rootView.findViewById(R.id.rel_three);
        rowContainerFour = rootView.findViewById(R.id.rel_four);
        rowContainerFive = rootView.findViewById(R.id.rel_five);
        rowContainerSix = rootView.findViewById(R.id.rel_six);
        rowContainerSeven = rootView.findViewById(R.id.rel_seven);
        rowContainerEight = rootView.findViewById(R.id.rel_eight);


        // The lists start empty on each view creation and HomeLoadTask only appends to them, so a
        // new view never shows items from an earlier load.
        sliderItems = new ArrayList<>();
        firstRowItems = new ArrayList<>();
        secondRowItems = new ArrayList<>();
        thirdRowItems = new ArrayList<>();
        fourthRowItems = new ArrayList<>();
        fifthRowItems = new ArrayList<>();
        sixthRowItems = new ArrayList<>();
        seventhRowItems = new ArrayList<>();
        eighthRowItems = new ArrayList<>();

        // Nested scrolling is off so the outer ScrollView takes vertical drags while each row
        // scrolls horizontally. hasFixedSize(false) lets the recycler resize to its content inside
        // the scroll view.
        recyclerOne.setHasFixedSize(false);
        recyclerOne.setNestedScrollingEnabled(false);
        recyclerOne.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));


        // One decoration instance is shared by all eight channel rows, giving them the same item
        // spacing from R.dimen.item_offset; the category strip below gets none.
        ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration(getActivity(), R.dimen.item_offset);
        recyclerOne.addItemDecoration(itemOffsetDecoration);

        recyclerTwo.setHasFixedSize(false);
        recyclerTwo.setNestedScrollingEnabled(false);
        recyclerTwo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerTwo.addItemDecoration(itemOffsetDecoration);

        recyclerThree.setHasFixedSize(false);
        recyclerThree.setNestedScrollingEnabled(false);
        recyclerThree.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerThree.addItemDecoration(itemOffsetDecoration);

        recyclerFour.setHasFixedSize(false);
        recyclerFour.setNestedScrollingEnabled(false);
        recyclerFour.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerFour.addItemDecoration(itemOffsetDecoration);

        recyclerFive.setHasFixedSize(false);
        recyclerFive.setNestedScrollingEnabled(false);
        recyclerFive.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerFive.addItemDecoration(itemOffsetDecoration);

        recyclerSix.setHasFixedSize(false);
        recyclerSix.setNestedScrollingEnabled(false);
        recyclerSix.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerSix.addItemDecoration(itemOffsetDecoration);

        recyclerSeven.setHasFixedSize(false);
        recyclerSeven.setNestedScrollingEnabled(false);
        recyclerSeven.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerSeven.addItemDecoration(itemOffsetDecoration);

        recyclerEight.setHasFixedSize(false);
        recyclerEight.setNestedScrollingEnabled(false);
        recyclerEight.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerEight.addItemDecoration(itemOffsetDecoration);

        categories = new ArrayList<>();
        categoryRecycler = rootView.findViewById(R.id.cat_home);
        categoryRecycler.setHasFixedSize(false);
        categoryRecycler.setNestedScrollingEnabled(false);
        // The category strip is horizontal like the rows, but keeps no adapter until the load
        // returns at least one category.
        categoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // Each button opens activitythirdteen with "which" as a zero-based string index that
        // matches the row order: buttonOne sends "0" and buttonEight sends "7". The static
        // activitysix.showInterstitial call follows each start.
        buttonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), activitythirdteen.class);
                intent.putExtra("which", "0");
                startActivity(intent);
                activitysix.showInterstitial();
            }
        });

        buttonTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), activitythirdteen.class);
                intent.putExtra("which", "1");
                startActivity(intent);
                activitysix.showInterstitial();
            }
        });

        buttonThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), activitythirdteen.class);
                intent.putExtra("which", "2");
                startActivity(intent);
                activitysix.showInterstitial();
            }
        });

        buttonFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), activitythirdteen.class);
                intent.putExtra("which", "3");
                startActivity(intent);
                activitysix.showInterstitial();
            }
        });

        buttonFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), activitythirdteen.class);
                intent.putExtra("which", "4");
                startActivity(intent);
                activitysix.showInterstitial();
            }
        });

        buttonSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), activitythirdteen.class);
                intent.putExtra("which", "5");
                startActivity(intent);
                activitysix.showInterstitial();
            }
        });

        buttonSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), activitythirdteen.class);
                intent.putExtra("which", "6");
                startActivity(intent);
                activitysix.showInterstitial();
            }
        });

        // "7" is the last index; a ninth row would need "8" here, a ninth "TXTUP" entry and its
        // own row key.
        buttonEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), activitythirdteen.class);
                intent.putExtra("which", "7");
                startActivity(intent);
                activitysix.showInterstitial();
            }
        });


        // The same check gates both the banner ad and the content load, so offline neither is
        // requested.
        if (HttpUtils.isNetworkAvailable(getActivity())) {
            // no banner is shown while the test ad unit is configured
            if (!bannerAdId.equals("ca-app-pub-3940256099942544/6300978111")) {
                // The ad view is built in code and added to bannerLayout; that layout is switched
                // to visible only in onAdLoaded, so an ad that never loads leaves it as the layout
                // file sets it.
                AdView adView = new AdView(getActivity());
                adView.setAdUnitId(bannerAdId);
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
            // One task is started per view creation. The full address is the decoded base URL
            // followed by packageName, which onCreateView set earlier from the context.
            new HomeLoadTask().execute(stringDecoder.decode("\u0210\u01d6\u01d2\u0260\u019a\u01ba\u01a2\u01d8\u01ec\u0232\u016e\u0220\u021c\u027c\u01a0\u01b4\u01ac\u0144\u01e4\u0182\u01da\u0212\u0232\u01c2\u015c\u0200\u0256\u028a\u01e6\u019e\u01de\u022a\u0148\u0246\u0178\u0246\u016a\u01d6\u01d2\u01d6\u0176\u0172\u01a4\u01e4\u0166\u01b4\u01d4\u022a\u024e\u01e8\u022e\u01da\u0182", "_34ssaa48a5f4f5713634_") + packageName);
        } else {
            // Offline, the whole home layout is hidden rather than showing empty rows.
            homeLayout.setVisibility(View.GONE);
            TastyToast.makeText(getActivity(), getString(R.string.conne_msg1), Toast.LENGTH_LONG, TastyToast.ERROR);
        }

        return rootView;
    }

    /**
     * An inner, non-static task, so it reaches the fragment's fields directly; the lint warning
     * about holding the fragment is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private class HomeLoadTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The scroll view is hidden while loading so rows never appear half-filled.
            progressBar.setVisibility(View.VISIBLE);
            contentScroll.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Returns the raw body for onPostExecute; a null or empty result is handled there, not
            // here.
            return HttpUtils.getJson(params[0]);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // The fragment left its activity while loading: there is nothing to show it in.
            if (getActivity() == null) {
                return;
            }

            // The progress bar is removed before the empty check, so an empty response still
            // reveals the scroll view alongside the error toast.
            progressBar.setVisibility(View.GONE);
            contentScroll.setVisibility(View.VISIBLE);

            if (response == null || response.length() == 0) {
                TastyToast.makeText(getActivity(), getString(R.string.nodata), Toast.LENGTH_LONG, TastyToast.ERROR);
                return;
            }

            // First of three separate parse blocks. A JSONException stops only the rest of its own
            // block, and items added before it are kept. In this block categories come first, then
            // titles, then slider entries, so a title failure also loses the slider.
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject jsonMainNode = jsonObject.getJSONObject("MVP");

                JSONArray categoryArray = jsonMainNode.getJSONArray("cate");
                for (int i = 0; i < categoryArray.length(); i++) {
                    JSONObject jsonObject1 = categoryArray.getJSONObject(i);
                    Category category = new Category();
                    category.setId(jsonObject1.getInt("cid"));
                    category.setName(jsonObject1.getString("category_name"));

                    categories.add(category);
                }

                // TXTUP must hold at least eight objects. With five, for example, getJSONObject(5)
                // throws after titleFive is set: titles six to eight keep their layout text,
                // "SLIDEME" is never read and no slider appears.
                JSONArray txtup = jsonMainNode.getJSONArray("TXTUP");
                JSONObject txtupobj1 = txtup.getJSONObject(0);
                titleOne.setText(txtupobj1.getString("nama_text"));
                JSONObject txtupobj2 = txtup.getJSONObject(1);
                titleTwo.setText(txtupobj2.getString("nama_text"));
                JSONObject txtupobj3 = txtup.getJSONObject(2);
                titleThree.setText(txtupobj3.getString("nama_text"));
                JSONObject txtupobj4 = txtup.getJSONObject(3);
                titleFour.setText(txtupobj4.getString("nama_text"));
                JSONObject txtupobj5 = txtup.getJSONObject(4);
                titleFive.setText(txtupobj5.getString("nama_text"));
                JSONObject txtupobj6 = txtup.getJSONObject(5);
                titleSix.setText(txtupobj6.getString("nama_text"));
                JSONObject txtupobj7 = txtup.getJSONObject(6);
                titleSeven.setText(txtupobj7.getString("nama_text"));
                JSONObject txtupobj8 = txtup.getJSONObject(7);
                titleEight.setText(txtupobj8.getString("nama_text"));

                JSONArray sliderArray = jsonMainNode.getJSONArray("SLIDEME");
                for (int i = 0; i < sliderArray.length(); i++) {
                    JSONObject jsonObject1 = sliderArray.getJSONObject(i);
                    Banner banner = new Banner();
                    banner.setTitle(jsonObject1.getString("home_title"));
                    banner.setBanner(jsonObject1.getString("home_banner"));
                    banner.setUrl(jsonObject1.getString("home_url"));
                    sliderItems.add(banner);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Adapters are built after each block, not at the end, so whatever parsed before a
            // failure is still shown.
            if (!categories.isEmpty()) {
                categoryRecycler.setVisibility(View.VISIBLE);
                categoryAdapter = new CategoryAdapter(getActivity(), categories);
                categoryRecycler.setAdapter(categoryAdapter);
            }

            if (!sliderItems.isEmpty()) {
                sliderContainer.setVisibility(View.VISIBLE);
                // The slider gets the full parsed list. The container is only made visible when
                // there is at least one banner. The load may end after the activity saved its
                // state (in the background), so the commit allows that state loss.
                BannerFragment sliderFragment = BannerFragment.newInstance(sliderItems);
                fragmentManager.beginTransaction().replace(R.id.ContainerSlider, sliderFragment).commitAllowingStateLoss();
            }

            // The response string is parsed again for the second block: rows one to four, whose
            // keys differ only by the number of E's, from "HOMEE" with two for row one up to
            // "HOMEEEEE" with five for row four. If "HOMEEEE" is missing, rows one and two fill,
            // rows three and four stay empty and hidden, and rows five to eight are unaffected
            // because they live in the third block.
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject jsonMainNode = jsonObject.getJSONObject("MVP");

                JSONArray jRow1 = jsonMainNode.getJSONArray("HOMEE");
                for (int i = 0; i < jRow1.length(); i++) {
                    JSONObject jsonObject1 = jRow1.getJSONObject(i);
                    Channel channel = new Channel();
                    channel.setId(jsonObject1.getInt("id"));
                    channel.setTitle(jsonObject1.getString("channel_title"));
                    channel.setRating(jsonObject1.getString("channel_rating"));
                    // Every item needs all five keys, including the capitalised "Counter"; one
                    // missing key aborts the block mid-list, keeping the items already added to
                    // that row.
                    channel.setCounter(jsonObject1.getString("Counter"));
                    channel.setThumbnail(jsonObject1.getString("channel_thumbnail"));
                    firstRowItems.add(channel);
                }

                JSONArray jRow2 = jsonMainNode.getJSONArray("HOMEEE");
                for (int i = 0; i < jRow2.length(); i++) {
                    JSONObject jsonObject1 = jRow2.getJSONObject(i);
                    Channel channel = new Channel();
                    channel.setId(jsonObject1.getInt("id"));
                    channel.setTitle(jsonObject1.getString("channel_title"));
                    channel.setRating(jsonObject1.getString("channel_rating"));
                    channel.setCounter(jsonObject1.getString("Counter"));
                    channel.setThumbnail(jsonObject1.getString("channel_thumbnail"));
                    secondRowItems.add(channel);
                }

                JSONArray jRow3 = jsonMainNode.getJSONArray("HOMEEEE");
                for (int i = 0; i < jRow3.length(); i++) {
                    JSONObject jsonObject1 = jRow3.getJSONObject(i);
                    Channel channel = new Channel();
                    channel.setId(jsonObject1.getInt("id"));
                    channel.setTitle(jsonObject1.getString("channel_title"));
                    channel.setRating(jsonObject1.getString("channel_rating"));
                    channel.setCounter(jsonObject1.getString("Counter"));
                    channel.setThumbnail(jsonObject1.getString("channel_thumbnail"));
                    thirdRowItems.add(channel);
                }

                JSONArray jRow4 = jsonMainNode.getJSONArray("HOMEEEEE");
                for (int i = 0; i < jRow4.length(); i++) {
                    JSONObject jsonObject1 = jRow4.getJSONObject(i);
                    Channel channel = new Channel();
                    channel.setId(jsonObject1.getInt("id"));
                    channel.setTitle(jsonObject1.getString("channel_title"));
                    channel.setRating(jsonObject1.getString("channel_rating"));
                    channel.setCounter(jsonObject1.getString("Counter"));
                    channel.setThumbnail(jsonObject1.getString("channel_thumbnail"));
                    fourthRowItems.add(channel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A container is made visible only when its list has items; nothing in this file
            // reveals an empty row.
            if (!firstRowItems.isEmpty()) {
                rowContainerOne.setVisibility(View.VISIBLE);
                firstRowAdapter = new ChannelAdapter(getActivity(), firstRowItems);
                recyclerOne.setAdapter(firstRowAdapter);
            }
            if (!secondRowItems.isEmpty()) {
                rowContainerTwo.setVisibility(View.VISIBLE);
                secondRowAdapter = new ChannelAdapter(getActivity(), secondRowItems);
                recyclerTwo.setAdapter(secondRowAdapter);
            }
            if (!thirdRowItems.isEmpty()) {
                rowContainerThree.setVisibility(View.VISIBLE);
                thirdRowAdapter = new ChannelAdapter(getActivity(), thirdRowItems);
                recyclerThree.setAdapter(thirdRowAdapter);
            }
            if (!fourthRowItems.isEmpty()) {
                rowContainerFour.setVisibility(View.VISIBLE);
                fourthRowAdapter = new ChannelAdapter(getActivity(), fourthRowItems);
                recyclerFour.setAdapter(fourthRowAdapter);
            }

            // The third block reads rows five to eight, from "HOMEEEEEE" with six E's up to
            // "HOMEEEEEEEEE" with nine, then the message. Because "msg" comes last, a failure in
            // any of these four rows also leaves message and redirectUrl null, and no dialog
            // appears.
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject jsonMainNode = jsonObject.getJSONObject("MVP");

                JSONArray jRow5 = jsonMainNode.getJSONArray("HOMEEEEEE");
                for (int i = 0; i < jRow5.length(); i++) {
                    JSONObject jsonObject1 = jRow5.getJSONObject(i);
                    Channel channel = new Channel();
                    channel.setId(jsonObject1.getInt("id"));
                    channel.setTitle(jsonObject1.getString("channel_title"));
                    channel.setRating(jsonObject1.getString("channel_rating"));
                    channel.setCounter(jsonObject1.getString("Counter"));
                    channel.setThumbnail(jsonObject1.getString("channel_thumbnail"));
                    fifthRowItems.add(channel);
                }

                JSONArray jRow6 = jsonMainNode.getJSONArray("HOMEEEEEEE");
                for (int i = 0; i < jRow6.length(); i++) {
                    JSONObject jsonObject1 = jRow6.getJSONObject(i);
                    Channel channel = new Channel();
                    channel.setId(jsonObject1.getInt("id"));
                    channel.setTitle(jsonObject1.getString("channel_title"));
                    channel.setRating(jsonObject1.getString("channel_rating"));
                    channel.setCounter(jsonObject1.getString("Counter"));
                    channel.setThumbnail(jsonObject1.getString("channel_thumbnail"));
                    sixthRowItems.add(channel);
                }

                JSONArray jRow7 = jsonMainNode.getJSONArray("HOMEEEEEEEE");
                for (int i = 0; i < jRow7.length(); i++) {
                    JSONObject jsonObject1 = jRow7.getJSONObject(i);
                    Channel channel = new Channel();
                    channel.setId(jsonObject1.getInt("id"));
                    channel.setTitle(jsonObject1.getString("channel_title"));
                    channel.setRating(jsonObject1.getString("channel_rating"));
                    channel.setCounter(jsonObject1.getString("Counter"));
                    channel.setThumbnail(jsonObject1.getString("channel_thumbnail"));
                    seventhRowItems.add(channel);
                }

                JSONArray jRow8 = jsonMainNode.getJSONArray("HOMEEEEEEEEE");
                for (int i = 0; i < jRow8.length(); i++) {
                    JSONObject jsonObject1 = jRow8.getJSONObject(i);
                    Channel channel = new Channel();
                    channel.setId(jsonObject1.getInt("id"));
                    channel.setTitle(jsonObject1.getString("channel_title"));
                    channel.setRating(jsonObject1.getString("channel_rating"));
                    channel.setCounter(jsonObject1.getString("Counter"));
                    channel.setThumbnail(jsonObject1.getString("channel_thumbnail"));
                    eighthRowItems.add(channel);
                }

                JSONArray msgArray = jsonMainNode.getJSONArray("msg");
                // Only the first entry of "msg" is used; both its "msg" and "url" keys are
                // required.
                JSONObject msgObj = msgArray.getJSONObject(0);
                message = msgObj.getString("msg");
                redirectUrl = msgObj.getString("url");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (!fifthRowItems.isEmpty()) {
                rowContainerFive.setVisibility(View.VISIBLE);
                fifthRowAdapter = new ChannelAdapter(getActivity(), fifthRowItems);
                recyclerFive.setAdapter(fifthRowAdapter);
            }
            if (!sixthRowItems.isEmpty()) {
                rowContainerSix.setVisibility(View.VISIBLE);
                sixthRowAdapter = new ChannelAdapter(getActivity(), sixthRowItems);
                recyclerSix.setAdapter(sixthRowAdapter);
            }
            if (!seventhRowItems.isEmpty()) {
                rowContainerSeven.setVisibility(View.VISIBLE);
                seventhRowAdapter = new ChannelAdapter(getActivity(), seventhRowItems);
                recyclerSeven.setAdapter(seventhRowAdapter);
            }
            if (!eighthRowItems.isEmpty()) {
                rowContainerEight.setVisibility(View.VISIBLE);
                eighthRowAdapter = new ChannelAdapter(getActivity(), eighthRowItems);
                recyclerEight.setAdapter(eighthRowAdapter);
            }

            // Null only when the fragment was detached before the task finished, which already
            // returned above. In that case no dialog is built.
            if (getContext() != null) {
                // The dialog uses a custom layout showing the message text and the launcher icon;
                // it is built every time but shown only when a message is present.
                AlertDialog.Builder myAlert = new AlertDialog.Builder(getContext());
                LayoutInflater inflater = LayoutInflater.from(getContext());
                View messageLayout = inflater.inflate(R.layout.layoutone, null);

                dialogMessage = messageLayout.findViewById(R.id.text_msg);
                dialogMessage.setText(message);
                ImageView msgIcon = messageLayout.findViewById(R.id.icons);
                msgIcon.setImageResource(R.mipmap.ic_launcher);

                // "*" stands for no URL / no message
                myAlert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    // redirectUrl is read when the button is pressed, not when the dialog is
                    // built.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // A URL of "*", or none, only closes the dialog. Any other value is opened
                        // with ACTION_VIEW before dismissing.
                        if (redirectUrl == null || redirectUrl.equals("*")) {
                            dialogInterface.dismiss();
                        } else {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(redirectUrl)));
                            dialogInterface.dismiss();
                        }
                    }
                });
                // For example, with message "Update" and url "*" the dialog appears and Yes only
                // closes it. With message "*" or null no dialog is shown, whatever the URL.
                if (message != null && !message.equals("*")) {
                    myAlert.setView(messageLayout);
                    myAlert.show();
                }
            }
        }
    }
}
