/*
 * Stand-in for the support library's FragmentActivity: an android.app.Activity that owns the
 * FragmentManager of its fragments and resumes the shown ones when it resumes.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private FragmentManager fragmentManager;
    boolean resumed;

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
        resumed = false;
    }
}
