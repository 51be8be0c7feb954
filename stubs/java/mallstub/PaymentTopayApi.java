// Stand-in for the shop backend's payment/topay.php (starts the payment of an order by its stored method).
package mallstub;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * order_type 1: goods orders (order_id, or the comma list that flow.php done gave for several
 * shops); 2 top-up, 3 agent level. WeChat (1) gets the SDK's request object, Alipay (2) its
 * order string; these only start a payment, which stays unpaid until the provider's notify
 * ({@link MallServer#paid}). Balance (3) pays the goods orders at once.
 */
public class PaymentTopayApi extends Api {

    public Object noAct(Call c) {
        Db.User u = c.user();
        String type = c.str("order_type");
        if ("2".equals(type) || "3".equals(type)) {
            Db.PayOrder p = c.db.payOrder(c.intp("order_id", 0));
            if (p == null || p.user_id != u.user_id || !type.equals(String.valueOf(p.order_type))) {
                throw new Fail("订单不存在");
            }
            if (p.paid) {
                throw new Fail("该订单已支付");
            }
            String subject = p.order_type == 2 ? "余额充值" : "购买" + c.db.agentRank(p.rank_id).rank_name;
            return start(p.payment_id, String.valueOf(p.order_id), new BigDecimal(p.amount), subject);
        }
        if (!"1".equals(type)) {
            throw new Fail("订单类型错误");
        }
        List<Db.Order> orders = new ArrayList<>();
        BigDecimal due = BigDecimal.ZERO;
        for (String id : c.str("order_id").split(",")) {
            Db.Order o = c.db.order(intOf(id));
            if (o == null || o.user_id != u.user_id) {
                throw new Fail("订单不存在");
            }
            if (o.order_status == 7) {
                throw new Fail("订单已取消，无法支付");
            }
            if (o.order_status != 1) {
                throw new Fail("该订单已支付");
            }
            if (!orders.isEmpty() && orders.get(0).pay_id != o.pay_id) {
                throw new Fail("订单支付方式不一致");
            }
            orders.add(o);
            due = due.add(Db.due(o));
        }
        int payId = orders.get(0).pay_id;
        if (payId != 3) {
            return start(payId, c.str("order_id"), due, "订单" + c.db.sn(orders.get(0)));
        }
        if (due.compareTo(new BigDecimal(u.user_money)) > 0) {
            throw new Fail("余额不足，请充值后再支付");
        }
        for (Db.Order o : orders) {
            c.db.moneyMove(u, Db.due(o).negate(), "支付订单 " + c.db.sn(o));
            c.db.paid(o.order_id);
        }
        return ok("支付成功");
    }

    /** WeChat: the app_response for the SDK; Alipay: the order string for the SDK. Placeholder keys. */
    static Object start(int payment, String outTradeNo, BigDecimal amount, String subject) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String time = String.valueOf(Db.now());
        if (payment == 1) {
            return map("app_response", map("appid", "YOUR_WX_APP_ID", "partnerid", "1900000000",
                    "prepayid", "wx" + time + outTradeNo.replace(",", ""), "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", time, "sign", nonce.substring(0, 16).toUpperCase()));
        }
        if (payment != 2) {
            throw new Fail("请选择支付方式");
        }
        String biz = "{\"out_trade_no\":\"" + outTradeNo + "\",\"total_amount\":\"" + Db.money(amount)
                + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        return "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=" + enc(Db.date(Db.now(), "yyyy-MM-dd HH:mm:ss")) + "&version=1.0&sign="
                + enc(nonce);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
