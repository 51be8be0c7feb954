/*
 * Binds the user's left messages into rows with title, content, type and time, plus a reply
 * section that is shown only when the message has reply content.
 */
package com.mi.shoppingmall.adapter.mine;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.MessageListBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

/**
 * 说明: 我的留言列表
 */
public class MineMessageAdapter extends SHBaseQuickAdapter<MessageListBean.DataBeanX.DataBean, BaseViewHolder> {

    public MineMessageAdapter(int layoutResId, List<MessageListBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.DataBeanX.DataBean item) {
        helper.setText(R.id.item_leave_message_content_tv, item.getMsg_content());
        helper.setText(R.id.item_leave_message_title_tv, item.getMsg_title());
        helper.setText(R.id.item_message_type_tv, item.getMsg_type());
        helper.setText(R.id.item_message_time_tv, item.getMsg_time());

        helper.setText(R.id.item_reply_time_tv, item.getRe_msg_time());
        helper.setText(R.id.item_reply_content_tv, item.getRe_msg_content());
        // setGone takes a visibility flag, so an empty reply hides item_reply_ly and any non-empty
        // reply shows it. Both branches set it, so a recycled row never carries the previous row's
        // state.
        if (item.getRe_msg_content().isEmpty()) {
            helper.setGone(R.id.item_reply_ly, false);
        } else {
            helper.setGone(R.id.item_reply_ly, true);
        }

    }

}
