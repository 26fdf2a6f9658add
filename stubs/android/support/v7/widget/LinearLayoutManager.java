/*
 * Stand-in for the support library's LinearLayoutManager: tells RecyclerView to lay its items in
 * a row (HORIZONTAL, scrolling sideways) or a column (VERTICAL), optionally reversed.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    final int orientation;
    final boolean reverse;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Unchecked here; the library throws IllegalArgumentException for other orientations.
        this.orientation = orientation;
        this.reverse = reverseLayout;
    }
}
