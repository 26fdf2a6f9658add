/*
 * Shows Category entries as picture-and-title tiles and opens activityeight for the tapped one,
 * passing the same extras as CategoryAdapter. onCreateViewHolder inflates layouteight through
 * createViewHolder, and onBindViewHolder casts and hands off to bindViewHolder, which loads the
 * picture with Picasso from a decoded prefix plus the category's image path.
 */
package com.meltaza.adapters;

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
import com.meltaza.models.Category;
import com.misafen.moviesonlinehd.R;
import com.misafen.moviesonlinehd.StringDecoder;
import com.misafen.moviesonlinehd.activityeight;
import com.misafen.moviesonlinehd.activitysix;

import java.util.ArrayList;

public class MovieAdapter extends RecyclerView.Adapter {

    private StringDecoder urlHelper = new StringDecoder();
    private ArrayList<Category> items;
    private Context context;

    public MovieAdapter(Context context, ArrayList<Category> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (null != items ? items.size() : 0);
    }

    public class MovieHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public LinearLayout root;

        public MovieHolder(View view) {
            super(view);

            image = view.findViewById(R.id.image);
            // The title id belongs to the Play Services resource class; layouteight must hold a
            // view with that id for setText to work.
            title = view.findViewById(com.google.android.gms.R.id.text);
            root = view.findViewById(R.id.rootLayout);
        }
    }

    public MovieHolder createViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.layouteight, parent, false);
        return new MovieHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createViewHolder only returns MovieHolder.
        bindViewHolder((MovieHolder) holder, position);
    }

    public void bindViewHolder(final MovieHolder holder, final int position) {
        final Category category = items.get(position);
        holder.title.setText(category.getTitle());


        // The string decoded by urlHelper with the given key is joined to getImage(); unlike
        // ChannelAdapter this load keeps Picasso's default fade and uses colorPrimary as both
        // placeholder and error image.
        Picasso.with(context).load(urlHelper.decode("\u01b8\u01d8\u022c\u0260\u017c\u0158\u0140\u022e\u01dc\u01d0\u01c6\u023a\u027c\u0216\u019e\u01ac\u01b2\u01a0\u025e\u01e4\u01d2\u01b4\u0232\u01bc\u0154\u01dc\u0256\u0290\u018a\u0196\u01c2\u01be\u01d2\u024a\u01e4\u01c4\u01c6\u0218\u01da\u01d4\u01e6\u01d6\u0276\u0206\u0192\u01c2\u01ce\u0230\u0252\u01d2\u01d6\u01c0\u0244\u01b4\u01d6\u01d4\u01d4\u0284\u01fc\u01a4\u0166\u01b6\u0206\u0264\u01cc\u01d8\u01be\u01d0   ",
                "34asd00_00asd34") + category.getImage()).placeholder(R.color.colorPrimary).error(R.color.colorPrimary).into(holder.image);

        // The listener is replaced on every bind, so a recycled tile opens the category it now
        // displays.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, activityeight.class);

                // The id goes as text, e.g. 7 becomes "7", alongside the raw title under "name".
                i.putExtra("Id", String.valueOf(category.getId()));
                i.putExtra("name", category.getTitle());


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
