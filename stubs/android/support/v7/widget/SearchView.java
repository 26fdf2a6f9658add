/*
 * Stand-in for the support library's SearchView: the framework SearchView, with its
 * OnQueryTextListener.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Extends the framework SearchView here, whereas the support library's SearchView does not
 * subclass it.
 */
public class SearchView extends android.widget.SearchView {
    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
