// Stand-in for the shop backend's index.php (home page).
package mallstub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class IndexApi extends Api {

    static final int THEBEST_PAGE_SIZE = 10;

    /** Top tiles: first live picture, activity pictures by ad_id. */
    public Object guanggao(Call c) {
        List<Object> zhibo = new ArrayList<>();
        for (Db.Ad a : c.db.tiles.zhibo) {
            zhibo.add(map("image", c.img(a.image)));
        }
        List<Object> huodong = new ArrayList<>();
        for (Db.Ad a : c.db.tiles.huodong) {
            huodong.add(map("ad_id", a.ad_id, "image", c.img(a.image)));
        }
        return map("zhibo", zhibo, "huodong", huodong);
    }

    /** Banner. */
    public Object ad(Call c) {
        List<Object> r = new ArrayList<>();
        for (Db.Ad a : c.db.banners) {
            r.add(map("image", c.img(a.image)));
        }
        return r;
    }

    /** Rush-buy carousel: goods on promotion, the soonest ending first. */
    public Object cx(Call c) {
        List<Db.Goods> list = new ArrayList<>();
        for (Db.Goods g : c.db.goods) {
            if (g.promoting()) {
                list.add(g);
            }
        }
        list.sort(Comparator.comparingLong((Db.Goods g) -> g.promote_end_date).thenComparingInt(g -> g.goods_id));
        return carousel(c, list);
    }

    /** New-arrivals carousel, newest (highest id) first. */
    public Object new_(Call c) {
        List<Db.Goods> list = new ArrayList<>();
        for (Db.Goods g : c.db.goods) {
            if (g.is_new == 1) {
                list.add(0, g);
            }
        }
        return carousel(c, list);
    }

    private static List<Object> carousel(Call c, List<Db.Goods> list) {
        List<Object> r = new ArrayList<>();
        for (Db.Goods g : list) {
            r.add(map("id", g.goods_id, "name", g.goods_name, "thumb", c.img(g.thumb()),
                    "final_price", g.finalPrice(), "market_price", g.market_price, "leixin", g.leixin,
                    "promote_end_date", String.valueOf(g.promote_end_date)));
        }
        return r;
    }

    /** Goods feed (best goods), paged; the app goes on while page < count. */
    public Object thebest(Call c) {
        List<Db.Goods> best = new ArrayList<>();
        for (Db.Goods g : c.db.goods) {
            if (g.is_best == 1) {
                best.add(g);
            }
        }
        int page = c.page();
        List<Object> info = new ArrayList<>();
        for (Db.Goods g : page(best, page, THEBEST_PAGE_SIZE)) {
            info.add(map("goods_id", g.goods_id, "goods_name", g.goods_name, "shop_price", g.shop_price,
                    "market_price", g.market_price, "original_img", c.img(g.thumb())));
        }
        return map("page", String.valueOf(page), "count", pages(best.size(), THEBEST_PAGE_SIZE), "info", info);
    }

    /** Notice ticker: the newest articles of the notice category (1). */
    public Object gonggao(Call c) {
        List<Object> r = new ArrayList<>();
        for (Db.Article a : c.db.articlesOf(1)) {
            r.add(map("article_id", a.article_id, "title", a.title));
        }
        return r;
    }

    /** Logo and category menu. */
    public Object yx_ad(Call c) {
        List<Object> menu = new ArrayList<>();
        for (Db.MenuItem m : c.db.menu.cate_arr) {
            menu.add(map("id", m.id, "name", m.name, "img", c.img(m.img)));
        }
        return map("logo", c.img(c.db.menu.logo), "cate_arr", menu);
    }
}
