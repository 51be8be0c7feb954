package com.mi.shoppingmall.util;

import android.content.Context;
import android.os.Build;

import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.local.AndroidDnsServer;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Util {

    /**
     * 设备标识，同一设备每次相同
     */
    public static String getUserId() {
        return UUID.nameUUIDFromBytes(Build.FINGERPRINT.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * 推流用的 DNS：系统解析
     */
    public static DnsManager getMyDnsManager(Context context) {
        IResolver[] resolvers = new IResolver[]{AndroidDnsServer.defaultResolver(context)};
        return new DnsManager(NetworkInfo.normal, resolvers);
    }
}
