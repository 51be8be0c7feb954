// Stand-in for the shop backend's user.php (account, login, member centre).
package mallstub;

import java.security.SecureRandom;

public class UserApi extends Api {

    private static final SecureRandom RANDOM = new SecureRandom();

    static String phone(Call c) {
        String phone = c.str("mobile_phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        return phone;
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
        String password = c.str("password");
        if (password.length() < 6 || password.length() > 13) {
            throw new Fail("密码长度为6-13位");
        }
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
}
