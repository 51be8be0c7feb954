/*
 * Shows a dialog listing each item of a list as a TextView row. builder() must run first to create
 * the Dialog and views. setData, setGravity and setCallBack only store values. show() rebuilds
 * every row from the current data, then applies the gravity and full width. Tapping a row
 * dismisses the dialog and calls back with a one-element list holding that row's index;
 * setReturnType ignores its argument.
 */
package com.caltanor.baselib.ui.dialog.dialoglist;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltanor.mvplib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List picker dialog. Tapping an item dismisses the dialog and calls back with its index.
 * Item text: the item's toString().
 */
public class MiDialogList<T> {

    private final Context mContext;
    private Dialog mDialog;
    private TextView mTitleTv;
    private LinearLayout mListLy;
    /**
     * Empty by default, so show() without setData leaves the list area empty.
     */
    private List<T> mData = new ArrayList<>();
    /**
     * Center unless setGravity is called; read only in show().
     */
    private int mGravity = Gravity.CENTER;
    private OnDialogListCallback mCallBack;

    public interface OnDialogListCallback {
        /**
         * The list always holds exactly one index.
         */
        void onListCallback(ArrayList<Integer> selected);
    }

    public MiDialogList(Context context) {
        mContext = context;
    }

    public MiDialogList<T> builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.baselib_dialog_list, null);
        mTitleTv = view.findViewById(R.id.baselib_dialog_list_title);
        mListLy = view.findViewById(R.id.baselib_dialog_list_ly);
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        view.findViewById(R.id.baselib_dialog_list_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        return this;
    }

    public MiDialogList<T> setTitle(String title) {
        mTitleTv.setText(title);
        mTitleTv.setVisibility(View.VISIBLE);
        return this;
    }

    public MiDialogList<T> setData(List<T> data) {
        // The list is kept by reference, so changes made before show() appear in the rows.
        mData = data;
        return this;
    }

    public MiDialogList<T> setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    /**
     * @param returnType 1: the callback gets the selected indexes (the only type)
     */
    public MiDialogList<T> setReturnType(int returnType) {
        return this;
    }

    public MiDialogList<T> setCallBack(OnDialogListCallback callBack) {
        mCallBack = callBack;
        return this;
    }

    public void show() {
        // Clearing first stops repeated show() calls from adding duplicate rows.
        mListLy.removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            // A final copy of i is captured by the click listener, so each row reports its own
            // index.
            final int index = i;
            // Inflated against mListLy without attaching, so the parent's layout params apply;
            // addView attaches it below. The cast requires the row layout's root to be a TextView.
            TextView item = (TextView) LayoutInflater.from(mContext).inflate(R.layout.baselib_item_dialog_list, mListLy, false);
            // String.valueOf writes "null" for a null item instead of throwing.
            item.setText(String.valueOf(mData.get(i)));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the callback, matching the cancel button.
                    mDialog.dismiss();
                    if (mCallBack != null) {
                        ArrayList<Integer> selected = new ArrayList<>();
                        selected.add(index);
                        mCallBack.onListCallback(selected);
                    }
                }
            });
            mListLy.addView(item);
        }
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Applied each show(), so a setGravity call after show() takes effect at the next
            // show.
            window.setGravity(mGravity);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        mDialog.show();
    }

}
