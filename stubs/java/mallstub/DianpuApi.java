// Stand-in for the shop backend's dianpu.php (shop front: header, goods, categories, intro, follow).
package mallstub;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DianpuApi extends Api {

    static final int PAGE_SIZE = 20;

    static Db.Shop shop(Call c) {
        Db.Shop s = c.db.shop(c.intp("id", -1));
        if (s == null) {
            throw new Fail("店铺不存在");
        }
        return s;
    }

    public Object header_info(Call c) {
        Db.Shop s = shop(c);
        Db.User u = c.userOrNull();
        return map("shop_name", s.shop_name, "zonghe", s.zonghe, "fensi_count", String.valueOf(c.db.fans(s.supplier_id)),
                "isguanzhu", u != null && c.db.follow(u.user_id, s.supplier_id) != null ? "1" : "0");
    }

    /** The shop's goods in a category (and below) and with the keywords, sorted; count = pages. */
    public Object list(Call c) {
        Db.Shop s = shop(c);
        int cat = c.intp("cat_id", 0);
        String words = c.str("keywords").toLowerCase();
        List<Db.Goods> found = new ArrayList<>();
        for (Db.Goods g : c.db.shopGoods(s.supplier_id)) {
            if ((cat == 0 || c.db.inCategory(g.cat_id, cat)) && g.goods_name.toLowerCase().contains(words)) {
                found.add(g);
            }
        }
        sort(found, c.str("sort"));
        List<Object> info = new ArrayList<>();
        for (Db.Goods g : page(found, c.page(), PAGE_SIZE)) {
            info.add(map("goods_id", String.valueOf(g.goods_id), "goods_name", g.goods_name,
                    "original_img", c.img(g.thumb()), "shop_price", g.finalPrice(), "market_price", g.market_price));
        }
        return map("count", pages(found.size(), PAGE_SIZE), "info", info);
    }

    /** The shop's goods on promotion, sorted; a bare array, empty past the end. */
    public Object huodong(Call c) {
        Db.Shop s = shop(c);
        List<Db.Goods> found = new ArrayList<>();
        for (Db.Goods g : c.db.shopGoods(s.supplier_id)) {
            if (g.promoting()) {
                found.add(g);
            }
        }
        sort(found, c.str("sort"));
        List<Object> r = new ArrayList<>();
        for (Db.Goods g : page(found, c.page(), PAGE_SIZE)) {
            r.add(map("goods_id", String.valueOf(g.goods_id), "goods_name", g.goods_name,
                    "goods_thumb", c.img(g.thumb()), "shop_price", g.finalPrice(), "market_price", g.market_price));
        }
        return r;
    }

    /** goods_id, salenum, last_update (newest): highest first; final_price: cheapest first. */
    private static void sort(List<Db.Goods> list, String sort) {
        if ("final_price".equals(sort)) {
            list.sort(Comparator.comparing((Db.Goods g) -> new BigDecimal(g.finalPrice())).thenComparingInt(g -> g.goods_id));
        } else if ("salenum".equals(sort)) {
            list.sort(Comparator.comparingInt((Db.Goods g) -> -g.salenum).thenComparingInt(g -> -g.goods_id));
        } else {
            list.sort(Comparator.comparingInt((Db.Goods g) -> -g.goods_id));
        }
    }

    /** The categories of the shop's goods: their parents, each with the categories below it. */
    public Object categoary(Call c) {
        Db.Shop s = shop(c);
        Map<Integer, List<Object>> sons = new LinkedHashMap<>();
        Map<Integer, Boolean> seen = new LinkedHashMap<>();
        for (Db.Goods g : c.db.shopGoods(s.supplier_id)) {
            Db.Category k = c.db.category(g.cat_id);
            if (k == null || seen.put(k.cat_id, true) != null) {
                continue;
            }
            sons.computeIfAbsent(k.parent_id, p -> new ArrayList<>())
                    .add(map("cat_id", String.valueOf(k.cat_id), "cat_name", k.cat_name));
        }
        List<Object> r = new ArrayList<>();
        for (Map.Entry<Integer, List<Object>> e : sons.entrySet()) {
            Db.Category p = c.db.category(e.getKey());
            if (p != null) {
                r.add(map("cat_id", String.valueOf(p.cat_id), "cat_name", p.cat_name, "sonnav", e.getValue()));
            }
        }
        return r;
    }

    public Object info(Call c) {
        Db.Shop s = shop(c);
        return map("shop_name", s.shop_name, "shop_logo", c.img(s.shop_logo), "rank", s.zonghe + "星店铺",
                "goods_num", String.valueOf(c.db.shopGoods(s.supplier_id).size()), "c_rank", s.c_rank,
                "serv_rank", s.serv_rank, "shipp_rank", s.shipp_rank, "city", s.city, "address", s.address, "time", s.time);
    }

    /** Follows the shop, or unfollows it when followed. */
    public Object add_guanzhu(Call c) {
        Db.User u = c.user();
        Db.Shop s = shop(c);
        Db.Follow f = c.db.follow(u.user_id, s.supplier_id);
        if (f != null) {
            c.db.follows.remove(f);
            return ok("已取消关注");
        }
        f = new Db.Follow();
        f.id = c.db.newId();
        f.user_id = u.user_id;
        f.supplier_id = s.supplier_id;
        c.db.follows.add(f);
        return ok("关注成功");
    }
}
