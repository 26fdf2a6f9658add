/*
 * Stand-in for the support library's AlertDialog (plain name); d holds the members and
 * AlertDialog.Builder extends d.a.
 */
package android.support.v7.app;

public class AlertDialog extends d {
    AlertDialog(android.app.AlertDialog dialog) {
        super(dialog);
    }

    public static class Builder extends d.a {
        public Builder(android.content.Context context) {
            super(context);
        }
    }
}
