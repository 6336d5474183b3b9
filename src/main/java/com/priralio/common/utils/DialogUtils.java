/*
 * Shows a platform AlertDialog with a title, a message and two buttons, and routes each way of
 * closing it to one method of the OnClick callback.
 */
package com.priralio.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    /**
     * A button press dismisses the dialog without cancelling it, so after a button only onClickOk
     * or onClickCancle runs, and onClickClose is reached only through a cancel such as the back
     * key.
     */
    public interface OnClick {
        void onClickOk();

        void onClickCancle();

        /**
         * The dialog was closed without either button.
         */
        void onClickClose();
    }

    /**
     * onClick is dereferenced in every listener, so it must not be null; the dialog is shown
     * before this method returns.
     */
    public static void showCommonDialog(Context context, String title, String content, String okText, String cancelText, OnClick onClick) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onClick.onClickOk();
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onClick.onClickCancle();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onClick.onClickClose();
                    }
                })
                .show();
    }
}
