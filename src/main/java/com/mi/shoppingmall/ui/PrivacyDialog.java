/*
 * Builds and shows a centred privacy-consent dialog whose text has one keyword turned into a
 * tappable, coloured link. Calls go in order: construct with a Context, call builder() to inflate
 * the layout and create the Dialog, optionally call setCallBack, then call show(), which sizes the
 * window, wires the agree and disagree buttons and displays it. The Context, Dialog and callback
 * are static fields, so every instance shares them and the latest assignment wins. Each button
 * reports through the callback before dismissing the dialog.
 */
package com.mi.shoppingmall.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.caltanor.baselib.utils.ScreenUtils;
import com.mi.shoppingmall.R;

public class PrivacyDialog {

    private static Context                mContext;
    private static Dialog                 mDialog;
    /**
     * Always true here, so Back dismisses the dialog without firing either button callback.
     */
    private        boolean                mCancelable          = true;
    private        TextView               mContentTv;
    private        TextView               mCloseTv;
    private        TextView               mSubmitTv;
    private static OnPrivacyDialogCallback mOnPrivacyDialogCallback;

    public PrivacyDialog(Context context) {
        mContext = context;
    }

    public PrivacyDialog builder() {
        // Inflated with no parent; the window size is set later in setLayout.
        View    view    = LayoutInflater.from(mContext).inflate(R.layout.dialog_privacy, null);
        //获取控件
        mContentTv = (TextView) view.findViewById(R.id.tv_tip);
        mCloseTv = (TextView) view.findViewById(R.id.tv_disagree);
        mSubmitTv = (TextView) view.findViewById(R.id.tv_agree);

        // Needs mContentTv, so it runs after the views are looked up.
        resolveAgreementEvent();

        //定义Dialog布局和参数
        mDialog = new Dialog(mContext, R.style.Dialog_Style);
        mDialog.setContentView(view);
        return this;
    }

    /**
     * 设置跳转协议的点击事件以及颜色
     */
    private void resolveAgreementEvent() {
        String                     contentText1 = mContext.getResources().getString(R.string.privacy_content1);
        SpannableStringBuilder     builder1     = new SpannableStringBuilder(contentText1);
        fillAgreement(builder1, contentText1, mContext.getResources().getString(R.string.privacy_content_key));
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        mContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        mContentTv.setText(builder1);
    }

    /**
     * 填充 用户协议文本
     *
     * @param builder     SpannableStringBuilder
     * @param contentText 完整文案
     * @param key         要设置点击事件的关键字文案
     */
    private void fillAgreement(SpannableStringBuilder builder, String contentText, String key) {
        // If key is missing, indexOf returns -1 and the check below fails, leaving the text plain.
        int                agreementStartIndex = contentText.indexOf(key);
        int                agreementEndIndex   = agreementStartIndex + key.length();
        ClickableSpan      agreementSpan       = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mOnPrivacyDialogCallback != null) {
                    mOnPrivacyDialogCallback.agreementCallback();
                }
            }
        };
        // Example: text of length 30 with a key of length 6 at index 10 gives end 16 and passes
        // all three checks, so characters 10 to 15 are styled; a key at index 0, or one ending at
        // the last character, gets no span.
        if (agreementStartIndex > 0 && agreementStartIndex < builder.length()
                && agreementEndIndex < builder.length()) {
            builder.setSpan(agreementSpan, agreementStartIndex, agreementEndIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(
                    new ForegroundColorSpan(mContext.getResources().getColor(R.color.default_color)),
                    agreementStartIndex, agreementEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public PrivacyDialog setCallBack(OnPrivacyDialogCallback onPrivacyDialogCallback){
        mOnPrivacyDialogCallback = onPrivacyDialogCallback;
        return  this;
    }

    public void show() {
        // mDialog is created in builder(), which must run first.
        setLayout();
        mDialog.show();
    }

    private void setLayout() {
        mDialog.setCancelable(mCancelable);
        Window    dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Division runs before multiplication: a 1080 px width gives 1080/5*4 = 864, and a 1920 px
        // height gives 1920/3*2 = 1280.
        lp.width = ScreenUtils.getScreenWidth(mContext) / 5 * 4;// 宽度
        lp.height = ScreenUtils.getScreenHeight(mContext) / 3 * 2; // 高度
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        //同意
        mSubmitTv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (mOnPrivacyDialogCallback != null){
                    mOnPrivacyDialogCallback.agreeCallback();
                }
                close();
            }
        });
        //不同意
        mCloseTv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (mOnPrivacyDialogCallback != null){
                    mOnPrivacyDialogCallback.unAgreeCallback();
                }
                close();
            }
        });
    }

    /**
     * 关闭dialog
     */
    private void close() {
        mDialog.dismiss();
    }


    /**
     * agreementCallback fires from the keyword link, and the other two fire from the buttons just
     * before the dialog closes.
     */
    public interface OnPrivacyDialogCallback{
        //同意协议
        void agreeCallback();

        //不同意协议
        void unAgreeCallback();

        //点击协议
        void agreementCallback();
    }
}
