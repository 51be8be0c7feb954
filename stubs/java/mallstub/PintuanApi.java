// Stand-in for the shop backend's pintuan.php (group buying).
package mallstub;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A group (pt_id) is made of paid flow-9 orders (see {@link Db#groupMembers}); it succeeds when it
 * has the activity's size of members and fails when 24 hours pass (or the activity ends) before.
 */
public class PintuanApi extends Api {

    static final int PAGE_SIZE = 20;
    static final long GROUP_SECONDS = 24 * 3600L;

    static Db.Pintuan running(Call c) {
        Db.Pintuan p = c.db.pintuan(c.intp("act_id", -1));
        if (p == null || c.db.goods(p.goods_id) == null) {
            throw new Fail("拼团活动不存在");
        }
        if (c.db.afterSeed(p.days) <= Db.now()) {
            throw new Fail("拼团活动已结束");
        }
        return p;
    }

    /** Running activities, 20 a page. */
    public Object noAct(Call c) {
        List<Object> rows = new ArrayList<>();
        for (Db.Pintuan p : c.db.pintuan) {
            Db.Goods g = c.db.goods(p.goods_id);
            if (g != null && c.db.afterSeed(p.days) > Db.now()) {
                rows.add(map("act_id", String.valueOf(p.act_id), "act_name", p.act_name, "goods_thumb", c.img(g.thumb()),
                        "market_price", g.market_price, "single_buy_price", g.finalPrice(),
                        "virtual_sold", String.valueOf(p.virtual_sold), "amount", String.valueOf(p.amount)));
            }
        }
        return GoodsApi.paged(rows, c.page(), PAGE_SIZE);
    }

    public Object view(Call c) {
        Db.Pintuan p = running(c);
        Db.Goods g = c.db.goods(p.goods_id);
        List<Object> open = new ArrayList<>();
        for (int ptId : groups(c.db, p.act_id)) {
            if (status(c.db, ptId) == 0) {
                Db.User leader = c.db.user(c.db.groupMembers(ptId).get(0).user_id);
                open.add(map("pt_id", String.valueOf(ptId), "act_id", String.valueOf(p.act_id),
                        "user_head", leader == null ? "" : c.img(leader.headimg),
                        "user_nickname", leader == null ? "" : leader.user_name));
            }
        }
        return map("amount", p.amount, "goods_id", String.valueOf(g.goods_id), "supplier_id", String.valueOf(g.supplier_id),
                "goods_name", g.goods_name, "goods_thumb", c.img(g.thumb()), "goods_number", String.valueOf(g.goods_number),
                "market_price", g.market_price, "price", p.price, "single_buy_price", g.finalPrice(),
                "virtual_sold", String.valueOf(p.virtual_sold),
                "commenttnum", String.valueOf(c.db.commentsOf(g.goods_id).size()),
                "pictures", GoodsApi.pictures(c, g), "specification", GoodsApi.specs(g), "new_pintuan", open,
                "commentlist", GoodsApi.comments(c, g, 3));
    }

    /** Group price of a spec for the number. */
    public Object price(Call c) {
        Db.Pintuan p = running(c);
        Db.Goods g = c.db.goods(p.goods_id);
        return GoodsApi.attrPrice(c, g, p.price, GoodsApi.spec(c, "attr", g, false));
    }

    /**
     * A flow-9 cart row: pt_id set = join that group (group price); none = open a new group (level =
     * the group size, group price) or buy alone (level 1, the goods' price). data = its rec_id.
     */
    public Object buy(Call c) {
        Db.User u = c.user();
        Db.Pintuan p = running(c);
        Db.Goods g = c.db.goods(p.goods_id);
        String spec = GoodsApi.spec(c, "attr", g, false);
        int number = GoodsApi.number(c, g, spec);
        int ptId = c.intp("pt_id", 0);
        String price = p.price;
        if (ptId > 0) {
            List<Db.Order> members = c.db.groupMembers(ptId);
            if (members.isEmpty() || members.get(0).act_id != p.act_id) {
                throw new Fail("该团不存在");
            }
            int status = status(c.db, ptId);
            if (status == 1) {
                throw new Fail("该团已满员");
            }
            if (status == 2) {
                throw new Fail("该团已结束");
            }
            for (Db.Order o : members) {
                if (o.user_id == u.user_id) {
                    throw new Fail("您已参加该团");
                }
            }
        } else if (c.intp("level", 0) == 1) {
            price = g.finalPrice();
        } else if (c.intp("level", 0) != p.amount) {
            throw new Fail("拼团人数不正确");
        }
        Db.Cart row = c.db.activityRow(u, g, number, spec, 9, p.act_id, g.priceWith(price, spec));
        return String.valueOf(row.rec_id);
    }

    /** One group: its opener, members still needed, time left and what the user may do. */
    public Object pt_view(Call c) {
        int ptId = c.intp("pt_id", -1);
        List<Db.Order> members = c.db.groupMembers(ptId);
        Db.Pintuan p = members.isEmpty() ? null : c.db.pintuan(members.get(0).act_id);
        Db.Goods g = p == null ? null : c.db.goods(p.goods_id);
        if (g == null) {
            throw new Fail("该团不存在");
        }
        Db.User leader = c.db.user(members.get(0).user_id);
        Db.User me = c.userOrNull();
        boolean joined = false;
        for (Db.Order o : members) {
            joined |= me != null && o.user_id == me.user_id;
        }
        int status = status(c.db, ptId);
        int left = Math.max(0, p.amount - members.size());
        String right = status == 1 ? "拼团成功" : status == 2 ? "拼团失败" : joined ? "已参团" : "立即参团";
        return map("share_arr", GoodsApi.share(c, p.act_name, "pintuan.php?pt_id=" + ptId, "还差" + left + "人成团", g.thumb()),
                "price", p.price, "user_nickname", leader == null ? "" : leader.user_name,
                "user_head", leader == null ? "" : c.img(leader.headimg), "create_time", GoodsApi.date(c.db.groupStart(ptId)),
                "goods_id", String.valueOf(g.goods_id), "goods_name", g.goods_name, "goods_thumb", c.img(g.thumb()),
                "need_people", String.valueOf(p.amount), "available_people", String.valueOf(left),
                "act_id", String.valueOf(p.act_id), "status", status, "center_action", "邀请好友参团",
                "right_action", right, "right_click", status == 0 && !joined ? 1 : 0,
                "sheng", status == 0 ? (int) (end(c.db, p, ptId) - Db.now()) : 0, "specification", GoodsApi.specs(g));
    }

    /** The user's groups, the latest first (one list, no pages). */
    public Object userlist(Call c) {
        Db.User u = c.user();
        List<Object> rows = new ArrayList<>();
        for (Db.Order o : c.db.orders) {
            Db.Pintuan p = c.db.pintuan(o.act_id);
            Db.Goods g = p == null ? null : c.db.goods(p.goods_id);
            if (o.user_id != u.user_id || g == null || !c.db.groupMembers(o.pt_id).contains(o)) {
                continue;
            }
            int status = status(c.db, o.pt_id);
            rows.add(0, map("act_id", String.valueOf(p.act_id), "pt_id", String.valueOf(o.pt_id), "act_name", p.act_name,
                    "goods_thumb", c.img(g.thumb()), "lowest_amount", String.valueOf(p.amount), "lowest_price", p.price,
                    "status", status == 1 ? "拼团成功" : status == 2 ? "拼团失败" : "拼团中"));
        }
        return map("data", rows);
    }

    /** The groups of an activity that have members, in order of their first order. */
    static Set<Integer> groups(Db db, int actId) {
        Set<Integer> r = new LinkedHashSet<>();
        for (Db.Order o : db.orders) {
            if (o.flow_type == 9 && o.act_id == actId && o.pt_id > 0 && !db.groupMembers(o.pt_id).isEmpty()) {
                r.add(o.pt_id);
            }
        }
        return r;
    }

    /** Unix seconds when the group pt_id of activity p fails unless full by then. */
    static long end(Db db, Db.Pintuan p, int ptId) {
        return Math.min(db.groupStart(ptId) + GROUP_SECONDS, db.afterSeed(p.days));
    }

    /** 0 open, 1 full (success), 2 time up before full (failed). */
    static int status(Db db, int ptId) {
        List<Db.Order> members = db.groupMembers(ptId);
        Db.Pintuan p = db.pintuan(members.get(0).act_id);
        if (members.size() >= p.amount) {
            return 1;
        }
        return Db.now() >= end(db, p, ptId) ? 2 : 0;
    }
}
