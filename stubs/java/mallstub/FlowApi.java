// Stand-in for the shop backend's flow.php (cart, checkout, order creation).
package mallstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FlowApi extends Api {

    /** The user's cart rows grouped by shop, in the order they were added. */
    public Object cart_list(Call c) {
        Db.User u = c.user();
        Map<Integer, List<Object>> byShop = new LinkedHashMap<>();
        for (Db.Cart row : c.db.carts) {
            Db.Goods g = c.db.goods(row.goods_id);
            if (row.user_id != u.user_id || row.flow_type != 0 || c.db.quick.contains(row.rec_id) || g == null) {
                continue;
            }
            byShop.computeIfAbsent(g.supplier_id, k -> new ArrayList<>()).add(map(
                    "rec_id", String.valueOf(row.rec_id), "goods_id", String.valueOf(g.goods_id),
                    "goods_name", g.goods_name, "goods_thumb", c.img(g.thumb()),
                    "goods_number", String.valueOf(row.number), "goods_attr", g.attrText(row.spec),
                    "goods_price", g.priceWith(row.spec), "market_price", g.market_price));
        }
        List<Object> cartInfo = new ArrayList<>();
        for (Map.Entry<Integer, List<Object>> e : byShop.entrySet()) {
            Db.Shop shop = c.db.shop(e.getKey());
            cartInfo.add(map("supplier_name", shop == null ? "" : shop.shop_name, "goods_list", e.getValue()));
        }
        return map("cartInfo", cartInfo);
    }

    /** Spec ids as the app sends them ("12,34" or "[12, 34]") in the form "12,34". */
    static String spec(String raw) {
        return raw.replace("[", "").replace("]", "").replace(" ", "");
    }

    /**
     * quick 0: adds the goods to the cart (the same goods and spec adds to its row); quick 1 (buy
     * now): a row of its own, kept out of the cart, whose rec_id is the data for checkout.
     */
    public Object add_cart(Call c) {
        Db.User u = c.user();
        Db.Goods g = c.db.goods(c.intp("goods_id", 0));
        if (g == null) {
            throw new Fail("商品不存在");
        }
        int number = c.intp("number", 0);
        if (number < 1) {
            throw new Fail("请输入购买数量");
        }
        String spec = spec(c.str("spec"));
        if (g.chosen(spec).size() < g.shuxing.size()) {
            throw new Fail("请选择商品规格");
        }
        boolean quick = "1".equals(c.str("quick"));
        Db.Cart row = null;
        for (Db.Cart r : c.db.carts) {
            if (!quick && r.user_id == u.user_id && r.goods_id == g.goods_id && r.flow_type == 0
                    && !c.db.quick.contains(r.rec_id) && spec(r.spec).equals(spec)) {
                row = r;
            }
        }
        int total = number + (row == null ? 0 : row.number);
        if (total > g.goods_number) {
            throw new Fail(g.goods_number == 0 ? "商品已售罄" : "库存不足，最多可购买" + g.goods_number + "件");
        }
        if (row == null) {
            row = new Db.Cart();
            row.rec_id = c.db.newId();
            row.user_id = u.user_id;
            row.goods_id = g.goods_id;
            row.spec = spec;
            c.db.carts.add(row);
            if (quick) {
                c.db.quick.add(row.rec_id);
            }
        }
        row.number = total;
        return quick ? ok(OK, String.valueOf(row.rec_id)) : ok("已加入购物车");
    }

    public Object update_cart(Call c) {
        Db.Cart row = row(c, c.user(), c.intp("rec_id", 0));
        int number = c.intp("number", 0);
        if (number < 1 || number > 99) {
            throw new Fail("购买数量为1-99件");
        }
        if (number > c.db.goods(row.goods_id).goods_number) {
            throw new Fail("库存不足");
        }
        row.number = number;
        return ok(OK);
    }

    /** Removes the cart rows rec_id (one id or a comma list). */
    public Object drop_goods(Call c) {
        Db.User u = c.user();
        for (String id : c.str("rec_id").split(",")) {
            Db.Cart row = row(c, u, intOf(id));
            c.db.carts.remove(row);
            c.db.quick.remove(row.rec_id);
        }
        return ok("删除成功");
    }

    private static Db.Cart row(Call c, Db.User u, int recId) {
        for (Db.Cart r : c.db.carts) {
            if (r.rec_id == recId && r.user_id == u.user_id && c.db.goods(r.goods_id) != null) {
                return r;
            }
        }
        throw new Fail("购物车中没有该商品");
    }

    /** A cart row at checkout: the price shown, what is paid now (a pre-sale's deposit) and points. */
    static class Line {
        Db.Cart row;
        Db.Goods g;
        BigDecimal price;
        BigDecimal pay;
        int points;

        BigDecimal payTotal() {
            return pay.multiply(BigDecimal.valueOf(row.number));
        }
    }

    /** The user's rows sel_cartgoods of flow_type, by shop in the order given. */
    private static Map<Integer, List<Line>> lines(Call c, Db.User u) {
        int flow = c.intp("flow_type", 0);
        Map<Integer, List<Line>> byShop = new LinkedHashMap<>();
        for (String id : c.str("sel_cartgoods").split(",")) {
            int recId = intOf(id);
            if (recId == 0) {
                continue;
            }
            Line l = new Line();
            l.row = row(c, u, recId);
            l.g = c.db.goods(l.row.goods_id);
            if (l.row.flow_type != flow) {
                throw new Fail("结算商品与订单类型不符");
            }
            if (flow == 4) {
                Db.Exchange e = c.db.exchange(l.g.goods_id);
                if (e == null) {
                    throw new Fail("该商品不支持积分兑换");
                }
                l.price = BigDecimal.ZERO;
                l.points = e.exchange_integral * l.row.number;
            } else if (flow == 6) {
                Db.PreSale p = c.db.preSale(l.row.act_id);
                if (p == null) {
                    throw new Fail("预售活动不存在");
                }
                l.price = new BigDecimal(l.row.price != null ? l.row.price : p.price);
                l.pay = new BigDecimal(p.deposit);
            } else {
                l.price = new BigDecimal(flow != 0 && l.row.price != null ? l.row.price : l.g.priceWith(l.row.spec));
            }
            if (l.pay == null) {
                l.pay = l.price;
            }
            byShop.computeIfAbsent(l.g.supplier_id, k -> new ArrayList<>()).add(l);
        }
        if (byShop.isEmpty()) {
            throw new Fail("请选择要结算的商品");
        }
        return byShop;
    }

    private static BigDecimal sum(List<Line> lines) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Line l : lines) {
            sum = sum.add(l.payTotal());
        }
        return sum;
    }

    /**
     * Settlement of the rows: default address, goods by shop with the coupons usable there (cart
     * goods only), amounts; yue_status 1 when the balance covers the total. Flow 4: integral_pay
     * points; flow 6: goods_price is the deposit, end_price the balance due from retainage_start.
     */
    public Object checkout(Call c) {
        Db.User u = c.user();
        int flow = c.intp("flow_type", 0);
        Map<Integer, List<Line>> byShop = lines(c, u);
        List<Object> cartinfo = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal full = BigDecimal.ZERO;
        int points = 0;
        int integral = 0;
        for (Map.Entry<Integer, List<Line>> e : byShop.entrySet()) {
            Db.Shop shop = c.db.shop(e.getKey());
            List<Object> goodlist = new ArrayList<>();
            for (Line l : e.getValue()) {
                goodlist.add(map("goods_name", l.g.goods_name, "goods_thumb", c.img(l.g.thumb()),
                        "goods_number", String.valueOf(l.row.number), "goods_price", Db.money(l.price),
                        "goods_attr", l.g.attrText(l.row.spec)));
                full = full.add(l.price.multiply(BigDecimal.valueOf(l.row.number)));
                points += l.points;
                integral += flow == 0 ? intOf(l.g.give_integral) * l.row.number : 0;
            }
            BigDecimal amount = sum(e.getValue());
            total = total.add(amount);
            List<Object> redbag = new ArrayList<>();
            for (Db.Coupon b : c.db.coupons) {
                if (flow == 0 && b.user_id == u.user_id && c.db.usable(b, e.getKey(), amount)) {
                    Db.CouponType t = c.db.couponType(b.type_id);
                    redbag.add(map("bonus_id", String.valueOf(b.bonus_id), "type_name", t.type_name,
                            "type_money", new BigDecimal(t.type_money).doubleValue(),
                            "bonus_money_formated", "¥" + t.type_money,
                            "use_start_date", Db.date(t.use_start, "yyyy-MM-dd"),
                            "use_end_date", Db.date(t.use_end, "yyyy-MM-dd")));
                }
            }
            cartinfo.add(map("shop_id", String.valueOf(e.getKey()), "shop_name", shop == null ? "" : shop.shop_name,
                    "message", "", "shipping_desc", "包邮", "shipping_pay", "0.00", "goodlist", goodlist,
                    "redbag", redbag));
        }
        Db.Address a = c.db.defaultAddress(u.user_id);
        Object addressinfo = a == null ? null : map("address_id", String.valueOf(a.address_id),
                "consignee", a.consignee, "mobile", a.mobile, "address_default", a.is_default,
                "region", c.db.regionName(a.province) + c.db.regionName(a.city) + c.db.regionName(a.district),
                "address", a.address);
        Map<String, Object> r = map("yue_status", total.compareTo(new BigDecimal(u.user_money)) <= 0 ? 1 : 0,
                "addressinfo", addressinfo, "cartinfo", cartinfo, "goods_price", total.doubleValue(),
                "goods_price_formated", Db.money(total), "shipping_fee", 0.0, "shipping_fee_formated", "0.00",
                "will_get_integral", integral);
        if (flow == 4) {
            r.put("integral_pay", String.valueOf(points));
        }
        if (flow == 6) {
            Db.PreSale p = c.db.preSale(byShop.values().iterator().next().get(0).row.act_id);
            r.put("end_price", Db.money(full.subtract(total)));
            r.put("retainage_start", Db.date(c.db.afterSeed(p.days), "yyyy-MM-dd HH:mm"));
        }
        return r;
    }

    /**
     * Places one order per shop from the rows with the address, coupons (bonus_id JSON by shop),
     * notes (postscript JSON by shop) and payment (1 WeChat, 2 Alipay, 3 balance: paid at once,
     * refused when short). Flow 4 pays points (refused when short); flow 9 opens a group (pt_id
     * ""/"0") or joins one. The bought rows leave the cart. data: order_id (comma list for several
     * shops, as payment/topay.php takes it) and pay_now.
     */
    public Object done(Call c) {
        Db.User u = c.user();
        int flow = c.intp("flow_type", 0);
        Map<Integer, List<Line>> byShop = lines(c, u);
        Db.Address a = c.db.address(u.user_id, c.intp("address_id", 0));
        if (a == null) {
            throw new Fail("请选择收货地址");
        }
        int payment = c.intp("payment", 0);
        if (payment < 1 || payment > 3) {
            throw new Fail("请选择支付方式");
        }
        Map<String, String> notes = json(c.str("postscript"));
        Map<String, String> bonuses = json(c.str("bonus_id"));
        Map<Integer, Db.Coupon> coupons = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        int points = 0;
        for (Map.Entry<Integer, List<Line>> e : byShop.entrySet()) {
            for (Line l : e.getValue()) {
                if (l.row.number > l.g.goods_number) {
                    throw new Fail("「" + l.g.goods_name + "」库存不足");
                }
                points += l.points;
            }
            BigDecimal amount = sum(e.getValue());
            String bonusId = bonuses.get(String.valueOf(e.getKey()));
            if (flow == 0 && bonusId != null && !bonusId.isEmpty()) {
                Db.Coupon b = null;
                for (Db.Coupon k : c.db.coupons) {
                    if (String.valueOf(k.bonus_id).equals(bonusId) && k.user_id == u.user_id) {
                        b = k;
                    }
                }
                if (b == null || !c.db.usable(b, e.getKey(), amount)) {
                    throw new Fail("优惠券不可用");
                }
                coupons.put(e.getKey(), b);
                amount = amount.subtract(new BigDecimal(c.db.couponType(b.type_id).type_money)).max(BigDecimal.ZERO);
            }
            total = total.add(amount);
        }
        if (points > u.pay_points) {
            throw new Fail("积分不足，需要" + points + "积分，当前" + u.pay_points + "积分");
        }
        if (payment == 3 && total.compareTo(new BigDecimal(u.user_money)) > 0) {
            throw new Fail("余额不足，请选择其他支付方式");
        }
        int ptId = 0;
        int level = c.intp("level", 0);
        if (flow == 9 && level > 1) {
            ptId = intOf(c.str("pt_id"));
            if (ptId == 0) {
                ptId = c.db.newId();
            } else {
                level = joinable(c, u, ptId);
            }
        }
        List<String> ids = new ArrayList<>();
        for (Map.Entry<Integer, List<Line>> e : byShop.entrySet()) {
            Db.Order o = new Db.Order();
            o.order_id = c.db.newId();
            o.user_id = u.user_id;
            o.order_status = 1;
            o.flow_type = flow;
            o.act_id = e.getValue().get(0).row.act_id;
            o.pt_id = ptId;
            o.level = ptId == 0 ? 0 : level;
            o.supplier_id = e.getKey();
            o.pay_id = payment;
            o.postscript = notes.getOrDefault(String.valueOf(e.getKey()), "");
            o.add_time = Db.now();
            c.db.shipTo(o, a);
            BigDecimal goodsAmount = BigDecimal.ZERO;
            for (Line l : e.getValue()) {
                Db.OrderGoods og = new Db.OrderGoods();
                og.rec_id = c.db.newId();
                og.goods_id = l.g.goods_id;
                og.goods_name = l.g.goods_name;
                og.goods_attr = l.g.attrText(l.row.spec);
                og.spec = l.row.spec;
                og.number = l.row.number;
                og.price = Db.money(l.price);
                o.goods.add(og);
                o.integral += l.points;
                o.is_seckill |= "1".equals(l.g.leixin) ? 1 : 0;
                goodsAmount = goodsAmount.add(l.price.multiply(BigDecimal.valueOf(l.row.number)));
                l.g.goods_number -= l.row.number;
                c.db.carts.remove(l.row);
                c.db.quick.remove(l.row.rec_id);
            }
            o.goods_amount = Db.money(goodsAmount);
            if (flow == 6) {
                o.dj = Db.money(sum(e.getValue()));
            }
            Db.Coupon b = coupons.get(e.getKey());
            if (b != null) {
                b.used = 1;
                b.order_id = o.order_id;
                o.bonus_id = b.bonus_id;
                o.bonus = Db.money(new BigDecimal(c.db.couponType(b.type_id).type_money).min(goodsAmount));
            }
            c.db.orders.add(o);
            if (o.integral > 0) {
                c.db.pointsMove(u, -o.integral, "积分兑换 订单" + c.db.sn(o));
            }
            BigDecimal due = Db.due(o);
            if (due.signum() == 0 || payment == 3) {
                if (due.signum() > 0) {
                    c.db.moneyMove(u, due.negate(), "支付订单 " + c.db.sn(o));
                }
                c.db.paid(o.order_id);
            }
            ids.add(String.valueOf(o.order_id));
        }
        return map("order_id", String.join(",", ids), "pay_now", "1");
    }

    /** Size of the group pt_id that the user may join; refused when gone, full or already in. */
    private static int joinable(Call c, Db.User u, int ptId) {
        List<Db.Order> members = c.db.groupMembers(ptId);
        if (members.isEmpty()) {
            throw new Fail("该团不存在或已结束");
        }
        for (Db.Order o : members) {
            if (o.user_id == u.user_id) {
                throw new Fail("您已参加该团");
            }
        }
        int size = members.get(0).level;
        if (members.size() >= size) {
            throw new Fail("该团已满员");
        }
        return size;
    }

    /** A JSON object of strings ({"shop id": "value"}); empty when blank or not an object. */
    private static Map<String, String> json(String s) {
        Map<String, String> r = new LinkedHashMap<>();
        try {
            JsonElement e = JsonParser.parseString(s);
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) {
                    r.put(kv.getKey(), kv.getValue().isJsonNull() ? "" : kv.getValue().getAsString());
                }
            }
        } catch (RuntimeException e) {
            // not JSON: no values
        }
        return r;
    }
}
