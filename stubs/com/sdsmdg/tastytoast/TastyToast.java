/*
 * Stand-in for the toast library's TastyToast: makeText shows a plain framework Toast of the text
 * (LENGTH_SHORT or LENGTH_LONG) and returns it; the type (SUCCESS, ERROR, INFO) names a style that
 * is not drawn.
 */
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    public static final int SUCCESS = 1;
    public static final int ERROR = 3;
    public static final int INFO = 4;

    /**
     * The type is never read, so any value, even one outside SUCCESS, ERROR and INFO, gives the
     * same plain toast. The real TastyToast draws a different styled view for each type.
     */
    public static Toast makeText(Context context, String text, int length, int type) {
        Toast toast = Toast.makeText(context, text,
                length == LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
