/*
 * Stand-in for the support library's AppCompatActivity (plain and obfuscated names; e extends it):
 * a FragmentActivity whose support action bar is the framework one, set from a Toolbar.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when the activity has none. */
    public a getSupportActionBar() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new a(actionBar);
    }

    // Obfuscated names.

    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public a g() {
        return getSupportActionBar();
    }

    public FragmentManager f() {
        return getSupportFragmentManager();
    }
}
