/*
 * Lists saved favorite channels in a grid without any network access, and returns to HomeFragment
 * on the back key. onCreateView() creates the database helper and the grid but loads nothing
 * itself. Loading happens in onResume(), which the fragment lifecycle runs after the view exists.
 * It reads the favorites and passes them to refreshList(), which installs a new ChannelAdapter and
 * shows the empty view when there are none.
 */
package com.meltaza.fragments;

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
import com.meltaza.database.FavoritesDbHelper;
import com.meltaza.models.Channel;
import com.meltaza.utilitie.ItemOffsetDecoration;
import com.misafen.moviesonlinehd.R;

import java.util.ArrayList;

/**
 * Shows favorites from FavoritesDbHelper in a grid and reloads them in onResume().
 */
public class GridFragment extends Fragment {

    public RecyclerView recyclerView;
    private LinearLayout emptyView;
    ChannelAdapter adapter;
    FavoritesDbHelper dbHelper;

    ArrayList<Channel> channels;

    /**
     * Rebuilds the adapter on every call, so each onResume() shows the current favorites without
     * comparing them against the old list.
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
        // Starts empty; the real contents arrive only in onResume().
        channels = new ArrayList<>();
        dbHelper = new FavoritesDbHelper(getContext());
        emptyView = rootView.findViewById(R.id.lyt_not_found);
        recyclerView = rootView.findViewById(R.id.vertical_courses_list);
        int mNoOfColumns = getResources().getInteger(R.integer.number_of_column);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), mNoOfColumns));
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getContext(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);

        // The root view needs focus for its key listener to be called.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back replaces this fragment with a new HomeFragment in R.id.Container and is
                // consumed by returning true; other keys fall through with false.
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


    @Override
    public void onResume() {
        super.onResume();

        // Re-reads favorites from the database so that changes made elsewhere appear. This depends
        // on dbHelper and recyclerView from onCreateView().
        channels = dbHelper.getFavorites();
        refreshList();
    }
}
