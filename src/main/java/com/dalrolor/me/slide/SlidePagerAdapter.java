/*
 * Backs a pager with a list of PageItem objects, each supplying its own view. addItem and
 * removeItem change the list and call notifyDataSetChanged. The adapter listens to every added
 * item, so a removable item that reports being detached is taken out of the pager.
 */
package com.dalrolor.me.slide;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dalrolor.me.slide.items.PageItem;

import java.util.ArrayList;

public class SlidePagerAdapter extends PagerAdapter implements PageItem.PageItemListener {
  private ArrayList<PageItem> items;
  private Context context;

  public SlidePagerAdapter(Context context) {
    this.context = context;
    items = new ArrayList<>();
  }

  @Override public int getCount() {
    return items.size();
  }

  /**
   * POSITION_NONE makes the pager drop every current page after notifyDataSetChanged, so a removed
   * item's view goes away.
   */
  @Override public int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    View view = items.get(position).getView();
    container.addView(view);
    return view;
  }

  @Override public void onItemDetached(PageItem changedItem) {

  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  /**
   * Adds to the source items of the pager adapter
   */
  public <T extends PageItem> void addItem(T pageItem) {
    // The listener is set before adding so the item's state callbacks reach this adapter.
    pageItem.setListener(this);
    items.add(pageItem);
    notifyDataSetChanged();
  }

  @Override
  public void onItemStateChanged(boolean attached, PageItem changedItem) {
    // Attached reports and non-removable items are ignored.
    if (changedItem.isRemovable() && !attached) {
      for (PageItem item : items) {
        if (item.equals(changedItem)) {
          removeItem(changedItem);
          break;
        }
      }
    }
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  public PageItem getItem(int position) {
    // Out-of-range positions, including negatives, give null instead of throwing.
    return position >= 0 && position < items.size() ? items.get(position) : null;
  }

  /**
   * Removes a given item from the pager
   */
  public <T extends PageItem> void removeItem(T pageItem) {
    // Unknown items cause no notification, and remove drops only the first equal entry.
    if (items.contains(pageItem)) {
      items.remove(pageItem);
      notifyDataSetChanged();
    }
  }
}
