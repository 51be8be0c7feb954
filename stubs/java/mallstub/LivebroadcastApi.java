// Stand-in for the shop backend's livebroadcast.php (live rooms).
package mallstub;

import java.util.ArrayList;
import java.util.List;

public class LivebroadcastApi extends Api {

    static final int PAGE_SIZE = 20;

    /** All rooms, those on air first; the play URLs point at this machine. */
    public Object ListStreams(Call c) {
        List<Object> on = new ArrayList<>();
        List<Object> off = new ArrayList<>();
        for (Db.Live l : c.db.live) {
            Db.Shop shop = c.db.shop(l.supplier_id);
            (l.live_status == 1 ? on : off).add(map("live_title", l.live_title, "live_status", l.live_status,
                    "cover", c.img(l.cover), "online_count", l.online_count,
                    "shop_name", shop == null ? "" : shop.shop_name, "shop_logo", shop == null ? "" : c.img(shop.shop_logo),
                    "RTMP", "rtmp://127.0.0.1/live/" + l.streamKey,
                    "HLS", "http://127.0.0.1/live/" + l.streamKey + ".m3u8",
                    "HDL", "http://127.0.0.1/live/" + l.streamKey + ".flv",
                    "streamKey", l.streamKey));
        }
        on.addAll(off);
        return on;
    }


    /** The logged-in user's room; refused when the user may not broadcast (has no room). */
    static Db.Live myRoom(Call c) {
        Db.Live l = c.db.liveOf(c.user().user_id);
        if (l == null) {
            throw new Fail("您还没有直播权限，请联系客服开通");
        }
        return l;
    }

    /** Push address and stream key of the user's room. */
    public Object publishDomain(Call c) {
        Db.Live l = myRoom(c);
        return map("publishDomain", "rtmp://127.0.0.1/live/" + l.streamKey, "streamKey", l.streamKey,
                "live_title", l.live_title, "cover", c.img(l.cover));
    }

    /** Stores the uploaded cover and the title (when given) on the user's room. */
    public Object UploadCover(Call c) {
        Db.Live l = myRoom(c);
        if (!c.str("live_title").isEmpty()) {
            l.live_title = c.str("live_title");
        }
        for (Call.Upload u : c.files.values()) {
            l.cover = u.path;
        }
        return ok("保存成功");
    }

    /** A room (by streamKey; none = the user's own): its goods, anchor, title and the chat login of the user. */
    public Object RoomGoodList(Call c) {
        Db.User u = c.user();
        Db.Live room = c.str("streamKey").isEmpty() ? c.db.liveOf(u.user_id) : null;
        for (Db.Live l : c.db.live) {
            if (l.streamKey.equals(c.str("streamKey"))) {
                room = l;
            }
        }
        if (room == null) {
            throw new Fail("直播间不存在");
        }
        Db.User anchor = c.db.user(room.user_id);
        Db.Shop shop = c.db.shop(room.supplier_id);
        List<Object> goods = new ArrayList<>();
        for (int id : room.goods) {
            Db.Goods g = c.db.goods(id);
            if (g != null) {
                goods.add(roomGoods(c, g));
            }
        }
        return map("goods_list", goods, "headimg", c.img(anchor != null ? anchor.headimg : shop == null ? "" : shop.shop_logo),
                "live_title", room.live_title, "qiniutoken", "stub-" + room.streamKey,
                "client_id", String.valueOf(u.user_id), "client_name", u.user_name, "room_id", String.valueOf(room.id));
    }

    private static Object roomGoods(Call c, Db.Goods g) {
        return map("goods_id", String.valueOf(g.goods_id), "goods_name", g.goods_name, "shop_price", g.finalPrice(),
                "goods_thumb", c.img(g.thumb()), "goods_number", String.valueOf(g.goods_number),
                "sales_volume", String.valueOf(g.salenum));
    }

    /** Goods for a room: search_type 1 = name has the keywords, 2 = the comma ids in their order; 20 a page. */
    public Object SearchGoods(Call c) {
        c.user();
        List<Db.Goods> found = new ArrayList<>();
        if ("2".equals(c.str("search_type"))) {
            for (String id : c.str("keywords").split(",")) {
                Db.Goods g = c.db.goods(intOf(id));
                if (g != null && !found.contains(g)) {
                    found.add(g);
                }
            }
        } else {
            String words = c.str("keywords").toLowerCase();
            for (Db.Goods g : c.db.goods) {
                if (g.goods_name.toLowerCase().contains(words)) {
                    found.add(g);
                }
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Db.Goods g : page(found, c.page(), PAGE_SIZE)) {
            rows.add(roomGoods(c, g));
        }
        return map("page", c.page() + 1, "page_count", pages(found.size(), PAGE_SIZE), "goods_list", rows);
    }

    /** Sets the goods of the user's room (comma ids, in order). */
    public Object SubmitGoods(Call c) {
        Db.Live l = myRoom(c);
        List<Integer> ids = new ArrayList<>();
        for (String id : c.str("goods_id").split(",")) {
            Db.Goods g = c.db.goods(intOf(id));
            if (g != null && !ids.contains(g.goods_id)) {
                ids.add(g.goods_id);
            }
        }
        l.goods = ids;
        return ok("提交成功");
    }
}
