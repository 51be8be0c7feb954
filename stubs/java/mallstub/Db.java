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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
            return !promote_price.isEmpty() && promote_end_date > System.currentTimeMillis() / 1000;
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
            BigDecimal p = new BigDecimal(finalPrice());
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
            long now = System.currentTimeMillis() / 1000;
            for (Goods g : db.goods) {
                g.promote_end_date = g.promote_days > 0 ? now + g.promote_days * 86400L : 0;
            }
            for (Article a : db.articles) {
                a.add_time = now - a.add_days * 86400L;
            }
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
    public final transient long seedTime = System.currentTimeMillis() / 1000;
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
            if (p.goods_id == goodsId && afterSeed(p.days) > System.currentTimeMillis() / 1000) {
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
        return ptStart.computeIfAbsent(ptId, k -> System.currentTimeMillis() / 1000);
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
