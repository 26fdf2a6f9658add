/*
 * Stand-in for the dialog library's obfuscated dialog class f: a single-choice list shown in a
 * framework AlertDialog. Built with f.a (title, items, preselected index and callback f.g, positive
 * text); the positive button hands the chosen index and text to the callback, and the dialog
 * closes when the callback returns true. f.a(int) selects an item.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collection;

public class f {
    public interface g {
        boolean a(f dialog, View view, int which, CharSequence text);
    }

    public static class a {
        private final Context context;
        private CharSequence title;
        private final ArrayList<CharSequence> items = new ArrayList<CharSequence>();
        private int selectedIndex = -1;
        private g callback;
        private CharSequence positiveText;

        public a(Context context) {
            this.context = context;
        }

        public a a(CharSequence title) {
            this.title = title;
            return this;
        }

        public a a(Collection<String> items) {
            this.items.clear();
            this.items.addAll(items);
            return this;
        }

        public a a(int selectedIndex, g callback) {
            this.selectedIndex = selectedIndex;
            this.callback = callback;
            return this;
        }

        public a b(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public f c() {
            f dialog = new f(this);
            dialog.show();
            return dialog;
        }
    }

    private final a builder;
    private final CharSequence[] items;
    private final AlertDialog dialog;
    private int selectedIndex;

    private f(a builder) {
        this.builder = builder;
        this.items = builder.items.toArray(new CharSequence[0]);
        this.selectedIndex = builder.selectedIndex;
        this.dialog = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        selectedIndex = which;
                    }
                })
                .setPositiveButton(builder.positiveText, null)
                .create();
    }

    private void show() {
        dialog.show();
        // Replaces the button's default dismiss, so the callback decides whether the dialog closes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose();
            }
        });
    }

    private void choose() {
        if (builder.callback == null) {
            dialog.dismiss();
            return;
        }
        CharSequence text = selectedIndex >= 0 && selectedIndex < items.length ? items[selectedIndex] : null;
        ListView list = dialog.getListView();
        View view = list.getChildAt(selectedIndex - list.getFirstVisiblePosition());
        if (builder.callback.a(this, view != null ? view : list, selectedIndex, text)) {
            dialog.dismiss();
        }
    }

    /** Selects the item at index, as if it had been tapped. */
    public void a(int index) {
        selectedIndex = index;
        if (index >= 0 && index < items.length) {
            dialog.getListView().setItemChecked(index, true);
        }
    }
}
