/*
 * Holds the settings of one slide, set through chainable methods that return the item itself, and
 * leaves building the page view to subclasses. ImagePageItem reads the protected fields when it
 * builds its page. The bundle is created once per item and handed out as is, so callers write
 * their own data straight into it.
 */
package com.dalrolor.me.slide.items;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * One slide of a SliderLayout: its title, image, scale and click listener, and a bundle for the
 * caller's own data.
 */
public abstract class PageItem {

    public interface OnSliderClickListener {
        void onSliderClick(PageItem pageItem);
    }

    public interface PageItemListener {
        void onItemDetached(PageItem changedItem);

        void onItemStateChanged(boolean attached, PageItem changedItem);
    }

    /**
     * Only Fit is declared; a scale that is never set stays null.
     */
    public enum ImageScale {
        Fit
    }

    protected final Context context;
    protected String title;
    protected String imageUrl;
    protected ImageScale scale;
    protected OnSliderClickListener clickListener;
    private final Bundle bundle = new Bundle();
    private PageItemListener listener;

    /**
     * The context is kept so subclasses can build views with it.
     */
    protected PageItem(Context context) {
        this.context = context;
    }

    /**
     * Each setter returns this so calls can be chained. Because the return type is PageItem,
     * subclass-only methods can't follow in the chain.
     */
    public PageItem title(String title) {
        this.title = title;
        return this;
    }

    public PageItem image(String url) {
        this.imageUrl = url;
        return this;
    }

    public PageItem scaleType(ImageScale scale) {
        this.scale = scale;
        return this;
    }

    public PageItem clickListener(OnSliderClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setListener(PageItemListener listener) {
        this.listener = listener;
    }

    /**
     * Slides stay in their pager; none is removed when its page is detached.
     */
    public boolean isRemovable() {
        return false;
    }

    public abstract View getView();
}
