/*
 * Renders live chat events as one line of text per row: a spoken message, a join notice or a leave
 * notice, chosen by the item's type string. The content view is hidden on every bind and the whole
 * line goes into the title view. It appears either as plain text in the main color or, when there
 * is both a sender and message text, as one spanned string coloured in two parts.
 */
package com.mi.shoppingmall.adapter.live;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.LiveMessageBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class MessageAdapter extends SHBaseQuickAdapter<LiveMessageBean, BaseViewHolder> {

    public MessageAdapter(int layoutResId, List<LiveMessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveMessageBean item) {
        View contentView = helper.getView(R.id.item_message_content_tv);
        TextView titleView = helper.getView(R.id.item_message_title_tv);
        // setGone with false hides the content view; after this it is only used to reach
        // resources.
        helper.setGone(R.id.item_message_content_tv, false);

        String title = "";
        String content = "";
        // Types other than "say", "login" and "logout" leave both title and content empty, so the
        // row shows empty text in the main color.
        if (item.getType().equals("say")) {
            // A "say" event with an empty sender name shows only its content, as the title, in the
            // main color.
            if (item.getFrom_client_name().isEmpty()) {
                title = item.getContent();
            } else {
                title = item.getFrom_client_name();
                content = item.getContent();
            }
        } else if (item.getType().equals("login")) {
            title = item.getFrom_client_name() + contentView.getContext().getResources().getString(R.string.live_login);
        } else if (item.getType().equals("logout")) {
            title = item.getFrom_client_name() + contentView.getContext().getResources().getString(R.string.live_logout);
        }
        if (content.isEmpty()) {
            titleView.setText(title);
            titleView.setTextColor(titleView.getResources().getColor(R.color.color_main));
        } else {
            // sender name in the main color, message text in white
            String message = title + ":" + content;
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(contentView.getResources().getColor(R.color.color_main));
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(contentView.getResources().getColor(R.color.color_white));
            SpannableStringBuilder span = new SpannableStringBuilder(message);
            // For title "abc" and content "hi" the message is "abc:hi". Indices 0 to 3 get the
            // main color and 4 to 6 get white. The colon at index 3 is in neither span, so it
            // keeps whatever text color the view currently has.
            span.setSpan(foregroundColorSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(foregroundColorSpan1, title.length() + 1, message.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            titleView.setText(span);
        }
    }
}
