package com.meltaza.fragments;

import android.os.Bundle;
import android.support.v4.app.h;
import android.support.v4.app.p;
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
 * Shows favorites from FavoritesDbHelper in a grid and reloads them in q().
 */
public class GridFragment extends h {

    public RecyclerView recyclerView;
    private LinearLayout emptyView;
    ChannelAdapter adapter;
    FavoritesDbHelper dbHelper;

    ArrayList<Channel> channels;

    /**
     * Builds a new adapter on every call. The placeholder shows only when the adapter reports zero
     * items.
     */
    private void refreshList() {
        adapter = new ChannelAdapter(j(), channels);
        recyclerView.setAdapter(adapter);

        if (adapter.a() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layoutnineteen, container, false);
        channels = new ArrayList<>();
        dbHelper = new FavoritesDbHelper(j());
        emptyView = rootView.findViewById(R.id.lyt_not_found);
        recyclerView = rootView.findViewById(R.id.vertical_courses_list);
        int mNoOfColumns = k().getInteger(R.integer.number_of_column);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(j(), mNoOfColumns));
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(j(), R.dimen.item_offset);
        recyclerView.a(itemDecoration);

        // The root must be focusable and focused, even in touch mode, or its key listener never
        // receives the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back replaces the Container content with a new HomeFragment. Returning true
                // consumes the key.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    HomeFragment fragment = new HomeFragment();
                    p fragmentManager = l().a();
                    fragmentManager.a(R.id.Container, fragment);
                    fragmentManager.b();
                    return true;
                }


                return false;
            }
        });
        return rootView;
    }


    @Override
    public void q() {
        super.q();

        // Re-reads favorites from the database so that changes made elsewhere appear. This depends
        // on dbHelper and recyclerView from a().
        channels = dbHelper.getFavorites();
        refreshList();
    }
}
