// Stand-in for the shop backend's pre_sale.php (pre-sale activities; also the goods favourite toggle).
package mallstub;

import java.util.ArrayList;
import java.util.List;

public class PreSaleApi extends Api {

    static final int PAGE_SIZE = 20;

    /**
     * Adds the goods to the user's favourites, or removes it when there. id names a goods; the
     * pre-sale screen sends its activity id, taken as that activity's goods.
     */
    public Object gzhu(Call c) {
        Db.User u = c.user();
        int id = c.intp("id", -1);
        Db.Goods g = c.db.goods(id);
        Db.PreSale pre = c.db.preSale(id);
        if (g == null && pre != null) {
            g = c.db.goods(pre.goods_id);
        }
        if (g == null) {
            throw new Fail("商品不存在");
        }
        Db.Collect k = c.db.collect(u.user_id, g.goods_id);
        if (k != null) {
            c.db.collects.remove(k);
            return ok("已取消收藏");
        }
        k = new Db.Collect();
        k.rec_id = c.db.newId();
        k.user_id = u.user_id;
        k.goods_id = g.goods_id;
        c.db.collects.add(k);
        return ok("收藏成功");
    }

    static Db.PreSale running(Call c, String param) {
        Db.PreSale p = c.db.preSale(c.intp(param, -1));
        if (p == null || c.db.goods(p.goods_id) == null) {
            throw new Fail("预售活动不存在");
        }
        if (c.db.afterSeed(p.days) <= Db.now()) {
            throw new Fail("预售活动已结束");
        }
        return p;
    }

    /** Running pre-sales, 20 a page. */
    public Object list(Call c) {
        List<Object> rows = new ArrayList<>();
        for (Db.PreSale p : c.db.pre_sale) {
            Db.Goods g = c.db.goods(p.goods_id);
            if (g != null && c.db.afterSeed(p.days) > Db.now()) {
                rows.add(map("act_id", String.valueOf(p.act_id), "act_name", p.act_name, "cur_price", p.price,
                        "goods_thumb", c.img(g.thumb())));
            }
        }
        return GoodsApi.paged(rows, c.page(), PAGE_SIZE);
    }

    public Object view(Call c) {
        Db.PreSale p = running(c, "id");
        Db.Goods g = c.db.goods(p.goods_id);
        Db.Shop s = c.db.shop(g.supplier_id);
        Db.User u = c.userOrNull();
        return map("goods_id", String.valueOf(g.goods_id), "act_name", p.act_name, "goods_thumb", c.img(g.thumb()),
                "goods_number", String.valueOf(g.goods_number), "formated_deposit", "¥" + p.deposit,
                "formated_cur_price", "¥" + p.price, "zhekou", GoodsApi.ratio(p.price, g.market_price) + "折",
                "comment_count", String.valueOf(c.db.commentsOf(g.goods_id).size()),
                "end_time", GoodsApi.date(c.db.afterSeed(p.days)),
                "gift_integral", g.give_integral.isEmpty() ? "0" : g.give_integral,
                "is_collet", GoodsApi.collected(c, u, g), "goods_desc", g.goods_desc,
                "pictures", GoodsApi.pictures(c, g), "rank_price_list", GoodsApi.rankPrices(c.db, p.price),
                "specification", GoodsApi.specs(g), "commentlist", GoodsApi.comments(c, g, 3),
                "shop", s == null ? null : map("suppid", String.valueOf(s.supplier_id), "shoplogo", c.img(s.shop_logo),
                        "shopname", s.shop_name, "zonghe", s.zonghe,
                        "goods_num", String.valueOf(c.db.shopGoods(s.supplier_id).size()),
                        "guanzhu_num", String.valueOf(c.db.fans(s.supplier_id)),
                        "c_rank", s.c_rank, "serv_rank", s.serv_rank, "shipp_rank", s.shipp_rank),
                "tjgoodslist", GoodsApi.recommended(c, g));
    }

    /** Pre-sale price of a spec for the number. */
    public Object price(Call c) {
        Db.PreSale p = running(c, "act_id");
        Db.Goods g = c.db.goods(p.goods_id);
        return GoodsApi.attrPrice(c, g, p.price, GoodsApi.spec(c, "attr", g, false));
    }

    /** Books the goods: a flow-6 cart row at the pre-sale price; data = its rec_id. */
    public Object buy(Call c) {
        Db.User u = c.user();
        Db.PreSale p = running(c, "pre_sale_id");
        Db.Goods g = c.db.goods(p.goods_id);
        String spec = GoodsApi.spec(c, "attr", g, true);
        int number = GoodsApi.number(c, g, spec);
        Db.Cart row = c.db.activityRow(u, g, number, spec, 6, p.act_id, g.priceWith(p.price, spec));
        return String.valueOf(row.rec_id);
    }
}
