// Stand-in for the shop backend's flow.php (cart, checkout, order creation).
package mallstub;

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
            if (row.user_id != u.user_id || row.flow_type != 0 || g == null) {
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
}
