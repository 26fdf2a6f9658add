/*
 * Lists Category entries as text rows and opens activityeight for the tapped one.
 * onCreateViewHolder inflates layoutfour through createViewHolder, and onBindViewHolder casts and
 * hands off to bindViewHolder, which sets the title and the click handler.
 */
package com.meltaza.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltaza.models.Category;
import com.misafen.moviesonlinehd.R;
import com.misafen.moviesonlinehd.activityeight;
import com.misafen.moviesonlinehd.activitysix;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {


    private Context context;
    private ArrayList<Category> items;

    public CategoryAdapter(Context context, ArrayList<Category> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return (null != items ? items.size() : 0);
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        private LinearLayout root;
        public TextView title;

        private CategoryHolder(View view) {
            super(view);

            title = view.findViewById(R.id.cat_text);
            root = view.findViewById(R.id.rootLayout);
        }
    }

    public CategoryHolder createViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.layoutfour, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createViewHolder only builds CategoryHolder instances.
        bindViewHolder((CategoryHolder) holder, position);
    }

    public void bindViewHolder(CategoryHolder holder, final int position) {
        final Category category = items.get(position);
        holder.title.setText(category.getTitle());

        // The handler captures the category read at bind time, and rebinding a recycled holder
        // replaces it, so a tap opens the row now shown.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, activityeight.class);

                // The id travels as text, e.g. 12 becomes "12", so the receiver must read it as a
                // String extra.
                i.putExtra("Id",String.valueOf(category.getId()));
                i.putExtra("name", category.getTitle());


                context.startActivity(i);

                // Called statically once the activity has been requested, with no instance of
                // activitysix needed.
                activitysix.showInterstitial();


            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }


}
