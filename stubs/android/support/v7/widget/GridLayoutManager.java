/*
 * Stand-in for the support library's GridLayoutManager: tells RecyclerView to lay its items in a
 * vertical grid of the given number of equal columns.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        // Any count is kept; the library throws IllegalArgumentException below 1.
        this.spanCount = spanCount;
    }
}
