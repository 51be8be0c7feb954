// Stand-in for the shop backend's categorys.php (category tab).
package mallstub;

import java.util.ArrayList;
import java.util.List;

public class CategorysApi extends Api {

    /** pid "" = first level-1 category; else the level-1 category pid: its banner and levels 2 and 3. */
    public Object noAct(Call c) {
        List<Db.Category> first = c.db.children(0);
        if (first.isEmpty()) {
            throw new Fail("暂无分类");
        }
        Db.Category top = c.str("pid").isEmpty() ? first.get(0) : c.db.category(c.intp("pid", -1));
        if (top == null) {
            throw new Fail("分类不存在");
        }
        List<Object> firstNav = new ArrayList<>();
        for (Db.Category f : first) {
            firstNav.add(map("cat_id", f.cat_id, "cat_name", f.cat_name));
        }
        List<Object> second = new ArrayList<>();
        for (Db.Category s : c.db.children(top.cat_id)) {
            List<Object> third = new ArrayList<>();
            for (Db.Category t : c.db.children(s.cat_id)) {
                third.add(map("cat_id", t.cat_id, "cat_name", t.cat_name, "type_img", c.img(t.img)));
            }
            second.add(map("cat_id", s.cat_id, "cat_name", s.cat_name, "third_nav", third));
        }
        return map("first_nav", firstNav, "banner", c.img("img/cat/banner" + top.cat_id + ".png"), "second_nav", second);
    }
}
