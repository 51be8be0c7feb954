/*
 * Wraps one Dialog for an activity, built on the first show; show and dismiss can be called any
 * number of times because each checks the dialog's state first.
 */
package com.caltanor.mvplib.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.caltanor.mvplib.R;

/**
 * Modal loading dialog of BaseActivity / BaseFragment.
 */
class MiLoadingDialog {

    private final Activity mActivity;
    private Dialog mDialog;

    MiLoadingDialog(Activity activity) {
        mActivity = activity;
    }

    void show() {
        // A dialog cannot be shown for a finishing or destroyed activity, so the call is dropped.
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new Dialog(mActivity);
            // requestWindowFeature must come before setContentView, or Android rejects it.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.mvplib_dialog_loading);
            // Touches outside do not close the dialog, but the back key still can because
            // setCancelable is not changed.
            mDialog.setCanceledOnTouchOutside(false);
            Window window = mDialog.getWindow();
            if (window != null) {
                // A transparent background with no dim shows only the layout itself and leaves the
                // screen behind undarkened.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(0f);
            }
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
