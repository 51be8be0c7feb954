// Stand-in for the shop backend's search.php (hot words, shop search).
package mallstub;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SearchApi extends Api {

    static final int PAGE_SIZE = 20;

    public Object hot(Call c) {
        return c.db.hot;
    }

    /** Shops whose name has the keywords, with up to 4 goods each; a bare array of 20 a page. */
    public Object dianpu(Call c) {
        String words = c.str("keywords").toLowerCase();
        Db.User u = c.userOrNull();
        List<Object> rows = new ArrayList<>();
        for (Db.Shop s : c.db.shops) {
            if (!s.shop_name.toLowerCase().contains(words)) {
                continue;
            }
            List<Db.Goods> all = c.db.shopGoods(s.supplier_id);
            List<Object> goods = new ArrayList<>();
            for (Db.Goods g : all.subList(0, Math.min(4, all.size()))) {
                goods.add(map("goods_id", String.valueOf(g.goods_id), "thumb", c.img(g.thumb()), "final_price", g.finalPrice()));
            }
            rows.add(map("supplier_id", String.valueOf(s.supplier_id), "shop_name", s.shop_name,
                    "shop_logo", c.img(s.shop_logo), "goods_num", String.valueOf(all.size()),
                    "isguanzhu", u != null && c.db.follow(u.user_id, s.supplier_id) != null ? 1 : 0,
                    "c_rank", s.c_rank, "serv_rank", s.serv_rank, "shipp_rank", s.shipp_rank,
                    "c_rank_type", level(s.c_rank), "serv_rank_type", level(s.serv_rank),
                    "shipp_rank_type", level(s.shipp_rank), "goods", goods));
        }
        return page(rows, c.page(), PAGE_SIZE);
    }

    /** A score against the shops' average of 4.5. */
    private static String level(String rank) {
        return new BigDecimal(rank).compareTo(new BigDecimal("4.5")) >= 0 ? "高" : "低";
    }
}
