// Stand-in for the shop backend's gonggao.php (news, notices, service agreement).
package mallstub;

import java.util.ArrayList;
import java.util.List;

public class GonggaoApi extends Api {

    public Object cat_list(Call c) {
        List<Object> r = new ArrayList<>();
        for (Db.ArticleCat k : c.db.article_cats) {
            r.add(map("cat_id", String.valueOf(k.cat_id), "cat_name", k.cat_name));
        }
        return r;
    }

    /** The articles of a category, newest first. */
    public Object art_list(Call c) {
        List<Object> r = new ArrayList<>();
        for (Db.Article a : c.db.articlesOf(c.intp("id", -1))) {
            r.add(map("article_id", String.valueOf(a.article_id), "title", a.title, "add_time", String.valueOf(a.add_time)));
        }
        return r;
    }

    public Object info(Call c) {
        int id = c.intp("id", -1);
        for (Db.Article a : c.db.articles) {
            if (a.article_id == id) {
                return map("title", a.title, "content", a.content);
            }
        }
        throw new Fail("文章不存在");
    }

    /** The service agreement (an HTML fragment). */
    public Object fuwu(Call c) {
        return c.db.fuwu;
    }
}
