// Stand-in for the shop backend's share.php (referral rules, link, commissions and members).
package mallstub;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShareApi extends Api {

    /** Rules, the user's invite link, the commissions and, per level 1-3, members and their earnings. */
    public Object tj_list(Call c) {
        Db.User u = c.user();
        List<Object> guize = new ArrayList<>();
        for (Db.TjOrder t : c.db.tj_orders) {
            if (t.user_id == u.user_id) {
                guize.add(map("order_sn", t.order_sn, "money", t.money, "point", t.point, "is_separate", t.is_separate));
            }
        }
        List<Object> members = new ArrayList<>();
        Set<Integer> level = new HashSet<>();
        level.add(u.user_id);
        for (int n = 1; n <= 3; n++) {
            Set<Integer> next = new HashSet<>();
            for (Db.Referral r : c.db.referrals) {
                if (level.contains(r.parent_id)) {
                    next.add(r.user_id);
                }
            }
            BigDecimal money = BigDecimal.ZERO;
            int point = 0;
            for (Db.TjOrder t : c.db.tj_orders) {
                if (t.user_id == u.user_id && t.level == n) {
                    money = money.add(new BigDecimal(t.money));
                    point += Integer.parseInt(t.point);
                }
            }
            members.add(map("num", String.valueOf(next.size()), "point", String.valueOf(point), "money", Db.money(money)));
            level = next;
        }
        String link = "http://127.0.0.1:" + c.port + "/mallapi/user.php?act=register&parent_id=" + u.user_id;
        return map("shuoming", c.db.tj_rules,
                "share_arr", map("title", u.user_name + "邀请您注册商城", "share", link,
                        "content", "注册即送优惠券，一起来逛逛吧！", "picture", c.img(c.db.menu.logo)),
                "guize", guize, "member_list", members);
    }
}
