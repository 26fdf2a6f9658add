/*
 * Gives every RecyclerView item the same inset on all four sides, converted once to whole pixels
 * in the constructor. Neighbouring items therefore sit two offsets apart, while items at the edge
 * sit one offset from the list's border.
 */
package com.meltaza.utilitie;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the same offset, read from a dimension resource, on every side of each item.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private final int offset;

    public ItemOffsetDecoration(Context context, int offsetId) {
        offset = context.getResources().getDimensionPixelSize(offsetId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        outRect.set(offset, offset, offset, offset);
    }
}
