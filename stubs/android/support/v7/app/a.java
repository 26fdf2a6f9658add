/*
 * Stand-in for the support library's ActionBar (obfuscated name a): wraps the framework
 * android.app.ActionBar.
 */
package android.support.v7.app;

import android.app.ActionBar;

public class a {
    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Sets the icon. */
    public void a(int resId) {
        actionBar.setIcon(resId);
    }

    /** Shows or hides the home (icon) part. */
    public void a(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }

    /** Enables the home button. */
    public void b(boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
    }

    /** Shows home as Up. */
    public void c(boolean homeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    /** Shows or hides the title. */
    public void d(boolean showTitle) {
        actionBar.setDisplayShowTitleEnabled(showTitle);
    }

    public void b() {
        actionBar.show();
    }

    public void c() {
        actionBar.hide();
    }
}
