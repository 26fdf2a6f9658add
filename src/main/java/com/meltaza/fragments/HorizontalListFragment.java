/*
 * Shows a list of channels, handed over through newInstance() arguments, in a single horizontally
 * scrolling row. onCreateView() reads the list back from the arguments and binds it once to a
 * ChannelAdapter; nothing reloads it afterwards.
 */
package com.meltaza.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltaza.adapters.ChannelAdapter;
import com.meltaza.models.Channel;
import com.meltaza.utilitie.ItemOffsetDecoration;
import com.misafen.moviesonlinehd.R;

import java.util.ArrayList;

public class HorizontalListFragment extends Fragment {

    ChannelAdapter adapter;
    /**
     * This instance's list, from the arguments that newInstance sets, so it outlives a recreation.
     */
    ArrayList<Channel> channels;
    public RecyclerView recyclerView;

    /**
     * The "channels" key here must match the one onCreateView() reads; a fragment built without
     * this method has no arguments to read.
     */
    public static HorizontalListFragment newInstance(ArrayList<Channel> channels) {
        HorizontalListFragment fragment = new HorizontalListFragment();
        Bundle args = new Bundle();
        args.putSerializable("channels", channels);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layoutnine, container, false);
        channels = (ArrayList<Channel>) getArguments().getSerializable("channels");
        recyclerView = rootView.findViewById(R.id.recycleView);
        // Size is not fixed, and with nested scrolling off the row does not dispatch nested scroll
        // events to a scrolling parent.
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);

        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        // Uses the same ItemOffsetDecoration as the grid fragments, built from
        // R.dimen.item_offset.
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getContext(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new ChannelAdapter(getContext(), channels);
        recyclerView.setAdapter(adapter);

        return rootView;
    }
}
