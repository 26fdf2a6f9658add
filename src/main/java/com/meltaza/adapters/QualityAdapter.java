/*
 * Shows QualityItem names as rows with a radio button and keeps at most one of them checked. The
 * adapter holds the checked row in selectedPosition; each holder's click listener writes it, and
 * bindViewHolder reads it to check or uncheck each row as it binds.
 */
package com.meltaza.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.meltaza.models.QualityItem;
import com.misafen.moviesonlinehd.R;

import java.util.List;

public class QualityAdapter extends RecyclerView.Adapter {


    private Context context;
    /**
     * -1 means no row is checked, since no adapter position equals it.
     */
    private int selectedPosition = -1;

    private List<QualityItem> items;

    public QualityAdapter(List<QualityItem> items, Context context) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so items must be non-null.
        return items.size();
    }

    public class QualityHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public RadioButton qualityRadio;

        public QualityHolder(View view) {
            super(view);

            name = view.findViewById(R.id.tvName);
            qualityRadio= view.findViewById(R.id.rbQlt);

            qualityRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // remember the clicked row and refresh the list
                    selectedPosition = getAdapterPosition();
                    // A full refresh rebinds all rows so the previously checked radio is cleared;
                    // if the position is unknown at click time, getAdapterPosition gives -1 and
                    // every row ends up unchecked.
                    QualityAdapter.this.notifyDataSetChanged();
                }
            });

        }
    }

    public QualityHolder createViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.layoutseventeen, parent, false);
        return new QualityHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((QualityHolder) holder, position);
    }

    public void bindViewHolder(QualityHolder holder, final int position) {
        final QualityItem currentItem = items.get(position);
        holder.name.setText(currentItem.getName());
        // Setting the state on every bind stops a recycled holder from keeping an old check.
        holder.qualityRadio.setChecked(position == selectedPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }


}
