/*
 * Stand-in for the support library's RecyclerView: a FrameLayout that makes and binds one holder
 * per adapter item (no recycling) and lays the item views out as its layout manager says, in a
 * scroll view:
 * RecyclerView > HorizontalScrollView or ScrollView > LinearLayout or GridLayout > item views,
 * in adapter order, each with its decorations' offsets as margins.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {
    /** Adapter: the item count, binds a holder to a position, makes a holder. */
    public abstract static class Adapter {
        RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        /** The data changed: binds all items again. */
        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.dataChanged();
            }
        }
    }

    /** View holder: the item view and the position it is bound to. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    /** Places the items; see LinearLayoutManager and GridLayoutManager. */
    public abstract static class LayoutManager {
    }

    /** Leaves space around items: getItemOffsets sets the space on each side in outRect. */
    public abstract static class ItemDecoration {
        /**
         * The library's method also takes a RecyclerView.State argument; here it has only three.
         */
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
            outRect.set(0, 0, 0, 0);
        }
    }

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private ViewGroup items;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null && this.adapter.recyclerView == this) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        holders.clear();
        rebuild();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    /**
     * Ignored here; the library uses the flag to avoid relaying out the RecyclerView itself when
     * the adapter's contents change.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        rebuild();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (items instanceof GridLayout
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int columns = ((GridLayout) items).getColumnCount();
            int column = (MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()
                    - getPaddingRight()) / columns;
            for (int i = 0; i < items.getChildCount(); i++) {
                MarginLayoutParams params =
                        (MarginLayoutParams) items.getChildAt(i).getLayoutParams();
                params.width = Math.max(0, column - params.leftMargin - params.rightMargin);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    void dataChanged() {
        rebuild();
    }

    /** Binds a holder per item (reusing the ones made for positions still there) and lays out. */
    private void rebuild() {
        removeAllViews();
        items = null;
        if (adapter == null || layoutManager == null) {
            return;
        }
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
        }
        for (int i = 0; i < count; i++) {
            if (i == holders.size()) {
                // Always view type 0 here; the library passes the adapter's
                // getItemViewType(position), which is 0 only by default.
                holders.add(adapter.onCreateViewHolder(this, 0));
            }
            ViewHolder holder = holders.get(i);
            holder.position = i;
            // Every item is bound at once here, while the library binds only the items it lays out
            // on screen.
            adapter.onBindViewHolder(holder, i);
        }

        Context context = getContext();
        ViewGroup scroller;
        LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
        boolean horizontal = linear.orientation == LinearLayoutManager.HORIZONTAL;
        if (horizontal) {
            scroller = new HorizontalScrollView(context);
        } else {
            scroller = new ScrollView(context);
        }
        if (layoutManager instanceof GridLayoutManager) {
            GridLayout grid = new GridLayout(context);
            grid.setColumnCount(Math.max(1, ((GridLayoutManager) layoutManager).spanCount));
            items = grid;
        } else {
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            items = list;
        }
        scroller.addView(items, new LayoutParams(
                horizontal ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int i = 0; i < count; i++) {
            View view = holders.get(linear.reverse ? count - 1 - i : i).itemView;
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ViewGroup.LayoutParams itemParams = view.getLayoutParams();
            int height = itemParams == null ? LayoutParams.WRAP_CONTENT : itemParams.height;
            ViewGroup.MarginLayoutParams params;
            if (items instanceof GridLayout) {
                // Its width, a column's share of this view's width, is set in onMeasure.
                GridLayout.LayoutParams cell = new GridLayout.LayoutParams();
                cell.height = height;
                params = cell;
            } else {
                int width = itemParams == null ? LayoutParams.WRAP_CONTENT : itemParams.width;
                params = new LinearLayout.LayoutParams(width, height);
            }
            Rect offsets = new Rect();
            for (ItemDecoration decoration : decorations) {
                Rect r = new Rect();
                decoration.getItemOffsets(r, view, this);
                offsets.left += r.left;
                offsets.top += r.top;
                offsets.right += r.right;
                offsets.bottom += r.bottom;
            }
            params.setMargins(offsets.left, offsets.top, offsets.right, offsets.bottom);
            items.addView(view, params);
        }
    }
}
