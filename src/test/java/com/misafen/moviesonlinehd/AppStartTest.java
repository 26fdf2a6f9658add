/*
 * Checks that the main screen starts with an action bar and a first row headed "Trending Now". It
 * also checks that the last row is shown once loading ends, and that the first row has laid out at
 * least one item view.
 */
package com.misafen.moviesonlinehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppStartTest extends AppTestBase {

    @Test
    public void startOpensMainScreenWithTheCatalogRows() {
        activitysix activity = Robolectric.buildActivity(activitysix.class).setup().get();
        assertNotNull(activity.getActionBar());
        // The row is looked up before the wait; the reference stays valid because the same view
        // fills in later.
        RecyclerView rowOne = activity.findViewById(R.id.rv_one);
        waitFor(() -> shown(activity.findViewById(R.id.rel_one)));
        assertEquals("Trending Now", ((TextView) activity.findViewById(R.id.txt_one)).getText().toString());
        assertTrue(shown(activity.findViewById(R.id.rel_eight)));
        assertNotNull(rowOne.findViewById(R.id.rootLayout));
    }
}
