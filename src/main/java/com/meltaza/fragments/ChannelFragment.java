/*
 * Shows channels fetched from the network in a grid and returns to HomeFragment on the back key.
 * onCreateView() prepares the grid and starts FetchChannelsTask with a decoded address followed by
 * the package name, but only when HttpUtils reports a network. The task downloads JSON off the
 * main thread. Back on the main thread, it turns each entry of the "MVP" array into a Channel in
 * channels and calls refreshList(), which sets a new ChannelAdapter and toggles the empty view.
 * Without a network nothing is fetched and the grid gets no adapter.
 */
package com.meltaza.fragments;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meltaza.adapters.ChannelAdapter;
import com.meltaza.models.Channel;
import com.meltaza.utilitie.HttpUtils;
import com.meltaza.utilitie.ItemOffsetDecoration;
import com.misafen.moviesonlinehd.R;
import com.misafen.moviesonlinehd.StringDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelFragment extends Fragment {
    public RecyclerView recyclerView;
    ChannelAdapter adapter;
    private LinearLayout emptyView;
    ArrayList<Channel> channels;
    /**
     * Public and static, and overwritten with this app's package name on every onCreateView() call.
     */
    public static String packageName;
    StringDecoder stringDecoder = new StringDecoder();

    /**
     * Replaces the adapter with one over the whole channels list; the empty view is visible
     * exactly when that list is empty, which also happens when the very first entry fails to
     * parse.
     */
    private void refreshList() {
        adapter = new ChannelAdapter(getContext(), channels);
        recyclerView.setAdapter(adapter);

        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layoutnineteen, container, false);
        packageName = getActivity().getPackageName();
        channels = new ArrayList<>();
        emptyView = rootView.findViewById(R.id.lyt_not_found);
        recyclerView = rootView.findViewById(R.id.vertical_courses_list);
        // Columns come from an integer resource and can therefore vary by screen configuration.
        int mNoOfColumns = getResources().getInteger(R.integer.number_of_column);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), mNoOfColumns));
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getContext(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);

        if (HttpUtils.isNetworkAvailable(getContext())) {
            new FetchChannelsTask().execute(stringDecoder.decode("\u0210\u01d6\u01d6\u01e4\u0176\u01de\u01a2\u025e\u023e\u0232\u01ce\u021a\u021e\u0210\u01a8\u01ac\u01b4\u014a\u0236\u01da\u01d8\u01c0\u01de\u021e\u01da\u01dc\u025e\u028a\u01e6\u0200\u0234\u01d2\u013e\u01ec\u0176\u01e4\u016c\u022e\u0212\u01e4\u0176\u01e2\u0286\u0226\u017e\u01bc\u0216\u0228\u0226\u01d4\u01ea\u01b4\u01fa\u0172", "_365asawaaec509356_") + packageName);
        }

        // Focus on the root view is what lets the key listener below see the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back swaps a new HomeFragment into R.id.Container and is consumed; other keys
                // return false and go on to normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    HomeFragment fragment = new HomeFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.Container, fragment);
                    transaction.commit();
                    return true;
                }


                return false;
            }
        });
        return rootView;
    }

    @SuppressLint("StaticFieldLeak")
    private class FetchChannelsTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Worker-thread fetch; params[0] is the address passed to execute() in onCreateView().
            return HttpUtils.getJson(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The fragment left its activity while loading: there is nothing to show it in.
            if (getContext() == null) {
                return;
            }

            if (result != null && result.length() != 0) {
                try {
                    JSONObject rootObject = new JSONObject(result);
                    // Each entry needs an int "id" and the string fields "channel_title",
                    // "channel_rating", "Counter" and "channel_thumbnail"; key lookup is
                    // case-sensitive, so "Counter" must keep its capital C.
                    JSONArray rootArray = rootObject.getJSONArray("MVP");

                    for (int i = 0; i < rootArray.length(); i++) {
                        JSONObject jsonObject = rootArray.getJSONObject(i);
                        Channel item = new Channel();
                        item.setId(jsonObject.getInt("id"));
                        item.setTitle(jsonObject.getString("channel_title"));
                        item.setRating(jsonObject.getString("channel_rating"));
                        item.setCounter(jsonObject.getString("Counter"));
                        item.setThumbnail(jsonObject.getString("channel_thumbnail"));
                        channels.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                refreshList();
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
