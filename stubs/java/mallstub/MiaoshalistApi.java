// Stand-in for the shop backend's miaoshalist.php (flash sale).
package mallstub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MiaoshalistApi extends Api {

    /** Flash-sale goods (leixin "1") still on sale, the soonest ending first, 20 a page. */
    public Object list(Call c) {
        List<Db.Goods> found = new ArrayList<>();
        for (Db.Goods g : c.db.goods) {
            if ("1".equals(g.leixin) && g.promoting()) {
                found.add(g);
            }
        }
        found.sort(Comparator.comparingLong((Db.Goods g) -> g.promote_end_date).thenComparingInt(g -> g.goods_id));
        List<Object> rows = new ArrayList<>();
        for (Db.Goods g : found) {
            rows.add(map("goods_id", String.valueOf(g.goods_id), "goods_name", g.goods_name, "goods_thumb", c.img(g.thumb()),
                    "final_price", g.finalPrice(), "market_price", g.market_price));
        }
        return GoodsApi.paged(rows, c.page(), 20);
    }
}
