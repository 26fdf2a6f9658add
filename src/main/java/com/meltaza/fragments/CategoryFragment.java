/*
 * Shows categories fetched from the network in a grid and returns to HomeFragment on the back key.
 * onCreateView() sets up the grid and starts FetchCategoriesTask with a decoded address followed
 * by the package name, but only when HttpUtils reports a network. The task downloads JSON off the
 * main thread. Back on the main thread, it appends one Category per entry of the "MVP" array to
 * categories and calls refreshList(), which swaps in a new MovieAdapter and toggles the empty
 * view. Without a network no task starts and the grid never gets an adapter.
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
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.meltaza.adapters.MovieAdapter;
import com.meltaza.models.Category;
import com.meltaza.utilitie.HttpUtils;
import com.meltaza.utilitie.ItemOffsetDecoration;
import com.misafen.moviesonlinehd.R;
import com.misafen.moviesonlinehd.StringDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends Fragment {
    public RecyclerView recyclerView;
    MovieAdapter adapter;
    private LinearLayout emptyView;
    ProgressBar progressBar;
    ScrollView scrollView;
    ArrayList<Category> categories;
    /**
     * Public and static, and overwritten with this app's package name on every onCreateView() call.
     */
    public static String packageName;
    StringDecoder stringDecoder = new StringDecoder();

    /**
     * Builds a fresh adapter over the whole categories list on each call rather than notifying the
     * old one; the empty view shows exactly when that list has no items.
     */
    private void refreshList() {
        adapter = new MovieAdapter(getContext(), categories);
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
        categories = new ArrayList<>();
        emptyView = rootView.findViewById(R.id.lyt_not_found);
        scrollView = rootView.findViewById(R.id.scrollView);
        progressBar = rootView.findViewById(com.google.android.gms.R.id.progressBar);
        recyclerView = rootView.findViewById(R.id.vertical_courses_list);
        // The column count comes from an integer resource, so it can differ per screen
        // configuration.
        int mNoOfColumns = getResources().getInteger(R.integer.number_of_column);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), mNoOfColumns));
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getContext(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);

        if (HttpUtils.isNetworkAvailable(getContext())) {
            new FetchCategoriesTask().execute(stringDecoder.decode("\u0210\u01d6\u01d4\u01e4\u0188\u01d0\u01c6\u0244\u023e\u0246\u016c\u0216\u021a\u0278\u01a2\u01b0\u020e\u01a6\u01de\u0186\u0230\u0212\u01da\u01c6\u015e\u01ee\u0248\u02ae\u01f8\u01f8\u0244\u01d0\u01a0\u01e0\u01d8\u01e6\u016a\u0228\u023e\u01be\u0178\u0236\u026c\u021c\u0140", "_355jlsjak4a3d65bd35_") + packageName);
        }

        // The root view must be focusable and hold focus for its key listener to receive the back
        // key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true consumes back so the activity does not handle it as well; any
                // other key is passed on by returning false.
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
    private class FetchCategoriesTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread; params[0] is the address built in onCreateView().
            return HttpUtils.getJson(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The fragment left its activity while loading: there is nothing to show it in.
            if (getContext() == null) {
                return;
            }

            // A null or empty body means the fetch produced nothing, so only the empty view is
            // shown and no adapter is set.
            if (result != null && result.length() != 0) {
                try {
                    JSONObject rootObject = new JSONObject(result);
                    // Each entry needs an int "cid" and string "category_name" and
                    // "category_image" fields.
                    JSONArray rootArray = rootObject.getJSONArray("MVP");

                    for (int i = 0; i < rootArray.length(); i++) {
                        JSONObject jsonObject = rootArray.getJSONObject(i);
                        Category item = new Category();
                        item.setId(jsonObject.getInt("cid"));
                        item.setName(jsonObject.getString("category_name"));
                        item.setImage(jsonObject.getString("category_image"));
                        categories.add(item);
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
