/*
 * Stand-in for the toast library's obfuscated entry class b: a(context, text, length, type) shows a
 * plain framework Toast of the text (length 0 short, 1 long) and returns it; the type is ignored.
 */
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class b {
    public static Toast a(Context context, String text, int length, int type) {
        Toast toast = Toast.makeText(context, text,
                length == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
