/*
 * Stand-in for the toast library's TastyToast: makeText shows a plain framework Toast of the text
 * (the type, 1 to 4 or ERROR, names a style that is not drawn). The logic is in b.
 */
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast extends b {
    public static final int ERROR = 3;

    public static Toast makeText(Context context, String text, int length, int type) {
        return a(context, text, length, type);
    }
}
