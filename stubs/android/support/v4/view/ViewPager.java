/*
 * Stand-in for the support library's ViewPager: a FrameLayout that shows the adapter's page at the
 * current item (one page at a time; no swiping).
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private int currentItem;
    // The shown page: its key object and the position it was made for.
    private Object page;
    private int pagePosition;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        destroyPage();
        if (this.adapter != null && this.adapter.pager == this) {
            this.adapter.pager = null;
        }
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.pager = this;
        }
        populate();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        populate();
    }

    void dataSetChanged() {
        if (page != null) {
            int position = adapter.getItemPosition(page);
            if (position == PagerAdapter.POSITION_NONE) {
                destroyPage();
            } else if (position >= 0) {
                if (position == pagePosition) {
                    currentItem = position;
                }
                pagePosition = position;
            }
        }
        populate();
    }

    /** Makes the current item's page, in place of the shown one, keeping the item in range. */
    private void populate() {
        int count = adapter == null ? 0 : adapter.getCount();
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        if (page != null && (pagePosition != currentItem || pagePosition >= count)) {
            destroyPage();
        }
        if (page == null && count > 0) {
            // Only the current page is made here; the library's ViewPager also keeps the
            // neighbouring pages (offscreen limit 1 by default) and calls startUpdate,
            // setPrimaryItem and finishUpdate.
            page = adapter.instantiateItem(this, currentItem);
            pagePosition = currentItem;
        }
    }

    private void destroyPage() {
        if (page != null) {
            adapter.destroyItem(this, pagePosition, page);
            page = null;
        }
    }
}
