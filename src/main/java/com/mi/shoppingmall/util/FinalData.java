/*
 * Gathers the app's shared constants: the server base address and share page names, HTML wrapping
 * for web content, the request parameter name for the login key, password limits, payment method
 * codes, main page indexes, request codes and keys passed between screens, checkout flow types and
 * order list states. Nothing here is computed, so changing a value changes behaviour wherever it
 * is read. Order list states run 1 to 7 in sequence. The return-goods flags 0x01, 0x02 and 0x04
 * are distinct single bits. Within each numeric group, every value shown differs from the others.
 */
package com.mi.shoppingmall.util;

import com.caltanor.baselib.utils.MiFinalData;

public class FinalData extends MiFinalData {

    /**
     * 域名
     */
    public static final String DOMAIN_NAME = "https://mall.example/";
    /**
     * 微信分享地址前缀
     */
    public static final String SHARE_TYPE_PINGTUAN = "pintuan.php";
    /**
     * Like SHARE_TYPE_PINGTUAN, this is a bare page name with no host.
     */
    public static final String SHARE_TYPE_CUT = "cut.php";
    /**
     * 数据的分页大小
     */
    public static final int PAGE_SIZE = 20;
    /**
     * 网站固定值 编码方式
     */
    public static final String ENCODING = "utf-8";
    /**
     * Gives the MIME type together with the charset, and agrees with ENCODING, for loading HTML
     * text.
     */
    public static final String MIME_TYPE = "text/html; charset=utf-8";
    /**
     * Header markup for HTML fragments. The viewport meta fixes the scale at 1.0 and disables user
     * zoom. The style sets every margin and padding to zero and stretches each img to the full
     * width, so wide images shrink to fit the screen.
     */
    public static final String WEB_HEAD = "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style>*{margin: 0; padding: 0;} img { width: 100%; }</style></header>";
    /**
     * keyName 跟网络请求的key保持一致，根据接口需求修改 一般为 key 或token 或 sign 等
     */
    public static final String TOKEN_NAME = "key";
    /**
     * 自定义数据返回code
     */
    public static final int HTTP_CODE = 1;
    /**
     * 跳转去登录页
     */
    public static final String TO_LOGIN = "TO_LOGIN";
    /**
     * 加密key
     */
    public static final String SECRET_KEY = "SECRET_KEY";

    public static final String Url = "https://blog.example/";
    /**
     * 微信appid
     */

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * 密码长度 最小/最大
     */
    public static final int PASSWORD_LENGTH_MIN = 6;
    /**
     * Paired with PASSWORD_LENGTH_MIN, this bounds the allowed password length to the range 6 to
     * 13.
     */
    public static final int PASSWORD_LENGTH_MAX = 13;

    /**
     * 支付宝支付结果标识
     */
    public static final int SDK_PAY_FLAG_ALI = 0x9051;

    /**
     * 支付方式
     */
    public static final int PAY_CODE_WX = 1;
    /**
     * With PAY_CODE_WX, the payment codes run 1, 2, 3, one for each payment method.
     */
    public static final int PAY_CODE_ALI = 2;
    /**
     * Payment from the user's account balance.
     */
    public static final int PAY_CODE_BALANCE = 3;

    /**
     * 退出app标识
     */
    public static final String EXIT_APP = "EXIT_APP";

    public static final String CREATE_GROUP_USER_KEY = "CREATE_GROUP_USER_KEY";

    /**
     * 主界面
     */
    public static final int PAGE_HOME = 0;
    /**
     * Main page indexes run from 0 (PAGE_HOME) to 4 (PAGE_MINE) with no gaps, so they can serve as
     * positions in a five-entry list.
     */
    public static final int PAGE_LIVE = 1;
    public static final int PAGE_CLASS = 2;
    public static final int PAGE_CAR = 3;
    public static final int PAGE_MINE = 4;

    public static final String ID = "ID";
    public static final String ACT_ID = "ACT_ID";
    /**
     * 用户名称
     */
    public static final String USER_NAME = "USER_NAME";
    /**
     * 用户头像
     */
    public static final String USER_IMG = "USER_IMG";

    public static final String SHARE_DATA = "SHARE_DATA";

    public static final String GOODS_JSON = "GOODS_JSON";
    /**
     * 拼团ID
     */
    public static final String PT_ID = "PT_ID";
    /**
     * 拼团等级
     */
    public static final String GROUP_LEVEL = "GROUP_LEVEL";
    /**
     * 拼团价格
     */
    public static final String GROUP_PT_PRICE = "GROUP_PT_PRICE";
    /**
     * 推流地址
     */
    public static final String PUSH_URL = "PUSH_URL";
    /**
     * 直播地址
     */
    public static final String LIVE_URL = "LIVE_URL";
    /**
     * socket关闭直播标志
     */
    public static final String SOCKET_CLOSE_LIVE = "close_live";
    /**
     * socket心跳标志
     */
    public static final String SOCKET_HEART_BEAT = "ping";

    public static final String CLASS_ID = "CLASS_ID";
    /***
     * 直播间房间号
     */
    public static final String LIVE_ROOM_NAME = "LIVE_ROOM_NAME";
    /**
     * 地址管理-选择地址返回
     */
    public static final int ADDRESS_LIST_ACTIVITY_SELECT_ADDRESS = 0X9001;
    /**
     * 地址管理-管理地址返回
     */
    public static final int ADDRESS_LIST_ACTIVITY_MANAGE_ADDRESS = 0X9002;

    /**
     * 商品搜索列表-普通
     */
    public static final int GOOD_SEARCH_LIST_ORDINARY = 0X9021;
    /**
     * 商品搜索列表-分类
     */
    public static final int GOOD_SEARCH_LIST_CLASS = 0X9022;
    /**
     * 商品搜索列表-新品
     */
    public static final int GOOD_SEARCH_LIST_NEW = 0X9023;
    /**
     * 商品搜索列表-促销
     */
    public static final int GOOD_SEARCH_LIST_PROMOTE = 0X9024;

    /**
     * 选择商品id
     */
    public static final String SELECT_GOODS_ID = "SELECT_GOODS_ID";
    /**
     * 搜索内容
     */
    public static final String SEARCH_CONTENT = "SearchContent";
    /**
     * 搜索历史key值
     */
    public static final String SEARCH_HISTORY = "SEARCH_HISTORY";
    /**
     * 商品搜索列表-搜索内容
     */
    public static final String GOOD_SEARCH_LIST_SEARCH_CONTENT = "SEARCH_DATA";

    /**
     * 商品详情界面
     */
    public static final int GOOD_DETAILS_ACTIVITY_IMPL_ORDINARY = 0X9041;
    /**
     * Detail screen modes share one range: 0X9041 ordinary, 0X9042 seconds-kill, 0X9043 sales
     * promotion.
     */
    public static final int GOOD_DETAILS_ACTIVITY_IMPL_SECONDS_KILL = 0X9042;
    public static final int GOOD_DETAILS_ACTIVITY_IMPL_SALES_PROMOTION = 0X9043;


    /**
     * 退货商品主表id
     */
    public static final String REC_Id = "REC_Id";
    /**
     * 是否同意条款
     */
    public static final String IS_AGREE_DEAL = "IS_AGREE_DEAL";

    /**
     * Key for one of the CAR_SETTLEMENT_FLOW_TYPE_* values below. Those values are 0, 4, 6, 8 and
     * 9, not consecutive, so they cannot serve as array positions.
     */
    public static final String FLOW_TYPE = "FLOW_TYPE";
    /**
     * 下单流程 -- 普通
     */
    public static final int CAR_SETTLEMENT_FLOW_TYPE_ORDINARY = 0x0000;
    /**
     * 下单流程 -- 积分
     */
    public static final int CAR_SETTLEMENT_FLOW_TYPE_INTEGRAL = 0X0004;

    /**
     * 下单流程 -- 开团
     */
    public static final int CAR_SETTLEMENT_FLOW_TYPE_OPEN_BOOKING = 0X0006;
    /**
     * 下单流程 -- 砍价
     */
    public static final int CAR_SETTLEMENT_FLOW_TYPE_BARGAINING = 0X0008;
    /**
     * 下单流程 -- 拼团
     */
    public static final int CAR_SETTLEMENT_FLOW_TYPE_GROUP = 0X0009;

    /**
     * 地址页面 新增/编辑
     */
    public static final int ADDRESS_PAGE_ADD = 0X9012;
    /**
     * Edit (0X9011) is one lower than add (0X9012), and both differ from the address list codes
     * 0X9001 and 0X9002.
     */
    public static final int ADDRESS_PAGE_EDIT = 0X9011;

    /**
     * 退货从申请售后界面 携带数据到退货列表界面，动态显示隐藏退款部分
     */
    public static final int RETURN_GOODS_DETAILS_ACTIVITY_SALES_RETURN = 0x01;
    /**
     * 进入退换货列表 退款退货 商品列表不需要显示是退款还是退货
     */
    public static final int RETURN_GOODS_DETAILS_ACTIVITY_IN_GOODS = 0x02;
    /**
     * 退款申请页面隐藏退货部分
     */
    public static final int RETURN_GOODS_DETAILS_ACTIVITY_REFUND = 0x04;

    /**
     * 订单列表-待付款
     */
    public static final int ORDER_LIST_STATE_UN_PAY = 1;
    /**
     * 订单列表-待发货
     */
    public static final int ORDER_LIST_STATE_UN_SEND = 2;
    /**
     * 订单列表-待收货
     */
    public static final int ORDER_LIST_STATE_UN_GET = 3;
    /**
     * 订单列表-待评价
     */
    public static final int ORDER_LIST_STATE_UN_EVALUATION = 4;
    /**
     * 订单列表-待退货
     */
    public static final int ORDER_LIST_STATE_UN_RETURN = 5;
    /**
     * 订单列表-已完成
     */
    public static final int ORDER_LIST_STATE_FINSH = 6;
    /**
     * 订单列表-已取消
     */
    public static final int ORDER_LIST_STATE_CANNLE = 7;

    /**
     * 订单状态
     */
    public static final String ORDER_LIST_TYPE = "ORDER_LIST_TYPE";
    /**
     * 店铺名称
     */
    public static final String SHOP_NAME = "SHOP_NAME";
    /**
     * 流密钥
     */
    public static final String STREAM_KEY = "STREAM_KEY";
    /**
     * 订单id
     */
    public static final String ORDER_Id = "ORDER_Id";

    public static final String PAGE_TYPE = "PAGE_TYPE";
    public static final String PAGE_INDEX = "PAGE_INDEX";

    /**
     * 隐私协议
     */
    public static final String PRIVACY_AGREEMENT = "https://wy.mall.example/mobile/article.php?id=149";

    /**
     * 服务协议
     */
    public static final String SERVICE_AGREEMENT = "https://wy.mall.example/mobile/article.php?id=150";

    /**
     * 规定
     */
    public static final String COMMUNITY_SPECIFICATION = "https://wy.mall.example/mobile/article.php?id=148";

}
