// Stand-in for the shop backend's order.php (my orders and after-sales requests).
package mallstub;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class OrderApi extends Api {

    static final int PAGE_SIZE = 20;
    static final String[] PAY_NAMES = {"", "微信支付", "支付宝", "余额支付"};

    static String statusMsg(int status) {
        switch (status) {
            case 1:
                return "待付款";
            case 2:
                return "待发货";
            case 3:
                return "待收货";
            case 4:
                return "待评价";
            case 6:
                return "已完成";
            default:
                return "已取消";
        }
    }

    private static Db.Order mine(Call c, Db.User u) {
        Db.Order o = c.db.order(c.intp("order_id", 0));
        if (o == null || o.user_id != u.user_id) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    /**
     * The user's orders, newest first, by status (1, 2, 3; 6 = received and done; none = all) and
     * is_seckill 1 (only orders of flash-sale goods). data.page = the next page.
     */
    public Object noAct(Call c) {
        Db.User u = c.user();
        String status = c.str("status");
        boolean seckill = "1".equals(c.str("is_seckill"));
        List<Db.Order> all = new ArrayList<>();
        for (Db.Order o : c.db.orders) {
            boolean match = status.isEmpty() || status.equals(String.valueOf(o.order_status))
                    || ("6".equals(status) && o.order_status == 4);
            if (o.user_id == u.user_id && match && (!seckill || o.is_seckill == 1)) {
                all.add(0, o);
            }
        }
        all.sort(Comparator.comparingLong((Db.Order o) -> -o.add_time));
        int page = c.page();
        List<Object> list = new ArrayList<>();
        for (Db.Order o : page(all, page, PAGE_SIZE)) {
            int count = 0;
            List<Object> goods = new ArrayList<>();
            for (Db.OrderGoods og : o.goods) {
                count += og.number;
                goods.add(map("goods_thumb", thumb(c, og), "goods_name", og.goods_name, "goods_attr", og.goods_attr,
                        "goods_number", String.valueOf(og.number), "formated_goods_price", og.price));
            }
            Db.Shop shop = c.db.shop(o.supplier_id);
            list.add(map("order_id", String.valueOf(o.order_id), "order_status", o.order_status,
                    "order_status_msg", statusMsg(o.order_status), "shop_name", shop == null ? "" : shop.shop_name,
                    "goods_count", String.valueOf(count), "total_fee", Db.money(Db.due(o)),
                    "pay_id", String.valueOf(o.pay_id), "invoice", o.invoice_no, "goods_list", goods));
        }
        return map("page", page + 1, "page_count", pages(all.size(), PAGE_SIZE), "order_list", list);
    }

    private static String thumb(Call c, Db.OrderGoods og) {
        Db.Goods g = c.db.goods(og.goods_id);
        return g == null ? "" : c.img(g.thumb());
    }

    /** Whether a goods line can still go to after-sales: shipped or received, no request running. */
    private static boolean canBack(Call c, Db.Order o, int recId) {
        if (o.order_status != 3 && o.order_status != 4) {
            return false;
        }
        return running(c, o, recId) == null;
    }

    /** The open after-sales request of the order line (or of the whole order for 0). */
    private static Db.Back running(Call c, Db.Order o, int recId) {
        for (Db.Back b : c.db.backs) {
            if (b.order_id == o.order_id && (b.rec_id == recId || b.rec_id == 0 || recId == 0) && b.status <= 2) {
                return b;
            }
        }
        return null;
    }

    public Object order_detail(Call c) {
        Db.Order o = mine(c, c.user());
        List<Object> goods = new ArrayList<>();
        for (Db.OrderGoods og : o.goods) {
            goods.add(map("rec_id", String.valueOf(og.rec_id), "goods_thumb", thumb(c, og), "goods_name", og.goods_name,
                    "goods_attr", og.goods_attr, "formated_goods_price", og.price,
                    "goods_number", String.valueOf(og.number), "is_canback", canBack(c, o, og.rec_id) ? 1 : 0));
        }
        List<Object> rows = new ArrayList<>();
        rows.add(map("key", "订单编号", "value", c.db.sn(o)));
        rows.add(map("key", "下单时间", "value", Db.date(o.add_time, "yyyy-MM-dd HH:mm:ss")));
        rows.add(map("key", "支付方式", "value", PAY_NAMES[o.pay_id]));
        if (o.pay_time != 0) {
            rows.add(map("key", "付款时间", "value", Db.date(o.pay_time, "yyyy-MM-dd HH:mm:ss")));
        }
        if (o.shipping_time != 0) {
            rows.add(map("key", "发货时间", "value", Db.date(o.shipping_time, "yyyy-MM-dd HH:mm:ss")));
        }
        if (!o.invoice_no.isEmpty()) {
            rows.add(map("key", "物流单号", "value", o.shipping_name + " " + o.invoice_no));
        }
        if (o.integral > 0) {
            rows.add(map("key", "使用积分", "value", String.valueOf(o.integral)));
        }
        if (!o.postscript.isEmpty()) {
            rows.add(map("key", "买家留言", "value", o.postscript));
        }
        boolean paid = o.order_status >= 2 && o.order_status != 7;
        Db.Shop shop = c.db.shop(o.supplier_id);
        return map("order_id", String.valueOf(o.order_id), "order_status", o.order_status,
                "order_status_msg", statusMsg(o.order_status), "pay_id", String.valueOf(o.pay_id),
                "invoice", o.invoice_no, "dj_status", o.dj.isEmpty() ? 0 : 1, "dj", o.dj.isEmpty() ? "" : "¥" + o.dj,
                "consignee", o.consignee, "mobile", o.mobile, "province_name", c.db.regionName(o.province),
                "city_name", c.db.regionName(o.city), "district_name", c.db.regionName(o.district), "address", o.address,
                "goods_amount", o.goods_amount, "shipping_fee", o.shipping_fee, "bonus", o.bonus,
                "shop_name", shop == null ? "" : shop.shop_name, "order_amount", Db.money(Db.due(o)),
                "money_paid", paid ? Db.money(Db.due(o)) : "0.00",
                "okgoods_time", o.shipping_time == 0 ? "" : Db.date(o.shipping_time + 10 * 86400L, "yyyy-MM-dd"),
                "goods_list", goods, "order_detial", rows);
    }

    /** Only an unpaid order; its stock and coupon come back. */
    public Object order_cancel(Call c) {
        Db.Order o = mine(c, c.user());
        if (o.order_status != 1) {
            throw new Fail("只有待付款的订单可以取消");
        }
        o.order_status = 7;
        for (Db.OrderGoods og : o.goods) {
            Db.Goods g = c.db.goods(og.goods_id);
            if (g != null) {
                g.goods_number += og.number;
            }
        }
        for (Db.Coupon b : c.db.coupons) {
            if (b.bonus_id == o.bonus_id && b.order_id == o.order_id) {
                b.used = 0;
                b.order_id = 0;
            }
        }
        return ok("订单已取消");
    }

    /** Only a cancelled or finished order. */
    public Object order_delete(Call c) {
        Db.Order o = mine(c, c.user());
        if (o.order_status != 7 && o.order_status != 6) {
            throw new Fail("只能删除已取消或已完成的订单");
        }
        c.db.orders.remove(o);
        return ok("订单已删除");
    }

    /** Only a shipped order; the goods' points are given now. */
    public Object order_received(Call c) {
        Db.User u = c.user();
        Db.Order o = mine(c, u);
        if (o.order_status != 3) {
            throw new Fail("该订单不是待收货状态");
        }
        o.order_status = 4;
        int points = 0;
        for (Db.OrderGoods og : o.goods) {
            Db.Goods g = c.db.goods(og.goods_id);
            points += o.flow_type == 0 && g != null ? intOf(g.give_integral) * og.number : 0;
        }
        if (points > 0) {
            c.db.pointsMove(u, points, "订单" + c.db.sn(o) + "赠送积分");
        }
        return ok("已确认收货");
    }

    /** The goods a request is about: the line rec_id, else the whole order. */
    private static List<Db.OrderGoods> backGoods(Call c, Db.Order o) {
        List<Db.OrderGoods> r = new ArrayList<>();
        for (Db.OrderGoods og : o.goods) {
            if (c.str("rec_id").isEmpty() || c.str("rec_id").equals(String.valueOf(og.rec_id))) {
                r.add(og);
            }
        }
        if (r.isEmpty()) {
            throw new Fail("订单商品不存在");
        }
        return r;
    }

    public Object applyback_order_type(Call c) {
        Db.Order o = mine(c, c.user());
        List<Object> info = new ArrayList<>();
        for (Db.OrderGoods og : backGoods(c, o)) {
            info.add(map("goods_name", og.goods_name, "goods_attr", og.goods_attr, "goods_thumb", thumb(c, og)));
        }
        return map("goodsinfo", info);
    }

    /** The goods, the money back and the address (the order's) of a request of back_type. */
    public Object applyback_order(Call c) {
        Db.Order o = mine(c, c.user());
        List<Object> info = new ArrayList<>();
        for (Db.OrderGoods og : backGoods(c, o)) {
            info.add(map("goods_name", og.goods_name, "goods_attr", og.goods_attr, "goods_thumb", thumb(c, og),
                    "goods_number", String.valueOf(og.number)));
        }
        return map("goodsinfo", info, "back_money", Db.money(backMoney(c, o, c.str("rec_id"))),
                "address_info", map("consignee", o.consignee, "mobile", o.mobile, "region", region(c, o)));
    }

    /** The order's delivery address in words: province, city, district and the street address. */
    static String region(Call c, Db.Order o) {
        return c.db.regionName(o.province) + c.db.regionName(o.city) + c.db.regionName(o.district) + o.address;
    }

    /** The whole paid amount, or what the line cost (less its share of nothing: coupons stay). */
    private static BigDecimal backMoney(Call c, Db.Order o, String recId) {
        if (o.order_status < 2 || o.order_status == 7) {
            return BigDecimal.ZERO;
        }
        for (Db.OrderGoods og : o.goods) {
            if (String.valueOf(og.rec_id).equals(recId)) {
                return new BigDecimal(og.price).multiply(BigDecimal.valueOf(og.number));
            }
        }
        return Db.due(o);
    }

    /**
     * Refund only (4) of a paid order, or return (1) / exchange (2) of a shipped or received line,
     * with the reason, a note and photos img_srcs0..; it waits for the shop's review.
     */
    public Object applyback_order_submit(Call c) {
        Db.User u = c.user();
        Db.Order o = mine(c, u);
        int type = c.intp("back_type", 0);
        if (type != 4 && type != 1 && type != 2) {
            throw new Fail("请选择售后类型");
        }
        int recId = c.str("rec_id").isEmpty() ? 0 : c.intp("rec_id", -1);
        backGoods(c, o);
        boolean shipped = o.order_status == 3 || o.order_status == 4;
        if (!(shipped || (type == 4 && o.order_status == 2)) || (type != 4 && recId == 0)) {
            throw new Fail("当前订单状态不能申请该售后");
        }
        if (running(c, o, recId) != null) {
            throw new Fail("该商品已申请售后，请勿重复提交");
        }
        if (c.str("back_reason").isEmpty()) {
            throw new Fail("请选择申请原因");
        }
        Db.Back b = new Db.Back();
        b.back_id = c.db.newId();
        b.order_id = o.order_id;
        b.rec_id = recId;
        b.user_id = u.user_id;
        b.back_type = type;
        b.back_reason = c.str("back_reason");
        b.postscript = c.str("postscript");
        b.images.addAll(c.uploadPaths());
        b.status = 1;
        b.add_time = Db.now();
        c.db.backs.add(b);
        return ok("申请已提交，请等待商家审核");
    }

    static String backSn(Db.Back b) {
        return "T" + Db.date(b.add_time, "yyyyMMdd") + String.format("%06d", b.back_id);
    }

    static String backTypeName(int type) {
        return type == 4 ? "仅退款" : type == 1 ? "退货退款" : "换货";
    }

    static final String[] BACK_STATUS = {"等待买家寄回商品", "审核中", "等待商家收货", "已完成", "已撤销"};

    private static Db.Back back(Call c, Db.User u, String sn) {
        for (Db.Back b : c.db.backs) {
            if (b.user_id == u.user_id && backSn(b).equals(sn)) {
                return b;
            }
        }
        throw new Fail("售后申请不存在");
    }

    /** status_type 1: running requests; 2: done or cancelled; newest first. */
    public Object backorder_list(Call c) {
        Db.User u = c.user();
        boolean running = !"2".equals(c.str("status_type"));
        List<Db.Back> all = new ArrayList<>();
        for (Db.Back b : c.db.backs) {
            if (b.user_id == u.user_id && (b.status <= 2) == running) {
                all.add(0, b);
            }
        }
        all.sort(Comparator.comparingLong((Db.Back b) -> -b.add_time));
        List<Object> list = new ArrayList<>();
        for (Db.Back b : page(all, c.page(), PAGE_SIZE)) {
            Db.Order o = c.db.order(b.order_id);
            List<Object> goods = new ArrayList<>();
            if (o != null) {
                for (Db.OrderGoods og : o.goods) {
                    if (b.rec_id == 0 || b.rec_id == og.rec_id) {
                        goods.add(map("goods_thumb", thumb(c, og), "goods_name", og.goods_name,
                                "goods_attr", og.goods_attr, "back_goods_price", og.price));
                    }
                }
            }
            Db.Shop shop = o == null ? null : c.db.shop(o.supplier_id);
            list.add(map("order_sn", backSn(b), "shop_name", shop == null ? "" : shop.shop_name,
                    "back_type_name", backTypeName(b.back_type), "order_status", BACK_STATUS[b.status], "goods", goods));
        }
        return map("page_count", pages(all.size(), PAGE_SIZE), "back_list", list);
    }

    /** A request not yet sent back can be cancelled. */
    public Object backorder_cancel(Call c) {
        Db.Back b = back(c, c.user(), c.str("order_sn"));
        if (b.status == 2) {
            throw new Fail("商品已寄回，无法撤销申请");
        }
        if (b.status > 2) {
            throw new Fail("该申请已结束");
        }
        b.status = 4;
        return ok("已撤销申请");
    }

    public Object back_detail(Call c) {
        Db.Back b = back(c, c.user(), c.str("order_sn"));
        Db.Order o = c.db.order(b.order_id);
        List<Object> goods = new ArrayList<>();
        Object shopAddress = null;
        Object userAddress = null;
        String money = "0.00";
        if (o != null) {
            for (Db.OrderGoods og : o.goods) {
                if (b.rec_id == 0 || b.rec_id == og.rec_id) {
                    goods.add(map("goods_thumb", thumb(c, og), "goods_name", og.goods_name, "goods_attr", og.goods_attr,
                            "goods_number", String.valueOf(og.number), "goods_price", og.price));
                }
            }
            Db.Shop shop = c.db.shop(o.supplier_id);
            if (shop != null) {
                shopAddress = map("consignee", shop.shop_name + "售后部", "mobile", "400-800-" + (1000 + shop.supplier_id),
                        "address", shop.city + shop.address);
            }
            userAddress = map("consignee", o.consignee, "mobile", o.mobile, "address", region(c, o));
            money = b.back_type == 2 ? "0.00" : Db.money(backMoney(c, o, b.rec_id == 0 ? "" : String.valueOf(b.rec_id)));
        }
        return map("back_id", String.valueOf(b.back_id), "order_sn", backSn(b),
                "yuan_order_sn", o == null ? "" : c.db.sn(o), "add_time", Db.date(b.add_time, "yyyy-MM-dd HH:mm:ss"),
                "back_type", b.back_type, "back_type_name", backTypeName(b.back_type), "back_reason", b.back_reason,
                "psotscript", b.postscript, "order_status", String.valueOf(b.status),
                "order_status_msg", BACK_STATUS[b.status], "should_back_money", money,
                "supplier_note", b.supplier_note, "shipping_name", b.shipping_name, "invoice_no", b.invoice_no,
                "back_shop_address", shopAddress, "back_user_address", userAddress, "goods", goods);
    }

    public Object shippingname_list(Call c) {
        c.user();
        return c.db.couriers;
    }

    /** The buyer's courier and number for goods sent back (status 0 only). */
    public Object invoiceno_submit(Call c) {
        Db.User u = c.user();
        Db.Back b = null;
        for (Db.Back k : c.db.backs) {
            if (k.user_id == u.user_id && String.valueOf(k.back_id).equals(c.str("back_id"))) {
                b = k;
            }
        }
        if (b == null) {
            throw new Fail("售后申请不存在");
        }
        if (b.status != 0) {
            throw new Fail("当前状态无需填写物流信息");
        }
        if (!c.db.couriers.contains(c.str("shipping_name"))) {
            throw new Fail("请选择快递公司");
        }
        if (!c.str("invoice_no").matches("[A-Za-z0-9]{6,30}")) {
            throw new Fail("请输入正确的快递单号");
        }
        b.shipping_name = c.str("shipping_name");
        b.invoice_no = c.str("invoice_no");
        b.status = 2;
        return ok("物流信息已提交");
    }
}
