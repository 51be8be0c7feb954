/*
 * Opens the ShareSDK one-key share panel for a ShareBean, filling in its title, text, image and
 * link; a null bean does nothing.
 */
package com.mi.shoppingmall.util;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.mi.shoppingmall.bean.ShareBean;
import com.mob.MobSDK;

public class ShareUtil {

    /**
     * qq平台
     */
    public static final String QQPlatform = QQ.NAME;
    /**
     * 微信平台
     */
    public static final String WXPlatform = Wechat.NAME;

    /**
     * 分享
     *
     * @param shareBean
     */
    public static void showShare(ShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareBean.getTitle());
        // The same share link serves as both the title link and the page link.
        oks.setTitleUrl(shareBean.getShare());
        oks.setText(shareBean.getContent());
        oks.setImageUrl(shareBean.getPicture());
        oks.setUrl(shareBean.getShare());

        // 启动分享页面
        oks.show(MobSDK.getContext());
    }

    /**
     * Declares three outcome callbacks: completion, error and cancel.
     */
    public interface MyPlatformActionListener {
        void onComplete();
        void onError();
        void onCancel();
    }
}
