/*
 * Stand-in for the dialog library's MaterialDialog: a single-choice list shown in a framework
 * AlertDialog. Built with MaterialDialog.Builder (title, items, preselected index and
 * ListCallbackSingleChoice, positive text); the positive button hands the chosen index and text to
 * the callback, and the dialog closes when the callback returns true. setSelectedIndex selects an
 * item.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A plain wrapper around a framework AlertDialog, whereas the library's MaterialDialog is itself a
 * Dialog subclass with its own layout.
 */
public class MaterialDialog {
    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private final ArrayList<CharSequence> items = new ArrayList<CharSequence>();
        private int selectedIndex = -1;
        private ListCallbackSingleChoice callback;
        private CharSequence positiveText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder items(Collection<String> items) {
            this.items.clear();
            this.items.addAll(items);
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.callback = callback;
            return this;
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }

    private final Builder builder;
    private final CharSequence[] items;
    private final AlertDialog dialog;
    private int selectedIndex;

    private MaterialDialog(Builder builder) {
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
        if (builder.callback.onSelection(this, view != null ? view : list, selectedIndex, text)) {
            dialog.dismiss();
        }
    }

    /** Selects the item at index, as if it had been tapped. */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        if (index >= 0 && index < items.length) {
            dialog.getListView().setItemChecked(index, true);
        }
    }
}
