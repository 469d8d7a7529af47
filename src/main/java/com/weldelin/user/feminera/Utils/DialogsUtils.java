package com.weldelin.user.feminera.Utils;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogsUtils {

    /** Shows a progress dialog with the message; the caller dismisses it. */
    public static ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Shown before returning, so the caller always gets a dialog already on screen.
        dialog.show();
        return dialog;
    }
}
