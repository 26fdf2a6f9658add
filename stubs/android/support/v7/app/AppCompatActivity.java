/*
 * Stand-in for the support library's AppCompatActivity: a FragmentActivity whose support action bar
 * is the framework one, set from a Toolbar.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when the activity has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        // A new wrapper is made on each call, unlike the library, which returns one instance.
        return actionBar == null ? null : new ActionBar(actionBar);
    }
}
