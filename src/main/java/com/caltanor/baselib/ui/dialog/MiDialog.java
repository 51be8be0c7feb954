/*
 * Wraps an Android Dialog holding a title, message, OK and cancel buttons and a divider. builder()
 * inflates the layout and creates the Dialog at four fifths of the screen width, so every setter
 * needs it first. Each button setter sets the button's text, makes it visible and wires a click
 * that dismisses before calling back with that text. show() makes the divider visible only when
 * both buttons are visible. The style argument is never stored.
 */
package com.caltanor.baselib.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.caltanor.baselib.utils.ScreenUtils;
import com.caltanor.mvplib.R;

/**
 * Alert dialog: new MiDialog(ctx, style).builder().setTitle().setMsg().setOkButton().show().
 * A button dismisses the dialog, then calls back with its text.
 */
public class MiDialog {

    private final Context mContext;
    private Dialog mDialog;
    private TextView mTitleTv;
    private TextView mMsgTv;
    private TextView mOkTv;
    private TextView mCancelTv;
    /**
     * Shown only when both buttons are visible at show() time.
     */
    private View mLine;

    public interface DialogCallBack {
        void dialogCallBack(String buttonText);
    }

    /**
     * @param style kept for callers; there is one look
     */
    public MiDialog(Context context, int style) {
        mContext = context;
    }

    public MiDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.baselib_dialog_mi, null);
        mTitleTv = view.findViewById(R.id.baselib_dialog_title);
        mMsgTv = view.findViewById(R.id.baselib_dialog_msg);
        mOkTv = view.findViewById(R.id.baselib_dialog_ok);
        mCancelTv = view.findViewById(R.id.baselib_dialog_cancel);
        mLine = view.findViewById(R.id.baselib_dialog_line);
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // Integer arithmetic truncates, e.g. width 1081 gives 4324 / 5 = 864.
            lp.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
            window.setAttributes(lp);
        }
        return this;
    }

    public MiDialog setTitle(String title) {
        mTitleTv.setText(title);
        // Made visible here, so without setTitle the title keeps whatever visibility the layout
        // gives it.
        mTitleTv.setVisibility(View.VISIBLE);
        return this;
    }

    public MiDialog setMsg(String msg) {
        mMsgTv.setText(msg);
        return this;
    }

    public MiDialog setCanceable(boolean cancelable) {
        // With false, back presses do not close the dialog; only a button click does.
        mDialog.setCancelable(cancelable);
        return this;
    }

    public MiDialog setOkButton(String text, DialogCallBack callBack) {
        setButton(mOkTv, text, callBack);
        return this;
    }

    public MiDialog setCannleButton(String text, DialogCallBack callBack) {
        setButton(mCancelTv, text, callBack);
        return this;
    }

    /**
     * text is captured, so the callback gets the string passed here even if the view's text
     * changes later.
     */
    private void setButton(final TextView button, final String text, final DialogCallBack callBack) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the callback runs with this dialog already closed.
                mDialog.dismiss();
                // A null callback makes the button just close the dialog.
                if (callBack != null) {
                    callBack.dialogCallBack(text);
                }
            }
        });
    }

    public void show() {
        // Checked only here, so both button setters must run before show() for the divider to
        // appear.
        if (mOkTv.getVisibility() == View.VISIBLE && mCancelTv.getVisibility() == View.VISIBLE) {
            mLine.setVisibility(View.VISIBLE);
        }
        mDialog.show();
    }
}
