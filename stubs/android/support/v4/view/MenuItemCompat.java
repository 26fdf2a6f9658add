/*
 * Stand-in for the support library's MenuItemCompat (plain name; g extends it): action view
 * helpers on the framework MenuItem.
 */
package android.support.v4.view;

import android.view.MenuItem;
import android.view.View;

public class MenuItemCompat {
    public static View getActionView(MenuItem item) {
        return item.getActionView();
    }

    /** The action view (obfuscated name of getActionView). */
    public static View a(MenuItem item) {
        return getActionView(item);
    }

    /** Collapses the action view. */
    public static boolean b(MenuItem item) {
        return item.collapseActionView();
    }
}
