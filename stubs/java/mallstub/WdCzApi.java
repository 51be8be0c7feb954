// Stand-in for the shop backend's wd_cz.php (top-up and agent level orders, paid via payment/topay.php).
package mallstub;

import java.math.BigDecimal;

public class WdCzApi extends Api {

    /** A top-up order of amount (and its account record), to pay by WeChat (1) or Alipay (2). */
    public Object cz(Call c) {
        Db.User u = c.user();
        BigDecimal amount = UserApi.amount(c.str("amount"));
        if (amount == null || amount.signum() <= 0) {
            throw new Fail("请输入正确的充值金额");
        }
        int payment = payment(c);
        Db.AccountRecord r = new Db.AccountRecord();
        r.id = c.db.newId();
        r.user_id = u.user_id;
        r.amount = Db.money(amount);
        r.payment = payment == 1 ? "微信支付" : "支付宝";
        r.user_note = c.str("shuoming");
        r.add_time = Db.now();
        c.db.account_records.add(r);
        Db.PayOrder p = payOrder(c, u, 2, amount, payment);
        p.record_id = r.id;
        return map("order_id", String.valueOf(p.order_id));
    }

    /** An order for the agent level agent_id at its price. */
    public Object dl(Call c) {
        Db.User u = c.user();
        Db.AgentRank rank = c.db.agentRank(c.str("agent_id"));
        if (rank == null) {
            throw new Fail("请选择代理等级");
        }
        if (rank.rank_name.equals(u.rank_name)) {
            throw new Fail("您已是" + rank.rank_name);
        }
        Db.PayOrder p = payOrder(c, u, 3, new BigDecimal(rank.pay_money), payment(c));
        p.rank_id = rank.rank_id;
        return map("order_id", String.valueOf(p.order_id));
    }

    private static int payment(Call c) {
        int payment = c.intp("payment_id", 0);
        if (payment != 1 && payment != 2) {
            throw new Fail("请选择支付方式");
        }
        return payment;
    }

    private static Db.PayOrder payOrder(Call c, Db.User u, int type, BigDecimal amount, int payment) {
        Db.PayOrder p = new Db.PayOrder();
        p.order_id = c.db.newId();
        p.user_id = u.user_id;
        p.order_type = type;
        p.amount = Db.money(amount);
        p.payment_id = payment;
        c.db.pay_orders.add(p);
        return p;
    }
}
