// Stand-in for the shop backend's delivery.php (courier tracking of an order's invoice number).
package mallstub;

import java.util.ArrayList;
import java.util.List;

public class DeliveryApi extends Api {

    /** Tracking rows, newest first, of an invoice number of the user's orders. */
    public Object inquire(Call c) {
        Db.User u = c.user();
        String invoice = c.str("invoice_no");
        Db.Order o = null;
        for (Db.Order k : c.db.orders) {
            if (k.user_id == u.user_id && !invoice.isEmpty() && k.invoice_no.equals(invoice)) {
                o = k;
            }
        }
        if (o == null) {
            throw new Fail("暂无该运单的物流信息");
        }
        Db.Track track = null;
        for (Db.Track t : c.db.tracking) {
            if (t.invoice_no.equals(invoice)) {
                track = t;
            }
        }
        List<Object> rows = new ArrayList<>();
        if (track != null) {
            for (Db.TrackRow r : track.rows) {
                rows.add(map("context", r.context, "ftime", Db.date(r.time, "yyyy-MM-dd HH:mm:ss")));
            }
        } else {
            rows.add(map("context", "商家已发货，" + o.shipping_name + "等待揽收",
                    "ftime", Db.date(o.shipping_time, "yyyy-MM-dd HH:mm:ss")));
        }
        return map("address", "【收货地址】" + OrderApi.region(c, o),
                "state", track == null ? "已发货" : track.state, "shipping_fee", o.shipping_fee, "data", rows);
    }
}
