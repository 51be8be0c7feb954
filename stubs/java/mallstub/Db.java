// Stand-in for the shop backend's database: in-memory state seeded from stubs/data/shop.json.
package mallstub;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The seed's tables (field names as in shop.json and as the app's beans name them) plus the state
 * that only runs create: tokens, SMS codes, uploads. Relative times of the seed ("..._days") become
 * unix seconds on load. Ids made at run time come from {@link #newId()} (from 1000 up).
 */
public class Db {

    public static class User {
        public int user_id;
        public String user_name;
        public String mobile_phone;
        public String password;
        public String headimg = "";
        public String rank_name = "";
        public String user_money = "0.00";
        public int pay_points;
        public String sex = "0";
        public String birthday = "";
    }

    public static class Category {
        public int cat_id;
        public int parent_id;
        public String cat_name;
        public String img;
    }

    public static class Brand {
        public int brand_id;
        public String brand_name;
    }

    public static class Shop {
        public int supplier_id;
        public String shop_name;
        public String shop_logo;
        /** 1 = run by the mall itself (goods_list other_has 2), 0 = a merchant (other_has 3) */
        public int self;
        public int zonghe;
        public String c_rank;
        public String serv_rank;
        public String shipp_rank;
        public String city;
        public String address;
        public String time;
    }

    public static class AttrValue {
        public int id;
        public String label;
        /** added to the goods price when chosen */
        public String price = "0";
        public int number;
    }

    public static class Attr {
        public String name;
        public List<AttrValue> values = new ArrayList<>();
    }

    public static class Goods {
        public int goods_id;
        public int cat_id;
        public int brand_id;
        public int supplier_id;
        public String goods_name;
        public String shop_price;
        public String market_price;
        public String promote_price = "";
        public int promote_days;
        public long promote_end_date;
        public int is_new;
        public int is_best;
        /** "0" normal, "1" flash sale, "2" group-buy time-limited */
        public String leixin = "0";
        public int goods_number;
        public int salenum;
        public String give_integral = "";
        public String goods_brief = "";
        public String goods_desc = "";
        public int imgs = 1;
        public List<Map<String, String>> canshu = new ArrayList<>();
        public List<Attr> shuxing = new ArrayList<>();

        public boolean promoting() {
            return !promote_price.isEmpty() && promote_end_date > now();
        }

        public String finalPrice() {
            return promoting() ? promote_price : shop_price;
        }

        public String thumb() {
            return "img/goods/" + goods_id + ".png";
        }

        /** Gallery image n (0-based); image 0 is the thumb. */
        public String picture(int n) {
            return n == 0 ? thumb() : "img/goods/" + goods_id + "_" + n + ".png";
        }

        /** Chosen attribute values of a spec "12,34" (unknown ids are left out). */
        public List<AttrValue> chosen(String spec) {
            List<AttrValue> r = new ArrayList<>();
            if (spec == null) {
                return r;
            }
            for (String id : spec.replace("[", "").replace("]", "").split(",")) {
                for (Attr a : shuxing) {
                    for (AttrValue v : a.values) {
                        if (id.trim().equals(String.valueOf(v.id))) {
                            r.add(v);
                        }
                    }
                }
            }
            return r;
        }

        /** Unit price with the chosen spec's extra prices. */
        public String priceWith(String spec) {
            return priceWith(finalPrice(), spec);
        }

        /** A unit price (the goods' or an activity's) with the chosen spec's extra prices. */
        public String priceWith(String unit, String spec) {
            BigDecimal p = new BigDecimal(unit);
            for (AttrValue v : chosen(spec)) {
                p = p.add(new BigDecimal(v.price));
            }
            return money(p);
        }

        /** Label of a spec, e.g. "颜色:黑色 内存:256G"; "" without one. */
        public String attrText(String spec) {
            StringBuilder sb = new StringBuilder();
            for (AttrValue v : chosen(spec)) {
                for (Attr a : shuxing) {
                    if (a.values.contains(v)) {
                        sb.append(sb.length() == 0 ? "" : " ").append(a.name).append(':').append(v.label);
                    }
                }
            }
            return sb.toString();
        }
    }

    /** A picture with an optional ad id (home banner, activity tiles). */
    public static class Ad {
        public String ad_id = "";
        public String image;
    }

    public static class Tiles {
        public List<Ad> zhibo = new ArrayList<>();
        public List<Ad> huodong = new ArrayList<>();
    }

    public static class MenuItem {
        public int id;
        public String name;
        public String img;
    }

    public static class Menu {
        public String logo;
        public List<MenuItem> cate_arr = new ArrayList<>();
    }

    public static class Article {
        public int article_id;
        public int cat_id;
        public String title;
        public String content;
        public int add_days;
        public long add_time;
    }

    public static class Live {
        public int id;
        public int user_id;
        public int supplier_id;
        public String live_title;
        /** 1 = on air */
        public int live_status;
        public String cover;
        public int online_count;
        public String streamKey;
        public List<Integer> goods = new ArrayList<>();
    }

    public static class Cart {
        public int rec_id;
        public int user_id;
        public int goods_id;
        public int number;
        /** chosen attribute value ids "12,34" */
        public String spec = "";
        /** 0 cart / buy now; rows made by an activity's buy: 4 points, 6 pre-sale, 8 bargain, 9 group */
        public int flow_type;
        /** the activity (pre-sale, bargain, group) or points goods the row was bought through */
        public int act_id;
        /** unit price set by the activity; null = the goods' price for the spec */
        public String price;
    }

    public static class Order {
        public int order_id;
        public int user_id;
        /** 1 unpaid, 2 paid, 3 shipped, 4 received, 6 done, 7 cancelled */
        public int order_status;
        /** from the cart row: 0 normal, 4 points, 6 pre-sale, 8 bargain, 9 group; act_id its activity */
        public int flow_type;
        public int act_id;
        /** flow 9: the group and its size */
        public int pt_id;
        public int level;
        public int supplier_id;
        /** 1 WeChat, 2 Alipay, 3 balance */
        public int pay_id;
        /** 1 = holds flash-sale goods (goods leixin "1" when bought) */
        public int is_seckill;
        public String invoice_no = "";
        public String shipping_name = "";
        public String postscript = "";
        public String goods_amount = "";
        public String shipping_fee = "0.00";
        /** coupon discount and the coupon used (0 = none) */
        public String bonus = "0.00";
        public int bonus_id;
        /** pre-sale: the deposit, all that is paid now */
        public String dj = "";
        /** points paid (flow 4) */
        public int integral;
        public String consignee = "";
        public String mobile = "";
        /** region codes */
        public String province = "";
        public String city = "";
        public String district = "";
        public String address = "";
        public List<OrderGoods> goods = new ArrayList<>();
        public int add_days;
        public long add_time;
        public long pay_time;
        public long shipping_time;
    }

    public List<User> users = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Brand> brands = new ArrayList<>();
    public List<Shop> shops = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Ad> banners = new ArrayList<>();
    public Tiles tiles = new Tiles();
    public Menu menu = new Menu();
    public List<Article> articles = new ArrayList<>();
    public List<Live> live = new ArrayList<>();
    public List<Cart> carts = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();

    /** token -> user_id */
    public final Map<String, Integer> tokens = new HashMap<>();
    /** phone -> last SMS code sent to it */
    public final Map<String, String> codes = new HashMap<>();
    /** image path -> uploaded bytes */
    public final Map<String, byte[]> uploads = new HashMap<>();
    private int seq = 1000;

    /** Reads the seed file (system property mallstub.data, default stubs/data/shop.json). */
    static Db load() {
        String file = System.getProperty("mallstub.data", "stubs/data/shop.json");
        try (Reader r = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            Db db = new Gson().fromJson(r, Db.class);
            long now = db.seedTime;
            for (Goods g : db.goods) {
                g.promote_end_date = g.promote_days > 0 ? now + g.promote_days * 86400L : 0;
            }
            for (Article a : db.articles) {
                a.add_time = now - a.add_days * 86400L;
            }
            db.settle(now);
            return db;
        } catch (IOException e) {
            throw new IllegalStateException("seed " + file + " not readable (run from the project folder)", e);
        }
    }

    public int newId() {
        return ++seq;
    }

    /** Keeps uploaded bytes; returns the image path that serves them. */
    public String store(byte[] bytes) {
        String path = "img/up/" + newId() + ".png";
        uploads.put(path, bytes);
        return path;
    }

    public static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public User user(int id) {
        for (User u : users) {
            if (u.user_id == id) {
                return u;
            }
        }
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) {
            if (u.mobile_phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The user of a session token, or null when the token is unknown. */
    public User userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : user(id);
    }

    /** A new session for the user; the token goes to the app as login data. */
    public String login(User u) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.user_id);
        return token;
    }

    public Category category(int id) {
        for (Category c : categories) {
            if (c.cat_id == id) {
                return c;
            }
        }
        return null;
    }

    public List<Category> children(int parentId) {
        List<Category> r = new ArrayList<>();
        for (Category c : categories) {
            if (c.parent_id == parentId) {
                r.add(c);
            }
        }
        return r;
    }

    /** Whether category {@code id} is {@code root} or below it. */
    public boolean inCategory(int id, int root) {
        for (int i = 0; i < 5 && id != 0; i++) {
            if (id == root) {
                return true;
            }
            Category c = category(id);
            id = c == null ? 0 : c.parent_id;
        }
        return false;
    }

    public Shop shop(int id) {
        for (Shop s : shops) {
            if (s.supplier_id == id) {
                return s;
            }
        }
        return null;
    }

    public Goods goods(int id) {
        for (Goods g : goods) {
            if (g.goods_id == id) {
                return g;
            }
        }
        return null;
    }

    // --- account, addresses, orders, money

    public static class Address {
        public int address_id;
        public int user_id;
        public String consignee;
        public String mobile;
        /** region codes of cz_list */
        public String province;
        public String city;
        public String district;
        public String address;
        public int is_default;
    }

    /** A region of cz_list: province -> citylist -> arealist. */
    public static class Region {
        public String code;
        public String name;
        public List<Region> citylist;
        public List<Region> arealist;
    }

    public static class CouponType {
        public int type_id;
        public String type_name;
        public String type_money;
        public String min_amount;
        public int supplier_id;
        /** valid until this many days after the start (negative: expired), from 30 days before that at most */
        public int days;
        public transient long use_start;
        public transient long use_end;
    }

    public static class Coupon {
        public int bonus_id;
        public int type_id;
        public int user_id;
        /** 1 = used by order_id */
        public int used;
        public int order_id;
    }

    public static class AgentRank {
        public String rank_id;
        public String rank_name;
        public String pay_money;
    }

    /** A goods line of an order. */
    public static class OrderGoods {
        public int rec_id;
        public int goods_id;
        public String goods_name = "";
        public String goods_attr = "";
        public String spec = "";
        public int number;
        /** unit price paid */
        public String price = "";
        /** the buyer's review of this line (0 = none) and the shop's reply to it */
        public int comment_id;
        public String reps_content = "";
    }

    /** A top-up (order_type 2) or agent level (3) order; only the provider's notify pays it. */
    public static class PayOrder {
        public int order_id;
        public int user_id;
        public int order_type;
        public String amount;
        /** 1 WeChat, 2 Alipay */
        public int payment_id;
        public String rank_id = "";
        /** the account record of a top-up */
        public int record_id;
        public boolean paid;
    }

    /** A top-up (process_type 0) or withdrawal (1) of account_log. */
    public static class AccountRecord {
        public int id;
        public int user_id;
        public int process_type;
        public String amount;
        public String payment = "";
        public String user_note = "";
        public String admin_note = "";
        /** 0 waiting (unpaid top-up, withdrawal in review), 1 done */
        public int status;
        public int add_days;
        public long add_time;
    }

    /** A move of balance or points (account_detail). */
    public static class MoneyLog {
        public int user_id;
        /** signed, e.g. "-299.00"; "" when only points moved */
        public String user_money = "";
        public int pay_points;
        public String change_desc;
        public int add_days;
        public long change_time;
    }

    public static class Message {
        public int id;
        public int user_id;
        /** 0 message, 1 complaint, 2 question, 3 after-sales */
        public int msg_type;
        public String msg_title;
        public String msg_content;
        public String re_msg_content = "";
        public int add_days;
        public long add_time;
        public long re_time;
    }

    /** An after-sales request. */
    public static class Back {
        public int back_id;
        public int order_id;
        /** the order goods line; 0 = the whole order */
        public int rec_id;
        public int user_id;
        /** 4 refund only, 1 return goods, 2 exchange */
        public int back_type;
        public String back_reason = "";
        public String postscript = "";
        public List<String> images = new ArrayList<>();
        /** 0 approved, awaiting the buyer's courier; 1 in review; 2 goods sent back; 3 done; 4 cancelled */
        public int status;
        public String supplier_note = "";
        public String shipping_name = "";
        public String invoice_no = "";
        public int add_days;
        public long add_time;
    }

    /** Courier tracking of an invoice number, newest row first. */
    public static class Track {
        public String invoice_no;
        public String state;
        public List<TrackRow> rows = new ArrayList<>();
    }

    public static class TrackRow {
        public String context;
        public int hours_ago;
        public long time;
    }

    /** Who invited whom. */
    public static class Referral {
        public int user_id;
        public int parent_id;
    }

    /** A commission to user_id from an order of a member level 1-3 below. */
    public static class TjOrder {
        public int user_id;
        public int level;
        public String order_sn;
        public String money;
        public String point;
        public String is_separate;
    }

    public List<Address> addresses = new ArrayList<>();
    public List<Region> regions = new ArrayList<>();
    public List<CouponType> coupon_types = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<AgentRank> agent_ranks = new ArrayList<>();
    public List<PayOrder> pay_orders = new ArrayList<>();
    public List<AccountRecord> account_records = new ArrayList<>();
    public List<MoneyLog> money_logs = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Back> backs = new ArrayList<>();
    public List<Track> tracking = new ArrayList<>();
    public List<String> couriers = new ArrayList<>();
    public List<Referral> referrals = new ArrayList<>();
    public List<TjOrder> tj_orders = new ArrayList<>();
    public String tj_rules = "";
    /** rec ids of buy-now cart rows (not shown in the cart) */
    public final transient Set<Integer> quick = new HashSet<>();

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public static String date(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time * 1000));
    }

    /** Seed times (days before the start) to unix seconds; order lines and amounts filled in. */
    void settle(long now) {
        for (CouponType t : coupon_types) {
            t.use_end = now + t.days * 86400L;
            t.use_start = Math.min(now - 86400L, t.use_end - 30 * 86400L);
        }
        for (Order o : orders) {
            o.add_time = now - o.add_days * 86400L - 3600;
            if (o.order_status >= 2 && o.order_status != 7) {
                o.pay_time = o.add_time + 600;
            }
            if (o.order_status >= 3 && o.order_status != 7) {
                o.shipping_time = o.add_time + 86400;
            }
            BigDecimal sum = BigDecimal.ZERO;
            for (OrderGoods og : o.goods) {
                Goods g = goods(og.goods_id);
                if (g != null && og.goods_name.isEmpty()) {
                    og.goods_name = g.goods_name;
                    og.goods_attr = g.attrText(og.spec);
                }
                if (og.price.isEmpty() && g != null) {
                    og.price = g.priceWith(og.spec);
                }
                sum = sum.add(new BigDecimal(og.price).multiply(BigDecimal.valueOf(og.number)));
            }
            if (o.goods_amount.isEmpty()) {
                o.goods_amount = money(sum);
            }
            Address a = defaultAddress(o.user_id);
            if (o.consignee.isEmpty() && a != null) {
                shipTo(o, a);
            }
        }
        for (AccountRecord r : account_records) {
            r.add_time = now - r.add_days * 86400L;
        }
        for (MoneyLog l : money_logs) {
            l.change_time = now - l.add_days * 86400L;
        }
        for (Message m : messages) {
            m.add_time = now - m.add_days * 86400L;
            m.re_time = m.re_msg_content.isEmpty() ? 0 : m.add_time + 7200;
        }
        for (Back b : backs) {
            b.add_time = now - b.add_days * 86400L;
        }
        for (Track t : tracking) {
            for (TrackRow r : t.rows) {
                r.time = now - r.hours_ago * 3600L;
            }
        }
    }

    public Address address(int userId, int addressId) {
        for (Address a : addresses) {
            if (a.user_id == userId && a.address_id == addressId) {
                return a;
            }
        }
        return null;
    }

    /** The user's default address, else the first one, else null. */
    public Address defaultAddress(int userId) {
        Address first = null;
        for (Address a : addresses) {
            if (a.user_id == userId) {
                if (a.is_default == 1) {
                    return a;
                }
                first = first == null ? a : first;
            }
        }
        return first;
    }

    /** Name of a province, city or district code; "" when unknown. */
    public String regionName(String code) {
        for (Region p : regions) {
            if (p.code.equals(code)) {
                return p.name;
            }
            for (Region c : p.citylist) {
                if (c.code.equals(code)) {
                    return c.name;
                }
                for (Region d : c.arealist) {
                    if (d.code.equals(code)) {
                        return d.name;
                    }
                }
            }
        }
        return "";
    }

    /** The order's delivery address becomes a copy of a. */
    public void shipTo(Order o, Address a) {
        o.consignee = a.consignee;
        o.mobile = a.mobile;
        o.province = a.province;
        o.city = a.city;
        o.district = a.district;
        o.address = a.address;
    }

    public CouponType couponType(int typeId) {
        for (CouponType t : coupon_types) {
            if (t.type_id == typeId) {
                return t;
            }
        }
        return null;
    }

    /** Whether an unused coupon can pay part of a shop's goods amount now. */
    public boolean usable(Coupon b, int supplierId, BigDecimal amount) {
        CouponType t = couponType(b.type_id);
        long now = now();
        return b.used == 0 && t != null && t.supplier_id == supplierId && t.use_start <= now && now <= t.use_end
                && amount.compareTo(new BigDecimal(t.min_amount)) >= 0;
    }

    public Order order(int orderId) {
        for (Order o : orders) {
            if (o.order_id == orderId) {
                return o;
            }
        }
        return null;
    }

    /** Order number shown to the user: date of the order and its id. */
    public String sn(Order o) {
        return date(o.add_time, "yyyyMMdd") + String.format("%06d", o.order_id);
    }

    /** What is due: goods + shipping - coupon; a pre-sale order's deposit. */
    public static BigDecimal due(Order o) {
        if (!o.dj.isEmpty()) {
            return new BigDecimal(o.dj);
        }
        return new BigDecimal(o.goods_amount).add(new BigDecimal(o.shipping_fee)).subtract(new BigDecimal(o.bonus));
    }

    public AgentRank agentRank(String rankId) {
        for (AgentRank r : agent_ranks) {
            if (r.rank_id.trim().equals(rankId.trim())) {
                return r;
            }
        }
        return null;
    }

    public PayOrder payOrder(int orderId) {
        for (PayOrder p : pay_orders) {
            if (p.order_id == orderId) {
                return p;
            }
        }
        return null;
    }

    /** Changes the user's balance by delta and logs it. */
    public void moneyMove(User u, BigDecimal delta, String desc) {
        u.user_money = money(new BigDecimal(u.user_money).add(delta));
        MoneyLog l = new MoneyLog();
        l.user_id = u.user_id;
        l.user_money = (delta.signum() >= 0 ? "+" : "") + money(delta);
        l.change_desc = desc;
        l.change_time = now();
        money_logs.add(l);
    }

    /** Changes the user's points by delta and logs it. */
    public void pointsMove(User u, int delta, String desc) {
        u.pay_points += delta;
        MoneyLog l = new MoneyLog();
        l.user_id = u.user_id;
        l.pay_points = delta;
        l.change_desc = desc;
        l.change_time = now();
        money_logs.add(l);
    }

    /** A payment result arrived: a goods order becomes paid; a top-up credits, an agent order ranks. */
    public boolean paid(int orderId) {
        Order o = order(orderId);
        if (o != null) {
            if (o.order_status != 1) {
                return false;
            }
            o.order_status = 2;
            o.pay_time = now();
            return true;
        }
        PayOrder p = payOrder(orderId);
        if (p == null || p.paid) {
            return false;
        }
        p.paid = true;
        User u = user(p.user_id);
        if (p.order_type == 2) {
            moneyMove(u, new BigDecimal(p.amount), "在线充值");
            for (AccountRecord r : account_records) {
                if (r.id == p.record_id) {
                    r.status = 1;
                }
            }
        } else {
            u.rank_name = agentRank(p.rank_id).rank_name;
        }
        return true;
    }


    // --- catalog, promotions, live

    public static class Comment {
        public int comment_id;
        public int goods_id;
        public int user_id;
        public String content = "";
        public int comment_rank;
        public String guige = "";
        public int hide_username;
        /** image paths */
        public List<String> images = new ArrayList<>();
        public int add_days;
        /** unix seconds; 0 = add_days before the seed time */
        public long add_time;
    }

    public static class ArticleCat {
        public int cat_id;
        public String cat_name;
    }

    /** Member price of a rank: discount percent of the goods price. */
    public static class MemberRank {
        public String rank_name;
        public int discount;
    }

    /** A goods in a user's favourites. */
    public static class Collect {
        public int rec_id;
        public int user_id;
        public int goods_id;
    }

    /** A shop a user follows. */
    public static class Follow {
        public int id;
        public int user_id;
        public int supplier_id;
    }

    public static class PreSale {
        public int act_id;
        public int goods_id;
        public String act_name;
        public String deposit;
        /** the pre-sale price */
        public String price;
        public int days;
    }

    public static class Pintuan {
        public int act_id;
        public int goods_id;
        public String act_name;
        /** group price */
        public String price;
        /** group size */
        public int amount;
        public int virtual_sold;
        public int days;
    }

    public static class Cut {
        public int act_id;
        public int goods_id;
        public String act_name;
        /** floor price */
        public String low_price;
        public int days;
    }

    /** A goods of the points shop. */
    public static class Exchange {
        public int goods_id;
        public int exchange_integral;
        public int click_count;
        public int update_days;
    }

    /** A helper's cut of a bargain. */
    public static class Bid {
        public int user_id;
        public String price;
        public int hours_ago;
        public long time;
    }

    /** A user's bargain on a cut activity: starts at the goods price, each bid lowers it. */
    public static class Bargain {
        public int id;
        public int act_id;
        public int user_id;
        public List<Bid> bids = new ArrayList<>();
    }

    public List<Comment> comments = new ArrayList<>();
    public List<ArticleCat> article_cats = new ArrayList<>();
    public String fuwu = "";
    public List<String> hot = new ArrayList<>();
    public List<MemberRank> member_ranks = new ArrayList<>();
    public List<Collect> collects = new ArrayList<>();
    public List<Follow> follows = new ArrayList<>();
    public List<PreSale> pre_sale = new ArrayList<>();
    public List<Pintuan> pintuan = new ArrayList<>();
    public List<Cut> cut = new ArrayList<>();
    public List<Exchange> exchange = new ArrayList<>();
    public List<Bargain> bargains = new ArrayList<>();

    /** unix seconds of the load; the seed's relative times count from it */
    public final transient long seedTime = now();
    /** group pt_id -> when it was first seen (its start) */
    public final transient Map<Integer, Long> ptStart = new HashMap<>();

    public long afterSeed(int days) {
        return seedTime + days * 86400L;
    }

    public long time(Comment m) {
        return m.add_time != 0 ? m.add_time : seedTime - m.add_days * 86400L;
    }

    public long time(Bid b) {
        return b.time != 0 ? b.time : seedTime - b.hours_ago * 3600L;
    }

    public List<Goods> shopGoods(int supplierId) {
        List<Goods> r = new ArrayList<>();
        for (Goods g : goods) {
            if (g.supplier_id == supplierId) {
                r.add(g);
            }
        }
        return r;
    }

    public List<Comment> commentsOf(int goodsId) {
        List<Comment> r = new ArrayList<>();
        for (Comment m : comments) {
            if (m.goods_id == goodsId) {
                r.add(m);
            }
        }
        r.sort((a, b) -> Long.compare(time(b), time(a)));
        return r;
    }

    /** The articles of a category, newest first. */
    public List<Article> articlesOf(int catId) {
        List<Article> r = new ArrayList<>();
        for (Article a : articles) {
            if (a.cat_id == catId) {
                r.add(a);
            }
        }
        r.sort((a, b) -> Long.compare(b.add_time, a.add_time));
        return r;
    }

    public Collect collect(int userId, int goodsId) {
        for (Collect k : collects) {
            if (k.user_id == userId && k.goods_id == goodsId) {
                return k;
            }
        }
        return null;
    }

    public Follow follow(int userId, int supplierId) {
        for (Follow f : follows) {
            if (f.user_id == userId && f.supplier_id == supplierId) {
                return f;
            }
        }
        return null;
    }

    public int fans(int supplierId) {
        int n = 0;
        for (Follow f : follows) {
            if (f.supplier_id == supplierId) {
                n++;
            }
        }
        return n;
    }

    public PreSale preSale(int actId) {
        for (PreSale p : pre_sale) {
            if (p.act_id == actId) {
                return p;
            }
        }
        return null;
    }

    /** The running pre-sale of a goods, or null. */
    public PreSale preSaleOf(int goodsId) {
        for (PreSale p : pre_sale) {
            if (p.goods_id == goodsId && afterSeed(p.days) > now()) {
                return p;
            }
        }
        return null;
    }

    public Pintuan pintuan(int actId) {
        for (Pintuan p : pintuan) {
            if (p.act_id == actId) {
                return p;
            }
        }
        return null;
    }

    public Cut cut(int actId) {
        for (Cut k : cut) {
            if (k.act_id == actId) {
                return k;
            }
        }
        return null;
    }

    public Exchange exchange(int goodsId) {
        for (Exchange e : exchange) {
            if (e.goods_id == goodsId) {
                return e;
            }
        }
        return null;
    }

    public Bargain bargain(int actId, int userId) {
        for (Bargain b : bargains) {
            if (b.act_id == actId && b.user_id == userId) {
                return b;
            }
        }
        return null;
    }

    /** The members of a group: its paid, not cancelled flow-9 orders (not bought alone), the opener first. */
    public List<Order> groupMembers(int ptId) {
        List<Order> r = new ArrayList<>();
        for (Order o : orders) {
            if (o.flow_type == 9 && ptId > 0 && o.pt_id == ptId && o.level != 1 && o.order_status >= 2 && o.order_status != 7) {
                r.add(o);
            }
        }
        r.sort((a, b) -> Integer.compare(a.order_id, b.order_id));
        return r;
    }

    /** Unix seconds the group started (first seen with a member). */
    public long groupStart(int ptId) {
        return ptStart.computeIfAbsent(ptId, k -> now());
    }

    /** The user's live order of an activity (flow type and act id), or null. */
    public Order activityOrder(int userId, int flowType, int actId) {
        for (Order o : orders) {
            if (o.user_id == userId && o.flow_type == flowType && o.act_id == actId && o.order_status != 7) {
                return o;
            }
        }
        return null;
    }

    /** A cart row for an activity's buy; its rec_id goes to flow.php checkout. */
    public Cart activityRow(User u, Goods g, int number, String spec, int flowType, int actId, String price) {
        Cart row = new Cart();
        row.rec_id = newId();
        row.user_id = u.user_id;
        row.goods_id = g.goods_id;
        row.number = number;
        row.spec = spec;
        row.flow_type = flowType;
        row.act_id = actId;
        row.price = price;
        carts.add(row);
        return row;
    }

    public Live liveOf(int userId) {
        for (Live l : live) {
            if (l.user_id == userId) {
                return l;
            }
        }
        return null;
    }
}
