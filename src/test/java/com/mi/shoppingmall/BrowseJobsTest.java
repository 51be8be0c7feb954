package com.mi.shoppingmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mi.shoppingmall.bean.SearchGoodsListBean;

import com.mi.shoppingmall.ui.main.MainActivity;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

/** Jobs 15-28: the home page, categories, search, goods details, reviews, shops and news. */
public class BrowseJobsTest extends AppTest {

    private static String shown(Activity activity) {
        return shownText(activity.getWindow().getDecorView());
    }

    /** Scrolls the list to its last row as the user flings it, and waits for what that loads. */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
    }

    /**
     * Pulls the list down from its top as a finger does, past the refresh distance. The spinner then
     * animates into place and tells the screen when its animation ends while being drawn: the frames
     * are drawn here, as the device's renderer would.
     */
    private static void pullDown(ViewGroup refresh) throws ReflectiveOperationException {
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 5 + i * 60, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 605, 0));
        Method drawChild = ViewGroup.class.getDeclaredMethod("drawChild", Canvas.class, View.class, long.class);
        drawChild.setAccessible(true);
        Canvas canvas = new Canvas(Bitmap.createBitmap(refresh.getWidth(), refresh.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 20; frame++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            for (int i = 0; i < refresh.getChildCount(); i++) {
                if (refresh.getChildAt(i).getAnimation() != null) {
                    drawChild.invoke(refresh, canvas, refresh.getChildAt(i), SystemClock.uptimeMillis());
                }
            }
        }
        settle();
    }

    @Test
    public void homePage() throws Exception {
        MainActivity main = launch(MainActivity.class);
        String home = shown(main);
        assertTrue(home, home.contains("手机\n数码配件\n女装\n水果\n家用电器\n"));
        assertTrue(home, home.contains("五一大促全场满减"));
        assertTrue(home, home.contains("限时疯抢"));
        assertTrue(home, home.contains("星辰老人手机 大字大声\n¥149.00\n¥259.00\n"));
        assertTrue(home, home.contains("星辰X1 Lite 智能手机\n¥1299.00\n¥1499.00\n"));
        ViewGroup banner = main.findViewById(R.id.home_banner);
        assertEquals(3, ((RecyclerView) banner.getChildAt(0)).getAdapter().getItemCount());
        for (int tile : new int[]{R.id.home_top_img1, R.id.home_top_img2, R.id.home_top_img5}) {
            assertNotNull(((ImageView) main.findViewById(tile)).getDrawable());
        }

        RecyclerView grid = main.findViewById(R.id.home_recycler);
        assertEquals(1 + 10 + 1, grid.getAdapter().getItemCount());
        scrollToEnd(grid);
        assertEquals(1 + 17 + 1, grid.getAdapter().getItemCount());
        scrollToEnd(grid);
        String end = shownText(grid);
        assertTrue(end, end.contains("星辰X1 Lite 智能手机\n¥1299.00\n1499.00\n没有更多数据了"));

        grid.scrollToPosition(0);
        settle();
        pullDown(main.findViewById(R.id.refresh_view));
        assertEquals(1 + 10 + 1, grid.getAdapter().getItemCount());
    }

    /** The row of the list that shows this text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + ":\n" + shownText(list));
    }

    /** The names in the goods list of a goods-list screen, top to bottom (all pages loaded so far). */
    private static String goods(Activity list) {
        StringBuilder sb = new StringBuilder();
        for (Object g : ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.search_goods_recy)).getAdapter()).getData()) {
            sb.append(((SearchGoodsListBean.DataBean) g).getName()).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void homeCategoryShortcut() throws Exception {
        MainActivity main = launch(MainActivity.class);
        click(row(main.findViewById(R.id.home_menu_recy), "手机"));
        Activity list = follow();

        assertEquals("星辰X1 Lite 智能手机\n星辰老人手机 大字大声\n星辰X1 Max 智能手机\n星辰X1 智能手机\n", goods(list));
        assertTrue(shown(list), shown(list).contains("星辰X1 Lite 智能手机\n月销210\n¥1299.00\n"));
    }

    @Test
    public void allPromotedAndAllNewGoods() throws Exception {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.home_goods_more_tv1);
        assertEquals("暖阳USB小风扇\n暖阳负离子吹风机\n暖阳智能电饭煲 4L\n远山每日坚果 30袋\n远山冰糖心苹果 10斤\n"
                + "海风透气运动鞋\n青禾纯棉短袖T恤\n海风数据线 1米\n星辰无线蓝牙耳机\n星辰老人手机 大字大声\n星辰X1 智能手机\n", goods(follow()));

        click(main, R.id.home_goods_more_tv2);
        assertEquals("星辰X1 Lite 智能手机\n暖阳USB小风扇\n暖阳迷你电饭煲 2L\n海风苏打饼干\n远山砂糖橘 3斤\n远山红富士苹果 5斤\n"
                + "海风印花T恤\n青禾碎花连衣裙\n星辰65W快充充电器\n星辰无线蓝牙耳机\n星辰X1 智能手机\n", goods(follow()));
    }

    @Test
    public void browseCategories() throws Exception {
        MainActivity main = launch(MainActivity.class);
        ViewGroup tabs = main.findViewById(com.caltanor.mvplib.R.id.mvplib_bottom_bar);
        click(tabs.getChildAt(2));
        RecyclerView left = main.findViewById(R.id.left_class_recy);
        RecyclerView right = main.findViewById(R.id.right_class_recy);
        assertTrue(shownText(left), shownText(left).startsWith("手机数码\n服装鞋包\n食品生鲜\n家用电器\n"));
        assertEquals("手机\n智能手机\n老人机\n数码配件\n耳机\n充电器\n", shownText(right));

        click(row(left, "服装鞋包"));
        assertEquals("女装\n连衣裙\nT恤\n鞋靴\n运动鞋\n皮鞋\n", shownText(right));
        click(row(right, "鞋靴").findViewById(R.id.item_class_one_name_tv));
        assertEquals("青禾商务皮鞋\n海风透气运动鞋\n青禾轻便跑步鞋\n", goods(follow()));
        click(row(row(right, "女装").findViewById(R.id.item_class_one_recy), "连衣裙"));
        assertEquals("青禾法式长裙\n青禾碎花连衣裙\n", goods(follow()));
    }

    /** The search screen as the home search bar opens it. */
    private static Activity search() throws Exception {
        click(launch(MainActivity.class), R.id.search_ly);
        return follow();
    }

    /** The goods found for these words, as the search screen shows them. */
    private static Activity searchGoods(String words) throws Exception {
        Activity search = search();
        type(search, R.id.search_content_ed, words);
        click(search, R.id.search_img);
        return follow();
    }

    @Test
    public void searchWithHistoryAndHotWords() throws Exception {
        Activity search = search();
        assertEquals("搜索\n商品\n店铺\n历史搜索\n热门搜索\n手机\n耳机\n连衣裙\n苹果\n电饭煲\n", shown(search));
        click((View) withText(search.findViewById(R.id.found_flowlayout), "耳机").getParent());
        assertEquals("海风降噪头戴耳机\n星辰无线蓝牙耳机\n", goods(follow()));

        type(search, R.id.search_content_ed, "苹果");
        click(search, R.id.search_img);
        assertEquals("远山冰糖心苹果 10斤\n远山红富士苹果 5斤\n", goods(follow()));

        search = search();
        View history = search.findViewById(R.id.history_flowlayout);
        assertEquals("苹果\n", shownText(history));
        click((View) withText(history, "苹果").getParent());
        assertEquals("远山冰糖心苹果 10斤\n远山红富士苹果 5斤\n", goods(follow()));
        click(search, R.id.history_delete_img);
        assertEquals("", shownText(history));
        assertEquals("", shownText(search().findViewById(R.id.history_flowlayout)));
    }

    @Test
    public void sortAndSwitchGridAndList() throws Exception {
        Activity list = searchGoods("星辰");
        assertEquals("星辰X1 Lite 智能手机\n星辰65W快充充电器\n星辰无线蓝牙耳机\n星辰老人手机 大字大声\n星辰X1 Max 智能手机\n星辰X1 智能手机\n", goods(list));
        click(list, R.id.comprehensive_tv);
        assertEquals("星辰X1 智能手机\n星辰X1 Max 智能手机\n星辰老人手机 大字大声\n星辰无线蓝牙耳机\n星辰65W快充充电器\n星辰X1 Lite 智能手机\n", goods(list));
        click(list, R.id.sales_volume_ly);
        assertEquals("星辰老人手机 大字大声\n星辰X1 Max 智能手机\n星辰X1 Lite 智能手机\n星辰X1 智能手机\n星辰65W快充充电器\n星辰无线蓝牙耳机\n", goods(list));
        click(list, R.id.sales_volume_ly);
        assertEquals("星辰无线蓝牙耳机\n星辰65W快充充电器\n星辰X1 智能手机\n星辰X1 Lite 智能手机\n星辰X1 Max 智能手机\n星辰老人手机 大字大声\n", goods(list));
        assertTrue(shown(list), shown(list).contains("星辰无线蓝牙耳机\n月销560\n¥239.00\n¥399.00\n星辰65W快充充电器\n"));

        click(list, R.id.view_switch);
        RecyclerView recy = list.findViewById(R.id.search_goods_recy);
        assertTrue(recy.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(shown(list), shown(list).contains("星辰无线蓝牙耳机\n¥299.00\n¥399.00\n星辰65W快充充电器\n¥129.00\n¥159.00\n"));
        click(list, R.id.view_switch);
        assertFalse(recy.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(shown(list), shown(list).contains("星辰无线蓝牙耳机\n月销560\n"));
    }

    @Test
    public void filterByBrandPriceAndSeller() throws Exception {
        Activity list = searchGoods("");
        click(list, R.id.screen_ly);
        Activity filter = follow();
        assertEquals(View.GONE, filter.findViewById(R.id.class_ly).getVisibility());
        click(filter, R.id.screen_brand_tv);
        click(withText(filter.findViewById(R.id.screen_brand_recy), "海风"));
        type(filter, R.id.screen_price_min_ed, "20");
        type(filter, R.id.screen_price_max_ed, "100");
        click(filter, R.id.screen_determine_tv);
        assertTrue(filter.isFinishing());
        assertEquals("海风便携吹风机\n海风原味腰果 500g\n海风印花T恤\n", goods(list));

        list = searchGoods("耳机");
        click(list, R.id.screen_ly);
        filter = follow();
        click(filter, R.id.screen_join_in_business_radio);
        click(filter, R.id.screen_determine_tv);
        assertEquals("星辰无线蓝牙耳机\n", goods(list));
    }

    @Test
    public void aCategorysFilterOffersItsSubcategories() throws Exception {
        MainActivity main = launch(MainActivity.class);
        click(row(main.findViewById(R.id.home_menu_recy), "手机"));
        Activity list = follow();
        click(list, R.id.screen_ly);
        Activity filter = follow();
        click(filter, R.id.screen_class_tv);
        RecyclerView classes = filter.findViewById(R.id.screen_class_recy);
        assertEquals("智能手机\n老人机\n", shownText(classes));
        click(withText(classes, "老人机"));
        click(filter, R.id.screen_determine_tv);
        assertEquals("星辰老人手机 大字大声\n", goods(list));
    }

    @Test
    public void theGoodsListLoadsPagesOfTwentyUntilAShortOne() throws Exception {
        Activity list = searchGoods("");
        RecyclerView recy = list.findViewById(R.id.search_goods_recy);
        assertEquals(20, goods(list).split("\n").length);
        scrollToEnd(recy);
        assertEquals(30, goods(list).split("\n").length);
        scrollToEnd(recy);
        assertEquals(30, goods(list).split("\n").length);
        assertTrue(shownText(recy), shownText(recy).endsWith("星辰X1 智能手机\n月销320\n¥1799.00\n¥2299.00\n没有更多数据了\n"));
    }
}
