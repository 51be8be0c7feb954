// Stand-in for the shop backend's livebroadcast.php (live rooms).
package mallstub;

import java.util.ArrayList;
import java.util.List;

public class LivebroadcastApi extends Api {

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
}
