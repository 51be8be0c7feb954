package com.mi.shoppingmall.util;

import android.content.Context;

import com.caltanor.baselib.utils.PreferenceUtils;
import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.local.AndroidDnsServer;

import java.util.UUID;

public class Util {

    /**
     * 设备标识：首次随机生成并保存，同一安装每次相同
     */
    public static String getUserId() {
        String id = PreferenceUtils.getString("DEVICE_ID", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            PreferenceUtils.setString("DEVICE_ID", id);
        }
        return id;
    }

    /**
     * 推流用的 DNS：系统解析
     */
    public static DnsManager getMyDnsManager(Context context) {
        IResolver[] resolvers = new IResolver[]{AndroidDnsServer.defaultResolver(context)};
        return new DnsManager(NetworkInfo.normal, resolvers);
    }
}
