// Stand-in for the shop backend's goods_list.php (goods search and filter options).
package mallstub;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GoodsListApi extends Api {

    static final int PAGE_SIZE = 20;

    /**
     * Goods matching keywords, category id (and below), brand, price range (of the final price),
     * other_has (1 all, 2 the mall's own shops, 3 merchants), is_new, is_promote; sorted by sort
     * (good_id or salenum) and order (asc/desc); a bare array of 20 a page.
     */
    public Object list(Call c) {
        String[] words = c.str("keywords").toLowerCase().split("\\s+");
        int cat = c.intp("id", 0);
        int brand = c.intp("brand", 0);
        BigDecimal min = decimal(c.str("price_min"));
        BigDecimal max = decimal(c.str("price_max"));
        String otherHas = c.str("other_has");
        List<Db.Goods> found = new ArrayList<>();
        for (Db.Goods g : c.db.goods) {
            BigDecimal price = new BigDecimal(g.finalPrice());
            Db.Shop shop = c.db.shop(g.supplier_id);
            boolean self = shop != null && shop.self == 1;
            if (!matches(g, words)
                    || (cat != 0 && !c.db.inCategory(g.cat_id, cat))
                    || (brand != 0 && g.brand_id != brand)
                    || (min != null && price.compareTo(min) < 0)
                    || (max != null && price.compareTo(max) > 0)
                    || ("2".equals(otherHas) && !self)
                    || ("3".equals(otherHas) && self)
                    || ("1".equals(c.str("is_new")) && g.is_new != 1)
                    || ("1".equals(c.str("is_promote")) && !g.promoting())) {
                continue;
            }
            found.add(g);
        }
        Comparator<Db.Goods> by = "salenum".equals(c.str("sort"))
                ? Comparator.comparingInt((Db.Goods g) -> g.salenum).thenComparingInt(g -> g.goods_id)
                : Comparator.comparingInt((Db.Goods g) -> g.goods_id);
        found.sort("asc".equals(c.str("order")) ? by : by.reversed());
        List<Object> r = new ArrayList<>();
        for (Db.Goods g : page(found, c.page(), PAGE_SIZE)) {
            r.add(map("goods_id", g.goods_id, "name", g.goods_name, "original_img", c.img(g.thumb()),
                    "month_num", String.valueOf(g.salenum), "final_price", g.finalPrice(),
                    "shop_price", g.shop_price, "market_price", g.market_price));
        }
        return r;
    }

    private static boolean matches(Db.Goods g, String[] words) {
        String name = g.goods_name.toLowerCase();
        for (String w : words) {
            if (!w.isEmpty() && !name.contains(w)) {
                return false;
            }
        }
        return true;
    }

    private static BigDecimal decimal(String s) {
        try {
            return s.isEmpty() ? null : new BigDecimal(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Filter options: the sub-categories of id (level-1 ones without id) and the brands of its goods. */
    public Object shaixuan(Call c) {
        int cat = c.intp("id", 0);
        List<Object> cats = new ArrayList<>();
        for (Db.Category k : c.db.children(cat)) {
            cats.add(map("cat_id", k.cat_id, "cat_name", k.cat_name));
        }
        List<Object> brands = new ArrayList<>();
        for (Db.Brand b : c.db.brands) {
            for (Db.Goods g : c.db.goods) {
                if (g.brand_id == b.brand_id && (cat == 0 || c.db.inCategory(g.cat_id, cat))) {
                    brands.add(map("brand_id", b.brand_id, "brand_name", b.brand_name));
                    break;
                }
            }
        }
        return map("cat_list", cats, "brand_list", brands);
    }
}
