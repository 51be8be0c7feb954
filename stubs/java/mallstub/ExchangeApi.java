// Stand-in for the shop backend's exchange.php (points shop).
package mallstub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ExchangeApi extends Api {

    static final int PAGE_SIZE = 20;

    /** Points goods sorted by order_type (exchange_integral, goods_id, last_update, click_count) and order. */
    public Object noAct(Call c) {
        List<Db.Exchange> list = new ArrayList<>();
        for (Db.Exchange e : c.db.exchange) {
            if (c.db.goods(e.goods_id) != null) {
                list.add(e);
            }
        }
        Comparator<Db.Exchange> by;
        switch (c.str("order_type")) {
            case "goods_id":
                by = Comparator.comparingInt(e -> e.goods_id);
                break;
            case "last_update":
                by = Comparator.comparingInt(e -> -e.update_days);
                break;
            case "click_count":
                by = Comparator.comparingInt(e -> e.click_count);
                break;
            default:
                by = Comparator.comparingInt(e -> e.exchange_integral);
        }
        by = by.thenComparingInt(e -> e.goods_id);
        list.sort("asc".equals(c.str("order")) ? by : by.reversed());
        List<Object> rows = new ArrayList<>();
        for (Db.Exchange e : page(list, c.page(), PAGE_SIZE)) {
            Db.Goods g = c.db.goods(e.goods_id);
            rows.add(map("goods_id", String.valueOf(g.goods_id), "goods_name", g.goods_name,
                    "original_img", c.img(g.thumb()), "exchange_integral", String.valueOf(e.exchange_integral)));
        }
        return map("count", pages(list.size(), PAGE_SIZE), "data", rows);
    }

    static Db.Exchange exchange(Call c, String param) {
        Db.Exchange e = c.db.exchange(c.intp(param, -1));
        if (e == null || c.db.goods(e.goods_id) == null) {
            throw new Fail("该商品不在积分商城");
        }
        return e;
    }

    public Object view(Call c) {
        Db.Exchange e = exchange(c, "id");
        Db.Goods g = c.db.goods(e.goods_id);
        Db.Brand brand = null;
        for (Db.Brand b : c.db.brands) {
            if (b.brand_id == g.brand_id) {
                brand = b;
            }
        }
        return map("goods", map("goods_name", g.goods_name, "exchange_integral", String.valueOf(e.exchange_integral),
                        "goods_brand", brand == null ? "" : brand.brand_name, "goods_desc", g.goods_desc,
                        "is_collet", GoodsApi.collected(c, c.userOrNull(), g), "supplier_id", String.valueOf(g.supplier_id)),
                "share_arr", GoodsApi.share(c, g.goods_name, "exchange.php?id=" + g.goods_id, g.goods_brief, g.thumb()),
                "pictures", GoodsApi.pictures(c, g), "specification", GoodsApi.specs(g),
                "description", g.goods_desc, "properties", g.canshu);
    }

    /** One piece for points: a flow-4 cart row (act_id = the goods); refused when the points are short. */
    public Object buy(Call c) {
        Db.User u = c.user();
        Db.Exchange e = exchange(c, "goods_id");
        Db.Goods g = c.db.goods(e.goods_id);
        String spec = GoodsApi.spec(c, "attr", g, true);
        if (GoodsApi.stock(g, spec) < 1) {
            throw new Fail("库存不足");
        }
        if (u.pay_points < e.exchange_integral) {
            throw new Fail("您的积分不足，兑换需要" + e.exchange_integral + "积分");
        }
        Db.Cart row = c.db.activityRow(u, g, 1, spec, 4, g.goods_id, "0.00");
        return String.valueOf(row.rec_id);
    }
}
