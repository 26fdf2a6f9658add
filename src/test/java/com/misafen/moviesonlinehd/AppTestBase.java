/*
 * Before each test, starts a FeedServer with port 0 over the sample catalog file and points the
 * feed.base system property at the port the server reports. After each test, it stops the server
 * and clears the property. Tests run under Robolectric, and the static helpers wait on the main
 * looper, start activities and read the intents they launch.
 */
package com.misafen.moviesonlinehd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.misafen.feed.FeedServer;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs each test against the feed server on the sample catalog. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected FeedServer server;

    @Before
    public void startFeed() throws Exception {
        // The catalog path is relative to the working directory the tests run in.
        server = FeedServer.start(0, new File("stubs/feed/catalog.json"));
        System.setProperty("feed.base", "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopFeed() {
        server.stop();
        // Clearing the property keeps one test's server address from leaking into the next.
        System.clearProperty("feed.base");
    }

    /** Runs the main looper, letting its clock move, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // At most 400 rounds of 50 ms, or 20 seconds of looper clock, with 10 ms real sleeps so
        // background threads have time to post their results.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks once more after the loop, so a condition that became true on the last round still
        // passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    public static boolean shown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * setup takes the activity through create, start and resume before it is returned.
     */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Pops the next recorded start, so each call returns a different intent, or null once none
     * remain.
     */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
