/*
 * Hosts a ViewPager filled from a SlidePagerAdapter, with a row of square dots laid over it.
 * addSlider appends a page and rebuilds the dots. setDuration starts a main-thread loop that moves
 * the pager forward one page per period and wraps from the last page back to the first. The loop,
 * the dots and the pager all read the adapter count and the pager's current item. No page turns
 * until setDuration has been called, and detaching the view from its window stops the loop.
 */
package com.dalrolor.me.slide;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalrolor.me.slide.items.PageItem;

/**
 * Pages through its slides, turning to the next one every duration, with an indicator of one dot
 * per slide.
 */
public class SliderLayout extends FrameLayout {

    /**
     * Gravities for the dot row; setPresetIndicator copies the chosen value into the row's
     * FrameLayout params.
     */
    public enum IndicatorPosition {
        Center_Bottom(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        final int gravity;

        IndicatorPosition(int gravity) {
            this.gravity = gravity;
        }
    }

    private final ViewPager pager;
    private final SlidePagerAdapter adapter;
    private final LinearLayout indicator;
    /**
     * Bound to the main looper, so the turn task always runs on the UI thread, whichever thread
     * calls setDuration.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long duration;

    /**
     * Reposts itself after each turn, so a single post keeps the loop running. With pages 0 to 2,
     * the index goes from 2 to (2 + 1) % 3 = 0.
     */
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // Skips the turn when the adapter is empty, which also keeps the modulo from dividing
            // by zero, but still reposts.
            if (adapter.getCount() > 0) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
                updateIndicator();
            }
            handler.postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        adapter = new SlidePagerAdapter(context);
        pager.setAdapter(adapter);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        // The dots stay hidden until a preset position is chosen, although updateIndicator builds
        // them either way.
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public <T extends PageItem> void addSlider(T item) {
        adapter.addItem(item);
        updateIndicator();
    }

    public void setPresetIndicator(IndicatorPosition position) {
        indicator.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, position.gravity));
        indicator.setVisibility(VISIBLE);
    }

    public void setDuration(long duration) {
        this.duration = duration;
        // Dropping any pending turn first keeps repeated calls from running two loops side by
        // side.
        handler.removeCallbacks(turnTask);
        handler.postDelayed(turnTask, duration);
    }

    private void updateIndicator() {
        // Rebuilds every dot from scratch, so the colours always follow the pager's current page:
        // white for that page, grey for the rest.
        indicator.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View dot = new View(getContext());
            dot.setBackgroundColor(i == pager.getCurrentItem() ? Color.WHITE : Color.GRAY);
            // The size and margins are raw pixels and are not scaled for screen density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.setMargins(6, 6, 6, 12);
            indicator.addView(dot, params);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending turn so the self-reposting loop does not outlive the view.
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }
}
