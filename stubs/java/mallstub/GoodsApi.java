// Stand-in for the shop backend's goods.php (goods detail), with the goods parts other files share.
package mallstub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsApi extends Api {

    /** Everything the detail screen shows; is_pre_sale 1 + act_id send it on to the pre-sale screen. */
    public Object index(Call c) {
        Db.Goods g = goods(c, "id");
        Db.User u = c.userOrNull();
        Db.PreSale pre = c.db.preSaleOf(g.goods_id);
        return map("is_pre_sale", pre == null ? 0 : 1, "act_id", pre == null ? "" : String.valueOf(pre.act_id),
                "share_arr", share(c, g.goods_name, "goods.php?id=" + g.goods_id, g.goods_brief, g.thumb()),
                "is_collet", collected(c, u, g), "discount", ratio(g.finalPrice(), g.market_price) + "折",
                "commenttnum", c.db.commentsOf(g.goods_id).size(), "salecount", String.valueOf(g.salenum),
                "goodsinfo", g.goods_desc,
                "goods", map("goods_id", String.valueOf(g.goods_id), "goods_name", g.goods_name,
                        "goods_thumb", c.img(g.thumb()), "goods_number", String.valueOf(g.goods_number),
                        "final_price", g.finalPrice(), "market_price", g.market_price, "give_integral", g.give_integral,
                        "leixin", g.leixin, "seckill_end_date", g.promote_end_date,
                        "seckill_num", String.valueOf(g.goods_number), "gmt_end_time", g.promote_end_date),
                "goodsimgs", pictures(c, g), "canshu", g.canshu, "shuxing", specs(g),
                "rank_price_list", rankPrices(c.db, g.finalPrice()), "commentlist", comments(c, g, 3),
                "dianpu", shopCard(c, g.supplier_id), "tjgoodslist", recommended(c, g));
    }

    static Db.Goods goods(Call c, String param) {
        Db.Goods g = c.db.goods(c.intp(param, -1));
        if (g == null) {
            throw new Fail("商品不存在");
        }
        return g;
    }

    static String date(long unix) {
        return Db.date(unix, "yyyy-MM-dd HH:mm");
    }

    /** One page of the lists whose screens go on from data.page (the next page) while page < count. */
    static Map<String, Object> paged(List<Object> rows, int page, int size) {
        return map("page", page + 1, "count", pages(rows.size(), size), "data", page(rows, page, size));
    }

    /** Share card: the link points at this server's mobile page. */
    static Object share(Call c, String title, String path, String content, String picture) {
        return map("title", title, "share", c.img("mobile/" + path), "content", content, "picture", c.img(picture));
    }

    static int collected(Call c, Db.User u, Db.Goods g) {
        return u != null && c.db.collect(u.user_id, g.goods_id) != null ? 1 : 0;
    }

    /** a / b in tenths, e.g. "8.7" */
    static String ratio(String a, String b) {
        BigDecimal d = new BigDecimal(b);
        if (d.signum() == 0) {
            return "10";
        }
        return new BigDecimal(a).multiply(BigDecimal.TEN).divide(d, 1, RoundingMode.HALF_UP).toPlainString();
    }

    static List<Object> pictures(Call c, Db.Goods g) {
        List<Object> r = new ArrayList<>();
        for (int n = 0; n < Math.max(1, g.imgs); n++) {
            r.add(map("img_url", c.img(g.picture(n))));
        }
        return r;
    }

    static List<Object> specs(Db.Goods g) {
        List<Object> r = new ArrayList<>();
        for (Db.Attr a : g.shuxing) {
            List<Object> values = new ArrayList<>();
            for (Db.AttrValue v : a.values) {
                values.add(map("id", String.valueOf(v.id), "label", v.label));
            }
            r.add(map("name", a.name, "values", values));
        }
        return r;
    }

    static String reviewer(Call c, Db.Comment m) {
        Db.User u = c.db.user(m.user_id);
        return m.hide_username == 1 || u == null ? "匿名用户" : u.user_name;
    }

    static String reviewerHead(Call c, Db.Comment m) {
        Db.User u = c.db.user(m.user_id);
        return c.img(m.hide_username == 1 || u == null ? "img/user/0.png" : u.headimg);
    }

    /** The newest reviews of a goods, at most max. */
    static List<Object> comments(Call c, Db.Goods g, int max) {
        List<Object> r = new ArrayList<>();
        for (Db.Comment m : c.db.commentsOf(g.goods_id)) {
            if (r.size() < max) {
                r.add(map("headimg", reviewerHead(c, m), "user_name", reviewer(c, m), "guige", m.guige,
                        "content", m.content, "comment_rank", String.valueOf(m.comment_rank)));
            }
        }
        return r;
    }

    static List<Object> rankPrices(Db db, String price) {
        List<Object> r = new ArrayList<>();
        for (Db.MemberRank k : db.member_ranks) {
            r.add(map("rank_name", k.rank_name, "rank_price", "¥" + Db.money(new BigDecimal(price)
                    .multiply(BigDecimal.valueOf(k.discount)).divide(BigDecimal.valueOf(100)))));
        }
        return r;
    }

    /** Shop card of the detail screen; null (card hidden) for an unknown shop. */
    static Object shopCard(Call c, int supplierId) {
        Db.Shop s = c.db.shop(supplierId);
        if (s == null) {
            return null;
        }
        return map("supplier_id", String.valueOf(s.supplier_id), "shop_name", s.shop_name,
                "shop_logo", c.img(s.shop_logo), "zonghe", s.zonghe,
                "goods_num", String.valueOf(c.db.shopGoods(s.supplier_id).size()),
                "fensi_count", String.valueOf(c.db.fans(s.supplier_id)),
                "c_rank", s.c_rank, "serv_rank", s.serv_rank, "shipp_rank", s.shipp_rank);
    }

    /** Up to 6 other goods of the same shop. */
    static List<Object> recommended(Call c, Db.Goods g) {
        List<Object> r = new ArrayList<>();
        for (Db.Goods o : c.db.shopGoods(g.supplier_id)) {
            if (o != g && r.size() < 6) {
                r.add(map("goods_id", String.valueOf(o.goods_id), "goods_name", o.goods_name,
                        "goods_thumb", c.img(o.thumb()), "market_price", o.market_price));
            }
        }
        return r;
    }

    /**
     * The spec param (value ids "12,34"): every id must be a value of the goods, and with
     * {@code complete} one value of each attribute must be chosen.
     */
    static String spec(Call c, String param, Db.Goods g, boolean complete) {
        String spec = FlowApi.spec(c.str(param));
        int n = spec.isEmpty() ? 0 : spec.split(",").length;
        if (g.chosen(spec).size() != n) {
            throw new Fail("商品规格不存在");
        }
        if (complete && n < g.shuxing.size()) {
            throw new Fail("请选择商品规格");
        }
        return spec;
    }

    /** Stock of a spec: the goods' stock, at most that of each chosen value. */
    static int stock(Db.Goods g, String spec) {
        int n = g.goods_number;
        for (Db.AttrValue v : g.chosen(spec)) {
            n = Math.min(n, v.number);
        }
        return n;
    }

    /** The number param, 1 when absent; refused below 1 or above the stock. */
    static int number(Call c, Db.Goods g, String spec) {
        int n = c.intp("number", 1);
        if (n < 1) {
            throw new Fail("购买数量不正确");
        }
        if (n > stock(g, spec)) {
            throw new Fail("库存不足");
        }
        return n;
    }

    /** Reply of the spec price acts: total for the number, stock and label of the spec. */
    static Object attrPrice(Call c, Db.Goods g, String unit, String spec) {
        BigDecimal total = new BigDecimal(g.priceWith(unit, spec)).multiply(BigDecimal.valueOf(Math.max(1, c.intp("number", 1))));
        return map("result", Db.money(total), "goods_attr_number", String.valueOf(stock(g, spec)),
                "goods_attr", g.attrText(spec), "goods_attr_thumb", c.img(g.thumb()));
    }
}
