/*
 * Shows Channel entries as rows with a picture, title, rating and view count, and opens
 * activityseven for the tapped one. onCreateViewHolder inflates layouttwenty through
 * createViewHolder into a ChannelHolder, and onBindViewHolder casts and delegates to
 * bindViewHolder. The picture address is built by decoding a fixed string with urlHelper and
 * appending the channel's image path, then handed to Picasso.
 */
package com.meltaza.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.meltaza.models.Channel;
import com.misafen.moviesonlinehd.R;
import com.misafen.moviesonlinehd.StringDecoder;
import com.misafen.moviesonlinehd.activityseven;
import com.misafen.moviesonlinehd.activitysix;

import java.util.ArrayList;

public class ChannelAdapter extends RecyclerView.Adapter {


    /**
     * One decoder per adapter, reused for every bind.
     */
    private StringDecoder urlHelper = new StringDecoder();
    private Context context;

    private ArrayList<Channel> items;

    public ChannelAdapter(Context context, ArrayList<Channel> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (null != items ? items.size() : 0);
    }

    public class ChannelHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public LinearLayout root;
        public TextView rating, viewCount;

        public ChannelHolder(View view) {
            super(view);

            image = view.findViewById(R.id.image);
            // The title id comes from the Play Services resource class, so the inflated layout
            // must contain a view with that id or title stays null and setText fails when binding.
            title = view.findViewById(com.google.android.gms.R.id.text);

            rating = view.findViewById(R.id.rating);
            viewCount = view.findViewById(R.id.view_counter);
            root = view.findViewById(R.id.rootLayout);
        }
    }

    public ChannelHolder createViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.layouttwenty, parent, false);
        return new ChannelHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ChannelHolder) holder, position);
    }

    @SuppressLint("SetTextI18n")
    public void bindViewHolder(ChannelHolder holder, final int position) {
        final Channel channel = items.get(position);
        holder.title.setText(channel.getTitle());


        // The decoded prefix plus the image path form the request; the color resource shows while
        // loading and on error, and noFade displays the result without a fade-in.
        Picasso.with(context).load(urlHelper.decode("\u01b8\u01d8\u022c\u0260\u017c\u0158\u0140\u022e\u01dc\u01d0\u01c6\u023a\u027c\u0216\u019e\u01ac\u01b2\u01a0\u025e\u01e4\u01d2\u01b4\u0232\u01bc\u0154\u01dc\u0256\u0290\u018a\u0196\u01c2\u01be\u01d2\u024a\u01e4\u01c4\u01c6\u0218\u01da\u01d4\u01e6\u01d6\u0276\u0206\u0192\u01c2\u01ce\u0230\u0252\u01d2\u01d6\u01c0\u0244\u01b4\u01d6\u01d4\u01d4\u0284\u01fc\u01a4\u0166\u01b6\u0206\u0264\u01cc\u01d8\u01be\u01d0",
                "34asd00_00asd34") + channel.getImage()).placeholder(R.color.navigation_checked).noFade().error(R.color.navigation_checked).into(holder.image);

        holder.rating.setText(channel.getRating());
        holder.viewCount.setText(channel.getViewCount());
        // Each bind sets a fresh listener, so the captured channel always matches the row a
        // recycled holder now shows.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, activityseven.class);

                i.putExtra("Id",String.valueOf(channel.getId()));
                i.putExtra("ChannelName",String.valueOf(channel.getTitle()));
                // String.valueOf turns a null title or image into the text "null" rather than
                // leaving the extra out.
                i.putExtra("Image",String.valueOf(channel.getImage()));

                context.startActivity(i);
                activitysix.showInterstitial();

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }


}
