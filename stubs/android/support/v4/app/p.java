/*
 * Stand-in for the support library's FragmentTransaction (obfuscated name p): a(containerId,
 * fragment) replaces what that container shows; b() and c() commit, at once, and like the
 * library's commit are refused after the activity saved its state; commitAllowingStateLoss() is not.
 */
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class p {
    private final FragmentManager manager;
    private final List<Object[]> replacements = new ArrayList<>();

    p(FragmentManager manager) {
        this.manager = manager;
    }

    public p a(int containerId, Fragment fragment) {
        replacements.add(new Object[] {containerId, fragment});
        return this;
    }

    public int b() {
        manager.checkStateNotSaved();
        return commitAllowingStateLoss();
    }

    public int c() {
        return b();
    }

    public int commitAllowingStateLoss() {
        for (Object[] r : replacements) {
            manager.replace((Integer) r[0], (Fragment) r[1]);
        }
        replacements.clear();
        return 0;
    }
}
