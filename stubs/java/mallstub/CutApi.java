// Stand-in for the shop backend's cut.php (bargains: friends cut the price).
package mallstub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * A user joins an activity to start a bargain at the goods' price; other users (each once) cut a
 * random 10-40% of what is left above the floor price (all of it when 1 yuan or less is left);
 * the initiator buys at the current price. actkey/actuid name the initiator by a token of theirs.
 */
public class CutApi extends Api {

    static final int PAGE_SIZE = 20;
    private static final SecureRandom RANDOM = new SecureRandom();

    static Db.Cut act(Call c) {
        Db.Cut k = c.db.cut(c.intp("id", -1));
        if (k == null || c.db.goods(k.goods_id) == null) {
            throw new Fail("砍价活动不存在");
        }
        return k;
    }

    static boolean ended(Call c, Db.Cut k) {
        return c.db.afterSeed(k.days) <= Db.now();
    }

    /** The token naming the initiator: actkey or actuid, else the caller's own. */
    static String key(Call c) {
        for (String name : new String[]{"actkey", "actuid"}) {
            String key = c.str(name);
            if (!key.isEmpty() && !"null".equals(key)) {
                return key;
            }
        }
        return c.token;
    }

    /** The initiator named by {@link #key}: null for an unknown token; the caller must be logged in without one. */
    static Db.User initiator(Call c) {
        String key = key(c);
        if (key.equals(c.token)) {
            return c.user();
        }
        return c.db.userByToken(key);
    }

    static Db.Bargain bargain(Call c, Db.Cut k) {
        Db.User u = initiator(c);
        Db.Bargain b = u == null ? null : c.db.bargain(k.act_id, u.user_id);
        if (b == null) {
            throw new Fail("该砍价不存在");
        }
        return b;
    }

    static BigDecimal nowPrice(Call c, Db.Bargain b) {
        BigDecimal p = new BigDecimal(c.db.goods(c.db.cut(b.act_id).goods_id).shop_price);
        for (Db.Bid bid : b.bids) {
            p = p.subtract(new BigDecimal(bid.price));
        }
        return p;
    }

    public Object list(Call c) {
        List<Object> rows = new ArrayList<>();
        for (Db.Cut k : c.db.cut) {
            Db.Goods g = c.db.goods(k.goods_id);
            if (g != null) {
                rows.add(map("act_id", String.valueOf(k.act_id), "act_name", k.act_name, "original_img", c.img(g.thumb()),
                        "shop_price", g.shop_price, "status", ended(c, k) ? "已结束" : "进行中"));
            }
        }
        return GoodsApi.paged(rows, c.page(), PAGE_SIZE);
    }

    /** The activity; button 0 = join, 1 = see the sharer's bargain, 2 = see mine. gmt_end_time = seconds left. */
    public Object view(Call c) {
        Db.Cut k = act(c);
        Db.Goods g = c.db.goods(k.goods_id);
        Db.User me = c.userOrNull();
        int button = 0;
        if (me != null && c.db.bargain(k.act_id, me.user_id) != null) {
            button = 2;
        } else if (c.str("actkey").length() > 0 && !"null".equals(c.str("actkey"))) {
            Db.User sharer = initiator(c);
            button = sharer != null && c.db.bargain(k.act_id, sharer.user_id) != null ? 1 : 0;
        }
        return map("share_arr", GoodsApi.share(c, k.act_name, "cut.php?id=" + k.act_id, g.goods_brief, g.thumb()),
                "button", button, "goods_id", String.valueOf(g.goods_id), "act_name", k.act_name,
                "shop_price", g.shop_price, "market_price", g.market_price,
                "gmt_end_time", Math.max(0, c.db.afterSeed(k.days) - Db.now()), "goods_desc", g.goods_desc,
                "is_collet", GoodsApi.collected(c, me, g), "picture", GoodsApi.pictures(c, g));
    }

    /** Starts the user's bargain on the activity. */
    public Object join(Call c) {
        Db.User u = c.user();
        Db.Cut k = act(c);
        if (ended(c, k)) {
            throw new Fail("砍价活动已结束");
        }
        if (c.db.bargain(k.act_id, u.user_id) != null) {
            throw new Fail("您已参与该砍价活动");
        }
        Db.Bargain b = new Db.Bargain();
        b.id = c.db.newId();
        b.act_id = k.act_id;
        b.user_id = u.user_id;
        c.db.bargains.add(b);
        return ok("参与成功，快邀请好友帮您砍价吧");
    }

    /** My bargains, the latest first; the page comes as id. */
    public Object userlist(Call c) {
        Db.User u = c.user();
        List<Object> rows = new ArrayList<>();
        for (Db.Bargain b : c.db.bargains) {
            Db.Cut k = c.db.cut(b.act_id);
            if (b.user_id != u.user_id || k == null || c.db.goods(k.goods_id) == null) {
                continue;
            }
            BigDecimal now = nowPrice(c, b);
            String status = c.db.activityOrder(u.user_id, 8, k.act_id) != null ? "已下单" : ended(c, k) ? "已结束"
                    : now.compareTo(new BigDecimal(k.low_price)) <= 0 ? "已砍到底价" : "砍价中";
            rows.add(0, map("act_id", String.valueOf(k.act_id), "act_name", k.act_name, "status", status,
                    "shop_price", Db.money(now), "original_img", c.img(c.db.goods(k.goods_id).thumb())));
        }
        return GoodsApi.paged(rows, Math.max(1, c.intp("id", 1)), PAGE_SIZE);
    }

    /**
     * A bargain's progress. The initiator: share (one_button 0) and buy (two_button 1); anyone else:
     * help cut (one_button 2) and start their own (two_button 2).
     */
    public Object cut_view(Call c) {
        Db.Cut k = act(c);
        Db.Bargain b = bargain(c, k);
        Db.Goods g = c.db.goods(k.goods_id);
        Db.User me = c.userOrNull();
        BigDecimal now = nowPrice(c, b);
        BigDecimal need = now.subtract(new BigDecimal(k.low_price)).max(BigDecimal.ZERO);
        boolean ordered = c.db.activityOrder(b.user_id, 8, k.act_id) != null;
        boolean ended = ended(c, k);
        boolean mine = me != null && me.user_id == b.user_id;
        boolean helped = false;
        List<Object> log = new ArrayList<>();
        for (Db.Bid bid : b.bids) {
            Db.User h = c.db.user(bid.user_id);
            helped |= me != null && bid.user_id == me.user_id;
            log.add(0, map("bid_user_nickname", h == null ? "" : h.user_name, "bid_user_head", h == null ? "" : c.img(h.headimg),
                    "bid_time", GoodsApi.date(c.db.time(bid)), "bid_price", bid.price));
        }
        String center;
        boolean centerOn = !ended && !ordered;
        if (mine) {
            center = "邀请好友砍价";
        } else if (helped) {
            center = "已帮TA砍价";
            centerOn = false;
        } else if (need.signum() == 0) {
            center = "已砍到底价";
            centerOn = false;
        } else {
            center = "帮TA砍一刀";
        }
        String right = !mine ? "我也要参与" : ordered ? "已下单" : ended ? "活动已结束" : "立即购买";
        String link = c.img("mobile/cut.php?id=" + k.act_id + "&actuid=" + key(c));
        return map("share_arr", map("title", k.act_name, "share", link, "content", "帮我砍一刀，最低" + k.low_price + "元",
                        "picture", c.img(g.thumb())),
                "goods_id", String.valueOf(g.goods_id), "act_id", String.valueOf(k.act_id), "goods_name", g.goods_name,
                "goods_thumb", c.img(g.thumb()), "shop_price", g.shop_price, "now_price", Db.money(now),
                "need_cut", need.doubleValue(), "center_action", center, "center_cut", centerOn ? 1 : 0,
                "right_action", right, "right_click", !mine || (!ordered && !ended) ? "1" : "0",
                "one_button", mine ? 0 : 2, "two_button", mine ? 1 : 2,
                "act_desc", "<p>邀请好友帮忙砍价，最低可砍至" + k.low_price + "元。</p>" + g.goods_desc,
                "gmt_end_time", Math.max(0, c.db.afterSeed(k.days) - Db.now()), "order_sta", ordered ? 1 : 0,
                "baodi", need.signum() == 0 ? 1 : 0, "url", link, "specification", new ArrayList<>(), "log", log);
    }

    /** The logged-in user helps the initiator: one cut per helper, never below the floor. */
    public Object bid(Call c) {
        Db.User me = c.user();
        Db.Cut k = act(c);
        Db.Bargain b = bargain(c, k);
        if (b.user_id == me.user_id) {
            throw new Fail("不能给自己砍价，快邀请好友帮忙吧");
        }
        if (ended(c, k)) {
            throw new Fail("砍价活动已结束");
        }
        if (c.db.activityOrder(b.user_id, 8, k.act_id) != null) {
            throw new Fail("TA已下单，无需再砍");
        }
        for (Db.Bid bid : b.bids) {
            if (bid.user_id == me.user_id) {
                throw new Fail("您已经帮TA砍过价了");
            }
        }
        BigDecimal need = nowPrice(c, b).subtract(new BigDecimal(k.low_price));
        if (need.signum() <= 0) {
            throw new Fail("已经砍到最低价了");
        }
        BigDecimal cut = need;
        if (need.compareTo(BigDecimal.ONE) > 0) {
            double share = 0.1 + RANDOM.nextDouble() * 0.3;
            cut = need.multiply(BigDecimal.valueOf(share)).setScale(2, RoundingMode.HALF_UP).max(new BigDecimal("0.01"));
        }
        Db.Bid bid = new Db.Bid();
        bid.user_id = me.user_id;
        bid.price = Db.money(cut);
        bid.time = Db.now();
        b.bids.add(bid);
        return ok("砍价成功，帮TA砍掉了" + bid.price + "元");
    }

    /** The initiator buys at the current price: a flow-8 cart row; data = its rec_id. */
    public Object buy(Call c) {
        Db.User me = c.user();
        Db.Cut k = act(c);
        Db.Bargain b = bargain(c, k);
        if (b.user_id != me.user_id) {
            throw new Fail("只能购买自己发起的砍价");
        }
        if (ended(c, k)) {
            throw new Fail("砍价活动已结束");
        }
        if (c.db.activityOrder(me.user_id, 8, k.act_id) != null) {
            throw new Fail("您已下单，请勿重复购买");
        }
        Db.Goods g = c.db.goods(k.goods_id);
        if (g.goods_number < 1) {
            throw new Fail("库存不足");
        }
        Db.Cart row = c.db.activityRow(me, g, 1, "", 8, k.act_id, Db.money(nowPrice(c, b)));
        return String.valueOf(row.rec_id);
    }
}
