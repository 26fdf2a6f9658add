/*
 * Stand-in for the support library's DrawerLayout: a FrameLayout whose child with a horizontal
 * layout_gravity (start, end, left, right) is the drawer; it starts hidden and, when opened, shows
 * over the content (the other children).
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    /** Told when the drawer opens and closes. */
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private View drawer;
    private DrawerListener listener;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (drawer == null && gravity != LayoutParams.UNSPECIFIED_GRAVITY
                && (horizontal == Gravity.LEFT || horizontal == Gravity.RIGHT)) {
            drawer = child;
            drawer.setVisibility(GONE);
            // Touches on the open drawer do not reach the content below it.
            drawer.setClickable(true);
        }
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    public boolean isDrawerOpen() {
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    public void openDrawer() {
        if (drawer == null || isDrawerOpen()) {
            return;
        }
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
        if (listener != null) {
            // The listener is told at once here; the library animates the drawer and calls
            // onDrawerOpened when the slide ends, with onDrawerSlide and onDrawerStateChanged
            // along the way.
            listener.onDrawerOpened(drawer);
        }
    }

    public void closeDrawers() {
        if (!isDrawerOpen()) {
            return;
        }
        drawer.setVisibility(GONE);
        if (listener != null) {
            listener.onDrawerClosed(drawer);
        }
    }
}
