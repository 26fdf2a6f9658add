/*
 * Stand-in for the support library's FragmentTransaction: replace(containerId, fragment) replaces
 * what that container shows; commit() does it at once, and like the library's commit is refused
 * after the activity saved its state; commitAllowingStateLoss() is not.
 */
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Object[]> replacements = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        replacements.add(new Object[] {containerId, fragment});
        return this;
    }

    public int commit() {
        manager.checkStateNotSaved();
        // Runs at once here; the library's commit schedules the transaction for later on the main
        // thread.
        return commitAllowingStateLoss();
    }

    public int commitAllowingStateLoss() {
        for (Object[] r : replacements) {
            manager.replace((Integer) r[0], (Fragment) r[1]);
        }
        replacements.clear();
        return 0;
    }
}
