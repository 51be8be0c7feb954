/*
 * Holds the server endpoints as string constants: a socket address, a customer-service page, two
 * API base URLs, and relative script paths that callers append to a base URL.
 */
package com.mi.shoppingmall.http;

public class MyUrl {

    /**
     * SOCKET_URL and SERVICE_URL are not final, so other code can reassign them at run time; the
     * rest are compile-time constants.
     */
    public static String SOCKET_URL = "ws://203.0.113.10:8282";
    // 客服聊天页
    public static String SERVICE_URL = "https://service.shop.example/index/index/home?";


    // 中文正式BASE_URL
    public static final String BASE_URL = "https://shop.example/api/";
    public static final String BASE_WY_URL = "https://wy.shop.example/api/";
    public static final String SHARE = "share.php";
    /**
     * Paths ending in '?' expect query parameters to be appended directly; the others carry no
     * query marker.
     */
    public static final String USER = "user.php?";
    //商品列表
    public static final String GOODS_LIST = "goods_list.php";
    //商品详情goods.php
    public static final String GOODS = "goods.php";
    public static final String SEARCH = "search.php";
    public static final String FLOW = "flow.php";
    public static final String ORDER = "order.php";
    public static final String PRE_SALE = "pre_sale.php";
    public static final String ALIPAY = "payment/Alipay_respond.php";
    public static final String PIN_TUAN = "pintuan.php";
    public static final String BONUS = "bonus.php";
    public static final String EXCHANGE = "exchange.php";
    public static final String SHE_ZHI = "shezhi.php";
    public static final String CHONG_ZHI = "wd_cz.php";
    public static final String DELIVERY = "delivery.php";
    public static final String ALIPAY1 = "payment/topay.php";
    public static final String PLUN = "plun.php";
    public static final String MIAO_SHA_LIST = "miaoshalist.php";
    public static final String LIVE_BROADCAST = "livebroadcast.php";
    /**
     * Absolute, unlike the relative paths; TokenInterceptor matches it by substring to exempt it
     * from the token-timeout redirect.
     */
    public static final String GET_ROOM_NUMBER = "https://pili.qiniuapi.com/v2/hubs/shophub/stat/play";
    public static final String DIANPU="dianpu.php";
    public static final String CHAT="chat.php";
    public static final String CUT="cut.php";

    /**
     * These lower-camel names overlap the uppercase ones: getPinTuan equals PIN_TUAN, and getBonus
     * differs from BONUS only by the trailing '?'.
     */
    public static final String getHomeIndex = "index.php?";//首页
    public static final String getGongGao = "gonggao.php?";//公告
    public static final String getCategorys = "categorys.php";//分类
    public static final String getPinTuan="pintuan.php";//拼团
    public static final String getBonus="bonus.php?";

}
