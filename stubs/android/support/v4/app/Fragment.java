/*
 * Stand-in for the support library's Fragment: a view maker with arguments that a FragmentManager
 * attaches to an activity, puts into a container and resumes, and detaches (getActivity() null)
 * once its view has left the window.
 */
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity activity;
    View view;
    private Bundle arguments;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public Resources getResources() {
        // Unattached, this throws NullPointerException here; the library's Fragment throws
        // IllegalStateException. getString and startActivity fail the same way.
        return activity.getResources();
    }

    public FragmentManager getFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    public String getString(int resId) {
        return activity.getString(resId);
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    /** Makes the fragment's view; none by default. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return null;
    }

    /** Called when the fragment is shown in a resumed activity. */
    public void onResume() {
    }
}
