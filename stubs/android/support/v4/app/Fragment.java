/*
 * Stand-in for the support library's Fragment (plain names; h is the obfuscated name): a view
 * maker with arguments that a FragmentManager attaches to an activity, puts into a container and
 * resumes, and detaches (getActivity() null) once its view has left the window.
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

    public String getString(int resId) {
        return activity.getString(resId);
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    /** Makes the fragment's view; by default the one a(inflater, container, state) makes. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** Called when the fragment is shown in a resumed activity; by default q(). */
    public void onResume() {
        q();
    }

    // Obfuscated names.

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void q() {
    }

    public FragmentActivity i() {
        return getActivity();
    }

    public Context j() {
        return getContext();
    }

    public Resources k() {
        return activity.getResources();
    }

    public FragmentManager l() {
        return activity.getSupportFragmentManager();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }
}
