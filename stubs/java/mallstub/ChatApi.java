// Stand-in for the shop backend's chat.php and for the customer-service web chat page it leads to.
package mallstub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ChatApi extends Api {

    /**
     * Who chats with whom: the user, the shop (type 1: the goods' shop, with the goods card; type 2:
     * shop id; else the mall's own service) and its service group.
     */
    public Object noAct(Call c) {
        Db.User u = c.user();
        int type = c.intp("type", 1);
        Db.Goods g = type == 1 ? c.db.goods(c.intp("id", 0)) : null;
        if (type == 1 && g == null) {
            throw new Fail("商品不存在");
        }
        Db.Shop shop = g != null ? c.db.shop(g.supplier_id) : type == 2 ? c.db.shop(c.intp("id", 0)) : null;
        if (type == 2 && shop == null) {
            throw new Fail("店铺不存在");
        }
        Object goods = g == null ? null : map("goods_id", String.valueOf(g.goods_id), "goods_name", g.goods_name,
                "goods_brief", g.goods_brief, "goods_thumb", c.img(g.thumb()), "shop_price", g.finalPrice(),
                "url", "http://127.0.0.1:" + c.port + "/mallapi/goods.php?act=index&id=" + g.goods_id);
        return map("user", map("user_id", String.valueOf(u.user_id), "user_name", u.user_name,
                        "headimg", c.img(u.headimg)),
                "business_id", String.valueOf(shop == null ? 0 : shop.supplier_id),
                "groupid", String.valueOf(type), "goods", goods);
    }

    /**
     * The chat page (GET /service/index/index/home?visiter_id=..&visiter_name=..&avatar=..
     * &business_id=..&groupid=..[&product=json]): who is chatting with which service, the goods
     * card, a box to type into (shown on the page only) and a picture upload.
     */
    static String page(String rawQuery, Db db) {
        Map<String, String> q = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
            }
        }
        Db.Shop shop = db.shop(parse(q.get("business_id")));
        String service = shop == null ? "商城客服" : shop.shop_name + " 客服";
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">")
                .append("<title>在线客服</title><body style=\"font-family:sans-serif;margin:0\">")
                .append("<h3 style=\"background:#e53935;color:#fff;margin:0;padding:12px\">").append(esc(service))
                .append("</h3><p id=\"who\" style=\"padding:0 12px\"><img src=\"").append(esc(q.getOrDefault("avatar", "")))
                .append("\" width=\"32\" height=\"32\" alt=\"\"> ").append(esc(q.getOrDefault("visiter_name", "")))
                .append(" 正在与 ").append(esc(service)).append(" 对话</p>");
        String product = q.get("product");
        if (product != null && !product.isEmpty()) {
            try {
                JsonObject p = JsonParser.parseString(product).getAsJsonObject();
                sb.append("<div id=\"product\" style=\"margin:0 12px;padding:8px;border:1px solid #ddd\">")
                        .append("<img src=\"").append(esc(str(p, "img"))).append("\" width=\"48\" height=\"48\" alt=\"\"> ")
                        .append(esc(str(p, "title"))).append(" ¥").append(esc(str(p, "price"))).append("</div>");
            } catch (RuntimeException e) {
                // no goods card
            }
        }
        return sb.append("<div id=\"log\" style=\"padding:12px\"><p>").append(esc(service))
                .append("：您好，请问有什么可以帮您？</p></div>")
                .append("<form onsubmit=\"var m=document.getElementById('msg');if(m.value){var p=document.createElement('p');")
                .append("p.textContent='我：'+m.value;document.getElementById('log').appendChild(p);m.value='';}return false;\"")
                .append(" style=\"padding:12px\"><input id=\"msg\" placeholder=\"请输入消息\"> <button>发送</button> ")
                .append("<input type=\"file\" accept=\"image/*\"></form></body>").toString();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
