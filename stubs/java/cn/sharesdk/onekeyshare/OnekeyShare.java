// Stand-in for ShareSDK OnekeyShare: shows a share sheet with the content and its platforms; picking one sends nothing out.
package cn.sharesdk.onekeyshare;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {

    private String mTitle;
    private String mTitleUrl;
    private String mText;
    private String mImageUrl;
    private String mUrl;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleUrl(String titleUrl) {
        mTitleUrl = titleUrl;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void show(Context context) {
        Dialog dialog = new Dialog(context);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        sheet.setPadding(padding, padding, padding, padding);
        for (String line : new String[]{mTitle, mText, mUrl}) {
            TextView view = new TextView(context);
            view.setText(line);
            sheet.addView(view);
        }
        for (String platform : new String[]{Wechat.NAME, QQ.NAME}) {
            TextView view = new TextView(context);
            view.setText(platform);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, padding, 0, padding);
            view.setOnClickListener(v -> dialog.dismiss());
            sheet.addView(view);
        }
        dialog.setContentView(sheet);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
