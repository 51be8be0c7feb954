package com.mi.shoppingmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mi.shoppingmall.bean.SearchGoodsListBean;
import com.mi.shoppingmall.bean.SelectGoodsAttPriceBean;
import com.mi.shoppingmall.bean.ShopAllGoodsBean;
import com.mi.shoppingmall.ui.goods.GoodDetailsActivityImpl;
import com.mi.shoppingmall.ui.goods.OpenToBookingDetailsActivity;
import com.mi.shoppingmall.ui.login.LoginActivity;
import com.mi.shoppingmall.ui.main.MainActivity;
import com.mi.shoppingmall.ui.main.SalesSecondsKillActivity;
import com.mi.shoppingmall.ui.mine.fragment.collection.CollectionGoodsFragmentImpl;
import com.mi.shoppingmall.ui.mine.fragment.collection.CollectionShopsFragmentImpl;
import com.mi.shoppingmall.ui.shops.ShopHomeActivity;
import com.mi.shoppingmall.ui.shops.fragment.ShopActivityFragment;
import com.mi.shoppingmall.ui.shops.fragment.ShopAllFragment;
import com.mi.shoppingmall.ui.shops.fragment.ShopClassFragment;
import com.mi.shoppingmall.ui.shops.fragment.ShopIntroduceFragment;
import com.mi.shoppingmall.util.GsonUtil;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** Jobs 15-28 and 65-67: the home page, categories, search, goods details, reviews, shops, news, collections and followed shops. */
public class BrowseJobsTest extends AppTest {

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
        for (int tile : new int[]{R.id.home_top_img1, R.id.home_top_img2, R.id.home_top_img3, R.id.home_top_img4, R.id.home_top_img5}) {
            // a picture from the server, not the placeholder or error resource
            assertEquals(-1, image(main, tile));
        }
        click(main, R.id.home_top_img3);
        assertEquals(SalesSecondsKillActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main.findViewById(R.id.home_banner_goods1).findViewById(R.id.item_goods_ly1));
        Intent rushBuy = nextStarted();
        assertEquals("3", rushBuy.getStringExtra("ID"));
        assertEquals(0x9042, rushBuy.getIntExtra("PAGE_TYPE", 0));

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
        MainActivity main = mainOnTab(2);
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
        assertFalse(spinsAfterAFailedRefresh(list, R.id.search_goods_refresh));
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

    /** The details of the first goods of the home feed (星辰X1 智能手机), opened as the user taps its tile. */
    private static GoodDetailsActivityImpl firstGoodsOfTheHomeFeed() throws Exception {
        RecyclerView grid = launch(MainActivity.class).findViewById(R.id.home_recycler);
        grid.scrollToPosition(1);
        settle();
        View tile = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("星辰X1 智能手机\n¥1999.00\n2299.00\n", shownText(tile));
        click(tile);
        return follow();
    }

    /** The drawable resource that the image view shows (-1: a picture, not a resource). */
    private static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void goodsDetailsWithSpecsCouponsShopAndReviews() throws Exception {
        loginAs("13800138000");
        GoodDetailsActivityImpl details = firstGoodsOfTheHomeFeed();
        String shown = shown(details);
        assertTrue(shown, shown.startsWith("¥\n1799.00\n¥2299.00\n折扣：7.8折\n星辰X1 智能手机\n赠送20积分\n销量：320\n11条评价\n"));
        assertTrue(shown, shown.contains("商品评价(11)\n查看更多\nzhangsan\n颜色:白色 内存:256G\n物流很快，包装完好。\n"));
        assertTrue(shown, shown.contains("星辰数码旗舰店\n店铺评分\n5\n全部商品\n2\n关注人数\n描述相符\n4.7\n"));
        ViewGroup banner = details.findViewById(R.id.good_banner);
        assertEquals(3, ((RecyclerView) banner.getChildAt(0)).getAdapter().getItemCount());

        click(details, R.id.good_attribute_tv);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shownText(sheet), shownText(sheet).startsWith("¥1799.00\n库存：100\n颜色\n黑色\n白色\n"));
        RecyclerView specs = sheet.findViewById(R.id.bottom_recy);
        click((View) withText(specs, "白色").getParent());
        specs.scrollToPosition(1);
        settle();
        click((View) withText(specs, "256G").getParent());
        assertTrue(shownText(sheet), shownText(sheet).startsWith("¥2099.0\n库存：40\n颜色:白色 内存:256G\n"));
        assertEquals("白色;256G", text(details, R.id.good_attribute_tv));
        click((View) withText(specs, "128G").getParent());
        assertTrue(shownText(sheet), shownText(sheet).startsWith("¥1799.0\n库存：50\n颜色:白色 内存:128G\n"));
        assertEquals("白色;128G", text(details, R.id.good_attribute_tv));
        ((TextView) sheet.findViewById(R.id.item_goods_number)).setText("");
        click(sheet.findViewById(R.id.item_goods_number_add));
        assertEquals("a cleared count starts again from 1", "2", ((TextView) sheet.findViewById(R.id.item_goods_number)).getText().toString());

        click(details, R.id.goods_details_coupon_tv);
        String coupons = shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(coupons, coupons.matches("领取优惠券\n100.00\n星辰数码满1000减100\n\\d{4}-\\d\\d-\\d\\d\n可使用\n"));
    }

    @Test
    public void aSpecPriceReplyWithTheSamplesEmptyValueListReads() {
        SelectGoodsAttPriceBean reply = GsonUtil.getClass("{\"code\":1,\"msg\":\"\",\"data\":{\"qty\":1,\"result\":\"0.00\",\"result_jf\":0,"
                + "\"goods_attr_number\":\"\",\"goods_attr_thumb\":null,\"goods_attr\":[]}}", SelectGoodsAttPriceBean.class);
        assertEquals("", reply.getData().getGoods_attr());
    }

    @Test
    public void preSaleGoodsGoOnToTheirBookingPage() {
        GoodDetailsActivityImpl details = details("25");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        click(withText(prompt.getWindow().getDecorView(), "确定"));
        Intent next = nextStarted();
        assertEquals(OpenToBookingDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("ID"));
        assertTrue(details.isFinishing());
    }

    @Test
    public void collectAndUncollectGoods() throws Exception {
        loginAs("13800138000");
        GoodDetailsActivityImpl details = firstGoodsOfTheHomeFeed();
        assertEquals(R.drawable.shop_commodity_collection, image(details, R.id.top_collection_img));
        click(details, R.id.top_collection_img);
        assertEquals(R.drawable.shop_commodity_collection_yellow, image(details, R.id.top_collection_img));
        assertTrue(collectedGoods(), collectedGoods().contains("星辰X1 智能手机"));

        click(details, R.id.top_collection_img);
        assertEquals(R.drawable.shop_commodity_collection, image(details, R.id.top_collection_img));
        assertFalse(collectedGoods(), collectedGoods().contains("星辰X1 智能手机"));
    }

    /** Mine>collection, as the user opens it. */
    private static FragmentActivity collection() throws Exception {
        click(mainOnTab(4), R.id.mine_collection_ly);
        return follow();
    }

    /** What the collected-goods tab of Mine>collection shows. */
    private static String collectedGoods() throws Exception {
        return shownText(page(collection(), CollectionGoodsFragmentImpl.class));
    }

    /** The followed-shops tab of Mine>collection, as the user switches to it. */
    private static View followedShops() throws Exception {
        FragmentActivity collection = collection();
        click((View) withText(collection.findViewById(R.id.crm_tablayout), "店铺").getParent());
        return page(collection, CollectionShopsFragmentImpl.class);
    }

    @Test
    public void aGuestIsAskedToLogInToCollectOrSeeCouponsAndSpecs() throws Exception {
        GoodDetailsActivityImpl details = firstGoodsOfTheHomeFeed();
        for (int button : new int[]{R.id.top_collection_img, R.id.goods_details_coupon_tv, R.id.good_attribute_tv}) {
            click(details, button);
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        assertEquals(R.drawable.shop_commodity_collection, image(details, R.id.top_collection_img));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The details screen of a goods, as a goods tile opens it. */
    private static GoodDetailsActivityImpl details(String id) {
        return launch(GoodDetailsActivityImpl.class, new Intent(RuntimeEnvironment.getApplication(), GoodDetailsActivityImpl.class)
                .putExtra("ID", id).putExtra("PAGE_TYPE", 0x9041));
    }

    @Test
    public void goodsWithoutCouponsOrSpecsSaySo() {
        loginAs("13800138000");
        GoodDetailsActivityImpl details = details("9");
        click(details, R.id.goods_details_coupon_tv);
        assertEquals("暂无可领优惠券", toast());
        click(details, R.id.good_attribute_tv);
        assertEquals("该商品暂无可选规格", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unknownGoodsShowTheServersMessage() {
        GoodDetailsActivityImpl details = details("999");
        assertEquals("商品不存在", toast());
        assertEquals("", text(details, R.id.good_name));
    }

    @Test
    public void shareShowsTheSheetAndSendsNothing() throws Exception {
        GoodDetailsActivityImpl details = firstGoodsOfTheHomeFeed();
        click(details, R.id.top_share_img);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("星辰X1 智能手机\n6.5英寸大屏 长续航\n" + server.getBaseUrl().replace("mallapi/", "") + "mobile/goods.php?id=1\nWechat\nQQ\n",
                shownText(sheet.getWindow().getDecorView()));
        click(withText(sheet.getWindow().getDecorView(), "Wechat"));
        assertFalse(sheet.isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void readReviewsPageByPage() throws Exception {
        GoodDetailsActivityImpl details = firstGoodsOfTheHomeFeed();
        click(details, R.id.good_evaluation_see_more_tv);
        Activity reviews = follow();
        RecyclerView list = reviews.findViewById(R.id.list_recy);
        assertTrue(shown(reviews), shown(reviews).startsWith("商品评价\nzhangsan\n"));
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        scrollToEnd(list);
        assertEquals(11 + 1, list.getAdapter().getItemCount());
        scrollToEnd(list);
        assertEquals(11 + 1, list.getAdapter().getItemCount());
        assertTrue(shownText(list), shownText(list).endsWith("没有更多数据了\n"));
    }

    /** The goods names of a shop goods grid (all its pages loaded so far). */
    private static String shopGoods(RecyclerView grid) {
        StringBuilder sb = new StringBuilder();
        for (Object g : ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) {
            sb.append(((ShopAllGoodsBean.DataBean.InfoBean) g).getGoods_name()).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void findShops() throws Exception {
        loginAs("13800138000");
        Activity search = search();
        click(search, R.id.search_shops);
        type(search, R.id.search_content_ed, "数码");
        click(search, R.id.search_img);
        Activity shops = follow();
        RecyclerView list = shops.findViewById(R.id.list_recy);
        assertEquals("星辰数码旗舰店\n共5件商品\n关注\n进店\n描述相符\n4.7\n高\n服务态度\n4.6\n高\n物流服务\n4.5\n高\n"
                + "1799.00\n2999.00\n239.00\n129.00\n没有更多数据了\n", shownText(list));

        click(list.getChildAt(0).findViewById(R.id.goods_img2));
        Intent goods = nextStarted();
        assertEquals(GoodDetailsActivityImpl.class.getName(), goods.getComponent().getClassName());
        assertEquals("2", goods.getStringExtra("ID"));
        click(list.getChildAt(0).findViewById(R.id.item_shop_collection_tv));
        assertEquals("已关注", ((TextView) list.getChildAt(0).findViewById(R.id.item_shop_collection_tv)).getText().toString());
        click(list.getChildAt(0).findViewById(R.id.item_to_shop));
        FragmentActivity shop = follow();
        String header = shownText(page(shop, ShopAllFragment.class));
        assertTrue(header, header.startsWith("星辰数码旗舰店\n粉丝数：3\n已关注\n"));
    }

    /** The shop of goods 1 (星辰数码旗舰店), as its details' shop card opens it. */
    private static FragmentActivity shopOfTheFirstGoods() throws Exception {
        click(firstGoodsOfTheHomeFeed(), R.id.good_shop_to_shop_tv);
        return follow();
    }

    @Test
    public void visitAShopAndItsTabs() throws Exception {
        FragmentActivity shop = shopOfTheFirstGoods();
        ViewPager pager = shop.findViewById(R.id.viewPager);
        View all = page(shop, ShopAllFragment.class);
        assertTrue(shownText(all), shownText(all).startsWith("星辰数码旗舰店\n粉丝数：2\n关注\n综合\n销量\n新品\n价格\n星辰X1 Lite 智能手机\n¥1299.00\n"));
        RecyclerView grid = all.findViewById(R.id.shop_goods_recy);
        assertEquals("星辰X1 Lite 智能手机\n星辰65W快充充电器\n星辰无线蓝牙耳机\n星辰X1 Max 智能手机\n星辰X1 智能手机\n", shopGoods(grid));
        click(all.findViewById(R.id.shop_search_price_tv));
        assertEquals("星辰65W快充充电器\n星辰无线蓝牙耳机\n星辰X1 Lite 智能手机\n星辰X1 智能手机\n星辰X1 Max 智能手机\n", shopGoods(grid));
        click(all.findViewById(R.id.shop_search_sales_volume_tv));
        assertEquals("星辰无线蓝牙耳机\n星辰65W快充充电器\n星辰X1 智能手机\n星辰X1 Lite 智能手机\n星辰X1 Max 智能手机\n", shopGoods(grid));

        click(shop, R.id.shop_class);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView classes = page(shop, ShopClassFragment.class).findViewById(R.id.shop_class_recy);
        assertEquals("手机\n全部\n智能手机\n数码配件\n全部\n耳机\n充电器\n", shownText(classes));
        click(shop, R.id.shop_activity);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(shownText(page(shop, ShopActivityFragment.class)), shownText(page(shop, ShopActivityFragment.class))
                .endsWith("星辰无线蓝牙耳机\n¥239.00\n¥399.00\n星辰X1 智能手机\n¥1799.00\n¥2299.00\n"));
        click(shop, R.id.shop_introduce);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(shownText(page(shop, ShopIntroduceFragment.class)), shownText(page(shop, ShopIntroduceFragment.class))
                .startsWith("星辰数码旗舰店\n店铺等级\n4星店铺\n描述相符\n4.7\n服务态度\n4.6\n物流服务\n4.5\n商品数量\n5\n开店时间\n2019-05-20\n"));
    }

    @Test
    public void searchInsideAShop() throws Exception {
        FragmentActivity shop = shopOfTheFirstGoods();
        View all = page(shop, ShopAllFragment.class);
        ((TextView) all.findViewById(R.id.search_content_ed)).setText("手机");
        click(all.findViewById(R.id.search_img));
        Activity found = follow();
        RecyclerView grid = found.findViewById(R.id.search_goods_recy);
        assertEquals("手机", text(found, R.id.search_ed));
        assertEquals("星辰X1 Lite 智能手机\n星辰X1 Max 智能手机\n星辰X1 智能手机\n", shopGoods(grid));
        click(found, R.id.shop_search_price_tv);
        assertEquals("星辰X1 Lite 智能手机\n星辰X1 智能手机\n星辰X1 Max 智能手机\n", shopGoods(grid));
        type(found, R.id.search_ed, "Max");
        click(found, R.id.search_img);
        assertEquals("星辰X1 Max 智能手机\n", shopGoods(grid));

        RecyclerView classes = page(shop, ShopClassFragment.class).findViewById(R.id.shop_class_recy);
        click(withText(classes, "耳机"));
        assertEquals("星辰无线蓝牙耳机\n", shopGoods(follow().findViewById(R.id.search_goods_recy)));
        click(row(classes, "数码配件").findViewById(R.id.item_class_all_tv));
        assertEquals("星辰65W快充充电器\n星辰无线蓝牙耳机\n", shopGoods(follow().findViewById(R.id.search_goods_recy)));
    }

    /** What the article screen shows: its title and the page its web view loaded. */
    private static String article(Activity details) {
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) details.findViewById(R.id.news_details_web_view)).getChildAt(0);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        return text(details, R.id.top_title_tv) + "\n" + page.substring(page.indexOf("</header>") + 9);
    }

    @Test
    public void readNoticesAndNews() throws Exception {
        MainActivity main = launch(MainActivity.class);
        ViewGroup ticker = main.findViewById(R.id.viewFlipper);
        assertEquals(3, ticker.getChildCount());
        click(ticker.getChildAt(0));
        Activity details = follow();
        assertEquals("五一大促全场满减\n<p>活动期间全场满200减20。</p>", article(details));

        click(details, R.id.top_right_ly);
        Activity news = follow();
        RecyclerView list = news.findViewById(R.id.list_recy);
        assertEquals("商城公告\n购物指南\n", shownText(list));
        click(row(list, "购物指南"));
        assertEquals("购物指南", text(news, R.id.top_title_tv));
        assertTrue(shownText(list), shownText(list).startsWith("如何下单\n"));
        click(news, R.id.top_back_ly);
        assertEquals("商城公告\n购物指南\n", shownText(list));
        click(row(list, "商城公告"));
        assertTrue(shownText(list), shownText(list).startsWith("五一大促全场满减\n"));
        click(row(list, "物流时效调整通知"));
        assertTrue(news.isFinishing());
        assertEquals("物流时效调整通知\n<p>节假日期间发货时效顺延。</p>", article(follow()));
    }

    @Test
    public void seeAndRemoveCollectedGoods() throws Exception {
        loginAs("13800138000");
        RecyclerView list = page(collection(), CollectionGoodsFragmentImpl.class).findViewById(R.id.list_recy);
        assertEquals("远山红富士苹果 5斤\n39.90\n删除\n加入购物车\n青禾碎花连衣裙\n259.00\n删除\n加入购物车\n没有更多数据了\n", shownText(list));
        click(row(list, "青禾碎花连衣裙"));
        assertEquals("8", nextStarted().getStringExtra("ID"));
        click(row(list, "远山红富士苹果 5斤").findViewById(R.id.item_add_to_car));
        assertEquals("15", nextStarted().getStringExtra("ID"));

        click(row(list, "远山红富士苹果 5斤").findViewById(R.id.item_delete_tv));
        assertEquals("青禾碎花连衣裙\n259.00\n删除\n加入购物车\n没有更多数据了\n", shownText(list));
        assertEquals("青禾碎花连衣裙\n259.00\n删除\n加入购物车\n没有更多数据了\n", collectedGoods());
    }

    @Test
    public void followAShopFromItsHeader() throws Exception {
        loginAs("13800138000");
        FragmentActivity shop = shopOfTheFirstGoods();
        click(page(shop, ShopAllFragment.class).findViewById(R.id.shop_state_tv));
        assertEquals("关注成功", toast());
        for (Class<? extends Fragment> tab : Arrays.asList(ShopAllFragment.class, ShopClassFragment.class, ShopActivityFragment.class)) {
            assertEquals("已关注", ((TextView) page(shop, tab).findViewById(R.id.shop_state_tv)).getText().toString());
        }
        assertEquals("星辰数码旗舰店\n删除\n进店逛逛\n青禾服饰\n删除\n进店逛逛\n没有更多数据了\n", shownText(followedShops()));
    }

    @Test
    public void seeAndRemoveFollowedShops() throws Exception {
        loginAs("13800138000");
        RecyclerView list = followedShops().findViewById(R.id.list_recy);
        assertEquals("青禾服饰\n删除\n进店逛逛\n没有更多数据了\n", shownText(list));
        click(row(list, "青禾服饰").findViewById(R.id.item_to_shop_tv));
        FragmentActivity shop = follow();
        assertTrue(shownText(page(shop, ShopAllFragment.class)), shownText(page(shop, ShopAllFragment.class)).startsWith("青禾服饰\n粉丝数：1\n已关注\n"));

        click(row(list, "青禾服饰").findViewById(R.id.item_delete_tv));
        assertEquals("", shownText(list));
        assertEquals("", shownText(followedShops()));
        shop = launch(ShopHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopHomeActivity.class).putExtra("ID", "3"));
        assertTrue(shownText(page(shop, ShopAllFragment.class)), shownText(page(shop, ShopAllFragment.class)).startsWith("青禾服饰\n粉丝数：0\n关注\n"));
    }
}
