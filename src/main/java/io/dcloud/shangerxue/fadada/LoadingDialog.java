/*
 * Holds at most one static progress dialog; each show first dismisses and forgets the previous
 * one, and cancel is safe to call when nothing is showing.
 */
package io.dcloud.shangerxue.fadada;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 签署流程中的加载框：同一时间只有一个
 */
public class LoadingDialog {

    private static ProgressDialog dialog;

    public static void showDialogForLoading(Activity activity) {
        // Close the old dialog first, or overwriting the static field would leave it on screen
        // with nothing able to dismiss it.
        cancelDialogForLoading();
        dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        dialog.show();
    }

    public static void cancelDialogForLoading() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
