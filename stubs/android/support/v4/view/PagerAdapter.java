/*
 * Stand-in for the support library's PagerAdapter: the pages a ViewPager shows;
 * notifyDataSetChanged tells the pager it is set on.
 */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    ViewPager pager;

    public abstract int getCount();

    /** Makes the page at position, adds its view to the container, returns its key object. */
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem not overridden");
    }

    /** Removes the page made for object from the container. */
    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem not overridden");
    }

    public abstract boolean isViewFromObject(View view, Object object);

    /** The new position of the page for object, POSITION_UNCHANGED or POSITION_NONE (gone). */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    /**
     * Only the one pager is told here; the library's adapter also notifies all its registered
     * DataSetObservers.
     */
    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.dataSetChanged();
        }
    }
}
