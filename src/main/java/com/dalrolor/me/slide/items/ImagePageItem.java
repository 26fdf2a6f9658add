/*
 * Builds one slide page from the item's settings: a full-size image loaded through Picasso from
 * the url, a translucent title strip along the bottom, and a click handler that passes the item to
 * its listener. Each getView call creates fresh views.
 */
package com.dalrolor.me.slide.items;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * A slide showing its image across the page with its title along the bottom. A tap calls its
 * click listener.
 */
public class ImagePageItem extends PageItem {

    public ImagePageItem(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        FrameLayout page = new FrameLayout(context);
        ImageView image = new ImageView(context);
        // Fit stretches the image to fill the page; any other value, null included, crops it from
        // the centre.
        image.setScaleType(scale == ImageScale.Fit ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // With no url, the image view is left empty.
        if (imageUrl != null) {
            Picasso.with(context).load(imageUrl).into(image);
        }

        TextView text = new TextView(context);
        text.setText(title);
        text.setTextColor(Color.WHITE);
        // The translucent black behind the white text keeps the title readable over any image.
        text.setBackgroundColor(0x99000000);
        text.setPadding(16, 8, 16, 8);
        page.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so a listener set after getView still
                // receives clicks.
                if (clickListener != null) {
                    clickListener.onSliderClick(ImagePageItem.this);
                }
            }
        });
        return page;
    }
}
