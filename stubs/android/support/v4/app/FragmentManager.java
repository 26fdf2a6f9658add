/*
 * Stand-in for the support library's FragmentManager: gives transactions, refuses a commit
 * after its activity saved its state, and remembers the fragments whose views are shown in its
 * activity, to resume them; the others are detached.
 */
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity activity;
    private final List<Fragment> shown = new ArrayList<>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** Puts the fragment's view into the container in place of the views there. */
    void replace(int containerId, Fragment fragment) {
        ViewGroup container = activity.findViewById(containerId);
        if (container == null) {
            // A missing container is skipped silently here; the library throws
            // IllegalArgumentException.
            return;
        }
        fragment.activity = activity;
        // Of the library's lifecycle calls (onAttach, onCreate, onStart and others), only
        // onCreateView and onResume are made here.
        View view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        fragment.view = view;
        container.removeAllViews();
        if (view != null) {
            container.addView(view);
        }
        // Fragments whose views left the window (replaced here, or inside a replaced one) are gone.
        View root = activity.getWindow().getDecorView();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View shownView = shown.get(i).view;
            if (shownView == null || shownView.getRootView() != root) {
                shown.remove(i).activity = null;
            }
        }
        shown.add(fragment);
        if (activity.resumed) {
            fragment.onResume();
        }
    }

    /** Like the library's commit: refused once the activity has saved its state. */
    void checkStateNotSaved() {
        if (activity.stateSaved) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
    }

    void resumeShown() {
        for (Fragment fragment : new ArrayList<>(shown)) {
            fragment.onResume();
        }
    }
}
