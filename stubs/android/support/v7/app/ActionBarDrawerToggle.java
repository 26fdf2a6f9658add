/*
 * Stand-in for the support library's ActionBarDrawerToggle: the drawer's listener; syncState()
 * gives the toolbar a navigation button that opens and closes the drawer.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openRes;
    private final int closeRes;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
            int openRes, int closeRes) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openRes = openRes;
        this.closeRes = closeRes;
    }

    /** Syncs the toolbar's navigation button with the drawer. */
    public void syncState() {
        if (toolbar == null) {
            return;
        }
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationContentDescription(drawerLayout.isDrawerOpen() ? closeRes : openRes);
        // The click handler is set here in syncState; the library's toggle sets it in its
        // constructor and shows an animated arrow drawable rather than a fixed framework icon.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen()) {
                    drawerLayout.closeDrawers();
                } else {
                    drawerLayout.openDrawer();
                }
            }
        });
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (toolbar != null) {
            toolbar.setNavigationContentDescription(closeRes);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (toolbar != null) {
            toolbar.setNavigationContentDescription(openRes);
        }
    }
}
