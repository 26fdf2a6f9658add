/*
 * Builds the screen entirely in code: the policy string in a padded TextView inside a ScrollView
 * so long text can scroll, with no layout resource and no toolbar.
 */
package com.misafen.moviesonlinehd;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows the privacy policy.
 */
public class activityeleven extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView policy = new TextView(this);
        policy.setText(R.string.privacy_policy);
        // The padding is raw pixels, not density-scaled.
        policy.setPadding(32, 32, 32, 32);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(policy);
        setContentView(scroll);
    }
}
