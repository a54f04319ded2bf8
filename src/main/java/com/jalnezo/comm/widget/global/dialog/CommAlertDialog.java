/*
 * Wraps an already created AlertDialog so its message and button texts can be set from string
 * resources; callers set them and then show dialog themselves.
 */
package com.jalnezo.comm.widget.global.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** The app's message dialog with two buttons; {@link #dialog} is shown by the caller. */
public class CommAlertDialog {
    public final AlertDialog dialog;
    private final Context context;

    public CommAlertDialog(Context context, boolean cancelable) {
        this.context = context;
        dialog = new AlertDialog.Builder(context).setCancelable(cancelable).create();
    }

    public void setMessage(int resId) {
        dialog.setMessage(context.getString(resId));
    }

    /**
     * Calling again for the same button replaces its text and listener; with a null listener a
     * click just dismisses.
     */
    public void setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(resId), listener);
    }

    public void setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(resId), listener);
    }
}
