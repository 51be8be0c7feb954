/*
 * Builds a non-cancelable MiDialog with a title, the given message, a cancel button that only
 * dismisses and a settings button. That button builds an app-details settings Intent for this
 * package. A DialogAction then starts it from the caller's activity or fragment. The result
 * therefore returns to that caller's onActivityResult under requestCode.
 */
package com.caltanor.baselib.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.caltanor.mvplib.R;

/**
 * Explains a denied permission; "去设置" opens the app's settings page with
 * startActivityForResult(intent, requestCode).
 */
public class MiPremissionDialog {

    public static void showPermissionDialog(final Activity activity, String message, final int requestCode) {
        show(activity, message, new DialogAction() {
            @Override
            public void toSetting(Intent intent) {
                activity.startActivityForResult(intent, requestCode);
            }
        });
    }

    /**
     * Shows nothing while the fragment is not attached.
     */
    public static void showPermissionDialog(final Fragment fragment, String message, final int requestCode) {
        // getActivity() is null while the fragment is not attached, and no context would exist for
        // the dialog.
        if (fragment.getActivity() == null) {
            return;
        }
        show(fragment.getActivity(), message, new DialogAction() {
            @Override
            public void toSetting(Intent intent) {
                // Started from the fragment so the result is delivered to the fragment, not only
                // its activity.
                fragment.startActivityForResult(intent, requestCode);
            }
        });
    }

    private interface DialogAction {
        void toSetting(Intent intent);
    }

    private static void show(final Context context, String message, final DialogAction action) {
        // The style value 2 is never stored by MiDialog.
        new MiDialog(context, 2).builder()
                .setTitle(context.getString(R.string.baselib_permission_title))
                .setMsg(message)
                .setCanceable(false)
                .setCannleButton(context.getString(R.string.baselib_cancel), null)
                .setOkButton(context.getString(R.string.baselib_permission_setting), new MiDialog.DialogCallBack() {
                    @Override
                    public void dialogCallBack(String buttonText) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package" URI with this app's package name selects this app's own
                        // details screen.
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        action.toSetting(intent);
                    }
                })
                .show();
    }
}
