// Stand-in for the shop backend's plun.php (goods reviews, spec price).
package mallstub;

import java.util.ArrayList;
import java.util.List;

public class PlunApi extends Api {

    static final int PAGE_SIZE = 10;

    /** Reviews of a goods, newest first, 10 a page. */
    public Object list(Call c) {
        Db.Goods g = GoodsApi.goods(c, "id");
        List<Object> rows = new ArrayList<>();
        for (Db.Comment m : c.db.commentsOf(g.goods_id)) {
            List<Object> images = new ArrayList<>();
            for (String path : m.images) {
                images.add(map("scalar", c.img(path)));
            }
            rows.add(map("user_name", GoodsApi.reviewer(c, m), "headimg", GoodsApi.reviewerHead(c, m),
                    "guige", m.guige, "buy_time", GoodsApi.date(c.db.time(m)), "content", m.content,
                    "comment_rank", String.valueOf(m.comment_rank), "images", images));
        }
        return GoodsApi.paged(rows, c.page(), PAGE_SIZE);
    }

    /** Price (with the chosen values' extra prices), stock and label of a spec. */
    public Object price(Call c) {
        Db.Goods g = GoodsApi.goods(c, "id");
        return GoodsApi.attrPrice(c, g, g.finalPrice(), GoodsApi.spec(c, "attr", g, false));
    }
}
