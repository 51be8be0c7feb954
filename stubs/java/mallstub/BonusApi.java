// Stand-in for the shop backend's bonus.php (coupons).
package mallstub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class BonusApi extends Api {

    /**
     * The running coupons of the goods' shop and the user's hold of each (no login: none held):
     * held and unused is highlighted (status_no 1).
     */
    public Object bonus_list(Call c) {
        Db.User u = c.userOrNull();
        Db.Goods g = c.db.goods(c.intp("id", 0));
        if (g == null) {
            throw new Fail("商品不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Db.CouponType t : c.db.coupon_types) {
            if (t.supplier_id != g.supplier_id || t.use_end < Db.now()) {
                continue;
            }
            String status = "未领取";
            for (Db.Coupon b : c.db.coupons) {
                if (u != null && b.user_id == u.user_id && b.type_id == t.type_id) {
                    status = b.used == 0 ? "可使用" : "已使用";
                }
            }
            list.add(map("type_money", t.type_money, "type_name", t.type_name,
                    "use_end_date", Db.date(t.use_end, "yyyy-MM-dd"), "status", status,
                    "status_no", "可使用".equals(status) ? 1 : 0));
        }
        return list;
    }

    /** The user's coupons: usable first, then used, then expired (hb_no 0, 1, 2); one page. */
    public Object list(Call c) {
        Db.User u = c.user();
        List<Object[]> rows = new ArrayList<>();
        for (Db.Coupon b : c.db.coupons) {
            Db.CouponType t = c.db.couponType(b.type_id);
            if (b.user_id == u.user_id && t != null) {
                int state = b.used == 1 ? 1 : t.use_end < Db.now() ? 2 : 0;
                rows.add(new Object[]{state, b, t});
            }
        }
        rows.sort(Comparator.comparingInt(r -> (int) r[0]));
        List<Object> list = new ArrayList<>();
        for (Object[] r : rows) {
            Db.CouponType t = (Db.CouponType) r[2];
            Db.Shop shop = c.db.shop(t.supplier_id);
            int state = (int) r[0];
            list.add(map("type_money", t.type_money, "type_name", t.type_name,
                    "supplier_name", shop == null ? "" : shop.shop_name,
                    "shop_logo", shop == null ? "" : c.img(shop.shop_logo),
                    "hb_status", state == 0 ? "未使用" : state == 1 ? "已使用" : "已过期", "hb_no", state,
                    "use_startdate", Db.date(t.use_start, "yyyy.MM.dd"), "use_enddate", Db.date(t.use_end, "yyyy.MM.dd")));
        }
        return map("page", 1, "count", 1, "data", list);
    }
}
