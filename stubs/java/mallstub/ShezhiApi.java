// Stand-in for the shop backend's shezhi.php (profile, password, avatar, addresses, regions).
package mallstub;

import java.util.ArrayList;
import java.util.List;

public class ShezhiApi extends Api {

    /** type show: name, birthday, sex; type submit: saves them. */
    public Object jbinfo(Call c) {
        Db.User u = c.user();
        if (!"submit".equals(c.str("type"))) {
            return map("user_name", u.user_name, "birthday", u.birthday, "sex", u.sex);
        }
        String name = c.str("user_name");
        if (name.isEmpty()) {
            throw new Fail("请输入昵称");
        }
        for (Db.User other : c.db.users) {
            if (other != u && (other.user_name.equals(name) || other.mobile_phone.equals(name))) {
                throw new Fail("该昵称已被使用");
            }
        }
        String birthday = c.str("birthday");
        if (!birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            throw new Fail("生日格式不正确");
        }
        u.user_name = name;
        u.birthday = birthday;
        u.sex = c.str("sex");
        return ok("保存成功");
    }

    public Object password(Call c) {
        Db.User u = c.user();
        String password = UserApi.password(c, "new_password");
        if (!password.equals(c.str("qr_password"))) {
            throw new Fail("两次输入的密码不一致");
        }
        u.password = password;
        return ok("密码修改成功");
    }

    /** The uploaded image becomes the avatar that user_center serves. */
    public Object headimg_sc(Call c) {
        Db.User u = c.user();
        if (c.files.isEmpty()) {
            throw new Fail("请选择头像图片");
        }
        u.headimg = c.files.values().iterator().next().path;
        return ok("头像修改成功");
    }

    /** The user's addresses, the default first; region names. */
    public Object address_list(Call c) {
        Db.User u = c.user();
        List<Object> list = new ArrayList<>();
        for (Db.Address a : c.db.addresses) {
            if (a.user_id == u.user_id) {
                Object row = map("address_id", String.valueOf(a.address_id), "consignee", a.consignee,
                        "mobile", a.mobile, "province", c.db.regionName(a.province), "city", c.db.regionName(a.city),
                        "district", c.db.regionName(a.district), "address", a.address, "default", a.is_default);
                if (a.is_default == 1) {
                    list.add(0, row);
                } else {
                    list.add(row);
                }
            }
        }
        return list;
    }

    public Object add_address(Call c) {
        Db.User u = c.user();
        Db.Address a = new Db.Address();
        a.address_id = c.db.newId();
        a.user_id = u.user_id;
        fill(c, a);
        c.db.addresses.add(a);
        if (a.is_default == 1 || c.db.defaultAddress(u.user_id) == a) {
            makeDefault(c.db, a);
        }
        return ok("添加成功");
    }

    /** type show: the address with region codes and names; type submit: saves it. */
    public Object edit_address(Call c) {
        Db.User u = c.user();
        Db.Address a = c.db.address(u.user_id, c.intp("address_id", 0));
        if (a == null) {
            throw new Fail("地址不存在");
        }
        if (!"submit".equals(c.str("type"))) {
            return map("consignee", map("consignee", a.consignee, "mobile", a.mobile, "province", a.province,
                    "city", a.city, "district", a.district, "province_address", c.db.regionName(a.province),
                    "city_address", c.db.regionName(a.city), "district_address", c.db.regionName(a.district),
                    "address", a.address), "default", a.is_default);
        }
        boolean wasDefault = a.is_default == 1;
        fill(c, a);
        if (a.is_default == 1) {
            makeDefault(c.db, a);
        } else if (wasDefault) {
            a.is_default = 0;
            nextDefault(c.db, u.user_id);
        }
        return ok("修改成功");
    }

    public Object del_address(Call c) {
        Db.User u = c.user();
        Db.Address a = c.db.address(u.user_id, c.intp("address_id", 0));
        if (a == null) {
            throw new Fail("地址不存在");
        }
        c.db.addresses.remove(a);
        if (a.is_default == 1) {
            nextDefault(c.db, u.user_id);
        }
        return ok("删除成功");
    }

    /** Region tree: provinces, their cities, their districts. */
    public Object cz_list(Call c) {
        c.user();
        return c.db.regions;
    }

    private static void fill(Call c, Db.Address a) {
        String consignee = c.str("consignee");
        String mobile = c.str("mobile");
        String address = c.str("address");
        if (consignee.isEmpty()) {
            throw new Fail("请输入收货人姓名");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        if (!inRegion(c.db, c.str("province"), c.str("city"), c.str("district"))) {
            throw new Fail("请选择所在地区");
        }
        if (address.isEmpty()) {
            throw new Fail("请输入详细地址");
        }
        a.consignee = consignee;
        a.mobile = mobile;
        a.province = c.str("province");
        a.city = c.str("city");
        a.district = c.str("district");
        a.address = address;
        a.is_default = "1".equals(c.str("default")) ? 1 : 0;
    }

    /** Whether the district lies in the city and the city in the province. */
    private static boolean inRegion(Db db, String province, String city, String district) {
        for (Db.Region p : db.regions) {
            if (p.code.equals(province)) {
                for (Db.Region k : p.citylist) {
                    if (k.code.equals(city)) {
                        for (Db.Region d : k.arealist) {
                            if (d.code.equals(district)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    private static void makeDefault(Db db, Db.Address a) {
        for (Db.Address other : db.addresses) {
            if (other.user_id == a.user_id) {
                other.is_default = other == a ? 1 : 0;
            }
        }
    }

    /** After the default left: the user's first address becomes the default. */
    private static void nextDefault(Db db, int userId) {
        Db.Address first = db.defaultAddress(userId);
        if (first != null) {
            makeDefault(db, first);
        }
    }
}
