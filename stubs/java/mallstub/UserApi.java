// Stand-in for the shop backend's user.php (account, login, member centre).
package mallstub;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class UserApi extends Api {

    private static final SecureRandom RANDOM = new SecureRandom();

    static String phone(Call c) {
        String phone = c.str("mobile_phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        return phone;
    }

    /** The new password in the param; refused unless 6-13 characters long. */
    static String password(Call c, String param) {
        String password = c.str(param);
        if (password.length() < 6 || password.length() > 13) {
            throw new Fail("密码长度为6-13位");
        }
        return password;
    }

    /** Checks and uses up the SMS code last sent to the phone. */
    static void checkCode(Call c, String phone) {
        String sent = c.db.codes.get(phone);
        if (sent == null || !sent.equals(c.str("mobile_code"))) {
            throw new Fail("验证码错误");
        }
        c.db.codes.remove(phone);
    }

    /** "Sends" a new 6-digit code to the phone; data 1 = the phone has an account, 0 = none. */
    public Object send_code(Call c) {
        String phone = phone(c);
        c.db.codes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return ok("验证码已发送", c.db.userByPhone(phone) == null ? 0 : 1);
    }

    /** type 1: phone + SMS code; type 2: account (phone or user name) + password. data = token. */
    public Object login(Call c) {
        Db.User user;
        if ("1".equals(c.str("type"))) {
            String phone = phone(c);
            user = c.db.userByPhone(phone);
            if (user == null) {
                throw new Fail("该手机号未注册");
            }
            checkCode(c, phone);
        } else {
            String account = c.str("mobile_phone");
            user = null;
            for (Db.User u : c.db.users) {
                if (u.mobile_phone.equals(account) || u.user_name.equals(account)) {
                    user = u;
                }
            }
            if (user == null || !user.password.equals(c.str("password"))) {
                throw new Fail("账号或密码错误");
            }
        }
        return ok("登录成功", c.db.login(user));
    }

    /** New account for a phone that has none; data = token. */
    public Object register(Call c) {
        String phone = phone(c);
        if (c.db.userByPhone(phone) != null) {
            throw new Fail("该手机号已注册");
        }
        String password = password(c, "password");
        checkCode(c, phone);
        Db.User u = new Db.User();
        u.user_id = c.db.newId();
        u.user_name = "用户" + phone.substring(7);
        u.mobile_phone = phone;
        u.password = password;
        u.headimg = "img/user/" + u.user_id + ".png";
        u.rank_name = "普通会员";
        c.db.users.add(u);
        return ok("注册成功", c.db.login(u));
    }

    /** Member centre: user info and counts of orders by state. */
    public Object user_center(Call c) {
        Db.User u = c.user();
        int[] count = new int[8];
        for (Db.Order o : c.db.orders) {
            if (o.user_id == u.user_id && o.order_status >= 0 && o.order_status < count.length) {
                count[o.order_status]++;
            }
        }
        return map("user_info", map("headimg", c.img(u.headimg), "user_name", u.user_name,
                        "rank_name", u.rank_name, "user_money", u.user_money),
                "order_info", map("await_pay", String.valueOf(count[1]), "await_ship", String.valueOf(count[2]),
                        "await_receipt", String.valueOf(count[3]), "await_comment", String.valueOf(count[4])));
    }

    static final int PAGE_SIZE = 20;

    /** New password for a registered phone, after its SMS code. */
    public Object findpwd(Call c) {
        String phone = phone(c);
        Db.User u = c.db.userByPhone(phone);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        String password = password(c, "password");
        checkCode(c, phone);
        u.password = password;
        return ok("密码重置成功，请重新登录");
    }

    /** Binds a new phone (SMS code sent to it) to the account. */
    public Object mobile(Call c) {
        Db.User u = c.user();
        String phone = phone(c);
        if (phone.equals(u.mobile_phone)) {
            throw new Fail("新手机号与当前手机号相同");
        }
        if (c.db.userByPhone(phone) != null) {
            throw new Fail("该手机号已被其他账号绑定");
        }
        checkCode(c, phone);
        u.mobile_phone = phone;
        return ok("手机号修改成功");
    }

    /** Ends the session of the token (an unknown token has none to end). */
    public Object logout(Call c) {
        c.db.tokens.remove(c.token);
        return ok("退出成功");
    }

    /** Top-up and withdrawal records, newest first; page_count = pages. */
    public Object account_log(Call c) {
        Db.User u = c.user();
        List<Db.AccountRecord> all = new ArrayList<>();
        for (Db.AccountRecord r : c.db.account_records) {
            if (r.user_id == u.user_id) {
                all.add(0, r);
            }
        }
        all.sort(Comparator.comparingLong((Db.AccountRecord r) -> -r.add_time));
        List<Object> list = new ArrayList<>();
        for (Db.AccountRecord r : page(all, c.page(), PAGE_SIZE)) {
            boolean topUp = r.process_type == 0;
            list.add(map("process_type", topUp ? "充值" : "提现", "add_time", Db.date(r.add_time, "yyyy-MM-dd HH:mm"),
                    "amount", r.amount, "user_note", r.user_note, "admin_note", r.admin_note,
                    "status", r.status == 1 ? "已完成" : topUp ? "未支付" : "待审核"));
        }
        return map("user_money", u.user_money, "page_count", pages(all.size(), PAGE_SIZE), "account_list", list);
    }

    /**
     * type 1: balance moves (data.page = the page sent, the screen counts on); type 2: points moves
     * (data.page = the next page, the screen sends it back).
     */
    public Object account_detail(Call c) {
        Db.User u = c.user();
        boolean points = "2".equals(c.str("type"));
        List<Db.MoneyLog> all = new ArrayList<>();
        for (Db.MoneyLog l : c.db.money_logs) {
            if (l.user_id == u.user_id && (points ? l.pay_points != 0 : !l.user_money.isEmpty())) {
                all.add(0, l);
            }
        }
        all.sort(Comparator.comparingLong((Db.MoneyLog l) -> -l.change_time));
        int page = c.page();
        List<Object> list = new ArrayList<>();
        for (Db.MoneyLog l : page(all, page, PAGE_SIZE)) {
            String time = Db.date(l.change_time, "yyyy-MM-dd HH:mm");
            list.add(points ? map("pay_points", (l.pay_points > 0 ? "+" : "") + l.pay_points, "change_time", time,
                    "change_desc", l.change_desc)
                    : map("user_money", l.user_money, "change_time", time, "change_desc", l.change_desc));
        }
        int count = pages(all.size(), PAGE_SIZE);
        if (points) {
            return map("points", String.valueOf(u.pay_points), "page", page + 1, "page_count", count, "account_list", list);
        }
        return map("user_money", u.user_money, "points", String.valueOf(u.pay_points), "page", page,
                "page_count", count, "account_list", list);
    }

    static final String[] MSG_TYPES = {"留言", "投诉", "询问", "售后"};

    /** The user's messages, newest first; data.page = the next page, count = pages. */
    public Object message_list(Call c) {
        Db.User u = c.user();
        List<Db.Message> all = new ArrayList<>();
        for (Db.Message m : c.db.messages) {
            if (m.user_id == u.user_id) {
                all.add(0, m);
            }
        }
        all.sort(Comparator.comparingLong((Db.Message m) -> -m.add_time));
        int page = c.page();
        List<Object> list = new ArrayList<>();
        for (Db.Message m : page(all, page, PAGE_SIZE)) {
            list.add(map("msg_title", m.msg_title, "msg_content", m.msg_content, "msg_type", MSG_TYPES[m.msg_type],
                    "msg_time", Db.date(m.add_time, "yyyy-MM-dd HH:mm"),
                    "re_msg_time", m.re_time == 0 ? "" : Db.date(m.re_time, "yyyy-MM-dd HH:mm"),
                    "re_msg_content", m.re_msg_content));
        }
        return map("page", page + 1, "count", pages(all.size(), PAGE_SIZE), "data", list);
    }

    public Object add_message(Call c) {
        Db.User u = c.user();
        int type = c.intp("msg_type", -1);
        if (type < 0 || type >= MSG_TYPES.length) {
            throw new Fail("请选择留言类型");
        }
        if (c.str("msg_title").isEmpty()) {
            throw new Fail("请输入留言主题");
        }
        if (c.str("msg_content").isEmpty()) {
            throw new Fail("请输入留言内容");
        }
        Db.Message m = new Db.Message();
        m.id = c.db.newId();
        m.user_id = u.user_id;
        m.msg_type = type;
        m.msg_title = c.str("msg_title");
        m.msg_content = c.str("msg_content");
        m.add_time = Db.now();
        c.db.messages.add(m);
        return ok("留言成功，我们会尽快回复您");
    }

    /** Agent levels that can be bought. */
    public Object buy_agent(Call c) {
        c.user();
        List<Object> list = new ArrayList<>();
        for (Db.AgentRank r : c.db.agent_ranks) {
            list.add(map("rank_id", r.rank_id, "rank_name", r.rank_name, "pay_money", r.pay_money));
        }
        return map("agent_data", list);
    }

    /** Withdrawal request: the amount leaves the balance now and waits for review as a record. */
    public Object apply(Call c) {
        Db.User u = c.user();
        BigDecimal amount = amount(c.str("amount"));
        if (amount == null || amount.signum() <= 0) {
            throw new Fail("请输入正确的提现金额");
        }
        if (c.str("user_note").isEmpty()) {
            throw new Fail("请输入提现账号");
        }
        if (amount.compareTo(new BigDecimal(u.user_money)) > 0) {
            throw new Fail("提现金额不能大于可用余额（¥" + u.user_money + "）");
        }
        Db.AccountRecord r = new Db.AccountRecord();
        r.id = c.db.newId();
        r.user_id = u.user_id;
        r.process_type = 1;
        r.amount = Db.money(amount);
        r.payment = c.str("payment");
        r.user_note = c.str("user_note");
        r.add_time = Db.now();
        c.db.account_records.add(r);
        c.db.moneyMove(u, amount.negate(), "申请提现");
        return ok("提现申请已提交，请等待审核");
    }

    static BigDecimal amount(String s) {
        try {
            BigDecimal v = new BigDecimal(s);
            return v.scale() > 2 ? null : v;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Goods the user received (orders 4 and 6), newest order first: state wait = not reviewed,
     * finish = reviewed, all = both. data.page = the next page, count = pages.
     */
    public Object my_comment(Call c) {
        Db.User u = c.user();
        String state = c.str("state");
        List<Db.Order> orders = new ArrayList<>();
        for (Db.Order o : c.db.orders) {
            if (o.user_id == u.user_id && (o.order_status == 4 || o.order_status == 6)) {
                orders.add(o);
            }
        }
        orders.sort(Comparator.comparingLong((Db.Order o) -> -o.add_time).thenComparingInt(o -> -o.order_id));
        List<Object[]> all = new ArrayList<>();
        for (Db.Order o : orders) {
            for (Db.OrderGoods og : o.goods) {
                boolean done = og.comment_id != 0;
                if ("all".equals(state) || ("wait".equals(state) && !done) || ("finish".equals(state) && done)) {
                    all.add(new Object[]{o, og});
                }
            }
        }
        int page = c.page();
        List<Object> list = new ArrayList<>();
        for (Object[] row : page(all, page, PAGE_SIZE)) {
            Db.Order o = (Db.Order) row[0];
            Db.OrderGoods og = (Db.OrderGoods) row[1];
            Db.Comment m = comment(c.db, og.comment_id);
            Db.Goods g = c.db.goods(og.goods_id);
            Db.Shop shop = c.db.shop(o.supplier_id);
            List<Object> images = new ArrayList<>();
            if (m != null) {
                for (String path : m.images) {
                    images.add(map("scalar", c.img(path)));
                }
            }
            list.add(map("rec_id", String.valueOf(og.rec_id), "goods_id", String.valueOf(og.goods_id),
                    "order_id", String.valueOf(o.order_id), "goods_name", og.goods_name,
                    "thumb", g == null ? "" : c.img(g.thumb()), "shopname", shop == null ? "" : shop.shop_name,
                    "goods_attr", og.goods_attr,
                    "add_time_str", Db.date(m == null ? o.add_time : c.db.time(m), "yyyy-MM-dd"),
                    "shop_price", og.price, "comment_state", m == null ? 0 : 1,
                    "content", m == null ? "" : m.content, "reps_content", og.reps_content,
                    "comment_rank", m == null ? "" : String.valueOf(m.comment_rank), "images", images));
        }
        return map("page", page + 1, "count", pages(all.size(), PAGE_SIZE), "data", list);
    }

    static Db.Comment comment(Db db, int commentId) {
        for (Db.Comment m : db.comments) {
            if (commentId != 0 && m.comment_id == commentId) {
                return m;
            }
        }
        return null;
    }

    /**
     * Review of a received goods line (rec_id of order o_id) with its photos img_srcs0..; it joins
     * the goods' reviews. An order whose lines are all reviewed is finished (6).
     */
    public Object my_comment_send(Call c) {
        Db.User u = c.user();
        Db.Order o = c.db.order(c.intp("o_id", 0));
        Db.OrderGoods line = null;
        if (o != null && o.user_id == u.user_id) {
            for (Db.OrderGoods og : o.goods) {
                if (String.valueOf(og.rec_id).equals(c.str("rec_id"))) {
                    line = og;
                }
            }
        }
        if (line == null) {
            throw new Fail("订单商品不存在");
        }
        if (o.order_status != 4 && o.order_status != 6) {
            throw new Fail("确认收货后才能评价");
        }
        if (line.comment_id != 0) {
            throw new Fail("该商品已评价");
        }
        String content = c.str("content");
        if (content.isEmpty()) {
            throw new Fail("请填写评价内容");
        }
        int rank = c.intp("comment_rank", 5);
        if (rank < 1 || rank > 5) {
            throw new Fail("请选择评分");
        }
        Db.Comment m = new Db.Comment();
        m.comment_id = c.db.newId();
        m.goods_id = line.goods_id;
        m.user_id = u.user_id;
        m.content = content;
        m.comment_rank = rank;
        m.guige = line.goods_attr;
        m.hide_username = "1".equals(c.str("hide_username")) ? 1 : 0;
        m.images.addAll(c.uploadPaths());
        m.add_time = Db.now();
        c.db.comments.add(m);
        line.comment_id = m.comment_id;
        boolean all = true;
        for (Db.OrderGoods og : o.goods) {
            all &= og.comment_id != 0;
        }
        if (all) {
            o.order_status = 6;
        }
        return ok("评价成功，感谢您的分享");
    }

    /** Favourite goods, the latest first, 20 a page. */
    public Object collection_list(Call c) {
        Db.User u = c.user();
        java.util.List<Object> rows = new java.util.ArrayList<>();
        for (Db.Collect k : c.db.collects) {
            Db.Goods g = c.db.goods(k.goods_id);
            if (k.user_id == u.user_id && g != null) {
                rows.add(0, map("rec_id", String.valueOf(k.rec_id), "goods_id", String.valueOf(g.goods_id),
                        "goods_thumb", c.img(g.thumb()), "goods_name", g.goods_name,
                        "promote_price", g.promoting() ? g.promote_price : "", "shop_price", g.shop_price));
            }
        }
        return GoodsApi.paged(rows, c.page(), 20);
    }

    public Object delete_collection(Call c) {
        Db.User u = c.user();
        int id = c.intp("collection_id", -1);
        if (!c.db.collects.removeIf(k -> k.rec_id == id && k.user_id == u.user_id)) {
            throw new Fail("收藏不存在");
        }
        return ok("已取消收藏");
    }

    /** Followed shops, the latest first, 20 a page. */
    public Object follow_shop(Call c) {
        Db.User u = c.user();
        java.util.List<Object> rows = new java.util.ArrayList<>();
        for (Db.Follow f : c.db.follows) {
            Db.Shop s = c.db.shop(f.supplier_id);
            if (f.user_id == u.user_id && s != null) {
                rows.add(0, map("id", String.valueOf(f.id), "supplierid", String.valueOf(s.supplier_id),
                        "supplier_name", s.shop_name, "shop_logo", c.img(s.shop_logo)));
            }
        }
        return GoodsApi.paged(rows, c.page(), 20);
    }

    public Object del_follow(Call c) {
        Db.User u = c.user();
        int id = c.intp("rec_id", -1);
        if (!c.db.follows.removeIf(f -> f.id == id && f.user_id == u.user_id)) {
            throw new Fail("关注不存在");
        }
        return ok("已取消关注");
    }
}
