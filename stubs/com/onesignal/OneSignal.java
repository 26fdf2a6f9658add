/*
 * Stand-in for the push service's OneSignal: startInit(context).inFocusDisplaying(option).init()
 * starts nothing; init() only logs "init <option>" under the tag "OneSignal".
 */
package com.onesignal;

import android.content.Context;
import android.util.Log;

public final class OneSignal {
    public enum OSInFocusDisplayOption {
        Notification
    }

    private OneSignal() {
    }

    /**
     * The context is ignored here, while the real startInit keeps it for setting up the SDK.
     */
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private OSInFocusDisplayOption option;

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            this.option = option;
            return this;
        }

        public void init() {
            Log.i("OneSignal", "init " + option);
        }
    }
}
