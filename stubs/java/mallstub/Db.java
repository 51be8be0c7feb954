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
}
