/*
 * Stand-in for the support library's FragmentActivity: an android.app.Activity that owns the
 * FragmentManager of its fragments, resumes the shown ones when it resumes, and notes when it has
 * saved its state (until it starts again).
 */
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;

public class FragmentActivity extends Activity {
    private FragmentManager fragmentManager;
    boolean resumed;
    boolean stateSaved;

    @Override
    protected void onStart() {
        super.onStart();
        stateSaved = false;
    }

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        getSupportFragmentManager().resumeShown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Shown fragments get no pause call here, unlike the library, which pauses them with the
        // activity.
        resumed = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }
}
