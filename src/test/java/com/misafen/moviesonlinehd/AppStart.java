/*
 * Launches the main screen against the feed server set up by AppTestBase and waits for the last
 * catalog row. It then runs the looper for a further stretch so late loads and the slider can
 * settle. Next it prints the title, the category and slider texts, each row's heading with its
 * item texts, and any dialog's text. Finally it draws the whole window into a PNG under target.
 */
package com.misafen.moviesonlinehd;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The README's start: opens activitysix on the sample catalog, prints what the home screen shows
 * and saves it as target/home.png. Not part of the test run (its name is not a test's).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        activitysix activity = Robolectric.buildActivity(activitysix.class).setup().get();
        // rel_eight is the last row container; once it shows, the catalog is taken as loaded.
        waitFor(() -> shown(activity.findViewById(R.id.rel_eight)));
        // Sixty rounds of 100 ms move the looper clock forward 6 seconds, with short real sleeps
        // so background loads can post their results back.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Categories: " + texts(activity.findViewById(R.id.cat_home)));
        System.out.println("Slider pages: " + texts(activity.findViewById(R.id.slider)));
        // titles and rows are paired by index, so the two arrays must keep the same order and
        // length.
        int[] titles = {R.id.txt_one, R.id.txt_two, R.id.txt_three, R.id.txt_four, R.id.txt_five,
                R.id.txt_six, R.id.txt_seven, R.id.txt_eight};
        int[] rows = {R.id.rv_one, R.id.rv_two, R.id.rv_three, R.id.rv_four, R.id.rv_five,
                R.id.rv_six, R.id.rv_seven, R.id.rv_eight};
        for (int i = 0; i < rows.length; i++) {
            System.out.println(((TextView) activity.findViewById(titles[i])).getText() + ": "
                    + texts((RecyclerView) activity.findViewById(rows[i])));
        }
        // Only the most recent dialog is read.
        if (ShadowAlertDialog.getLatestDialog() != null) {
            System.out.println("Message dialog: " + texts(ShadowAlertDialog.getLatestDialog()
                    .getWindow().getDecorView()));
        }
        View root = activity.getWindow().getDecorView();
        // Needs the decor view to be laid out already; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }

    /**
     * Collects text depth first: a TextView gives its text followed by "; ", a group joins its
     * children's results in order, and any other view gives an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "; ";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
