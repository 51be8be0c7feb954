/*
 * Robolectric tests of the promotion flows: group buys, bargains, pre-sale, flash sale, the points
 * shop and coupons, run as 13800138000 unless a test switches accounts with loginAs. Screens are
 * reached from a Home tile or a Mine entry, and both helpers store the main screen they opened in
 * main; openSharedLink delivers a shared link's intent to that same main, so it needs fromHome or
 * fromMine earlier in the same test. Share and spec sheets are dialogs read through sheet,
 * sharedLink and pick. Payment goes through WeChat via payInWeChat or through the balance via
 * payBy, and outcomes are checked on the next started screen or on a screen relaunched with an
 * earlier intent.
 */
package com.mi.shoppingmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.mi.shoppingmall.application.MyApplication;
import com.mi.shoppingmall.ui.car.OpenToBookingSettlementActivity;
import com.mi.shoppingmall.ui.goods.SalesGroupDetailsActivity;
import com.mi.shoppingmall.ui.main.JoinGroupDetailsActivity;
import com.mi.shoppingmall.ui.main.MainActivity;
import com.mi.shoppingmall.ui.main.TabFragmentDetailsActivity;
import com.mi.shoppingmall.ui.mine.MineBalanceActivity;
import com.mi.shoppingmall.ui.mine.MineSalesBargainingDetailsActivity;
import com.mi.shoppingmall.ui.order.OrderOrdinarySuccessActivity;

import cn.sharesdk.framework.ShareSDK;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 50-64: group buys, bargains, pre-sale, flash sale, points shop and coupons. */
public class PromotionJobsTest extends AppTest {

    /**
     * The main screen opened by the latest fromHome or fromMine; openSharedLink hands its intent
     * to this instance, and it stays null until one of them runs.
     */
    private MainActivity main;

    @Before
    public void logIn() {
        loginAs("13800138000");
    }

    /** What the dialog shown last (a share or spec sheet) shows. */
    private static String sheet() {
        return shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The screen that a Home activity tile opens. */
    private <T extends Activity> T fromHome(int tile) throws Exception {
        // A fresh main screen is launched on each call, so the tile is clicked from its start
        // state.
        main = launch(MainActivity.class);
        click(main, tile);
        return follow();
    }

    /** The screen that a Mine tab entry opens. */
    private <T extends Activity> T fromMine(int entry) throws Exception {
        // mainOnTab(4) gives a main screen showing the Mine tab, where the entries live.
        main = mainOnTab(4);
        click(main, entry);
        return follow();
    }

    /**
     * The link that the share sheet shows is opened on this device: its page opens the app (loop
     * share), which hands the link's data to the running main screen; returns the screen it opens.
     */
    private <T extends Activity> T openSharedLink(String url) throws Exception {
        // The application is initialised, then ShareSDK opens the url; the intent it starts must
        // target MainActivity and is delivered to the existing main through onNewIntent rather
        // than launching a second one, and settle lets the resulting work run before follow picks
        // up the screen main started.
        MyApplication.init(RuntimeEnvironment.getApplication());
        ShareSDK.openLink(url);
        Intent intent = nextStarted();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, intent);
        settle();
        return follow();
    }

    /** The link line of the share sheet. */
    private static String sharedLink() {
        // The sheet text is split into lines and the first one starting with http is the link; a
        // sheet without one fails with its whole text in the message.
        for (String line : sheet().split("\n")) {
            if (line.startsWith("http")) {
                return line;
            }
        }
        throw new AssertionError("no link shared: " + sheet());
    }

    /** Picks a spec value in the spec sheet, scrolling its rows to it. */
    private static void pick(String value) {
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.bottom_recy);
        // The loop stops once the value is shown or every adapter position has been scrolled to,
        // and settle after each scroll lets rows lay out before inSheet looks again. If the value
        // never appears, inSheet stays null and the click below throws NullPointerException.
        for (int i = 0; inSheet(value) == null && i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            settle();
        }
        // The parent of the matched text view is clicked, the view that holds the value.
        click((View) inSheet(value).getParent());
    }

    /** The page of group ptId as a shared link opens it. */
    private static Activity groupPage(String ptId) {
        return launch(JoinGroupDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                JoinGroupDetailsActivity.class).putExtra("ID", ptId).putExtra("PAGE_TYPE", 1));
    }

    /** Joins group ptId from its page and pays (or cancels) in WeChat. */
    private static void joinGroup(String ptId, boolean pay) throws Exception {
        // For these group pages, join leads straight to settlement, whose button starts the WeChat
        // payment.
        click(groupPage(ptId), R.id.bottom_join_tv);
        click(follow(), R.id.settlement_tv);
        payInWeChat(pay);
        // A paid join opens the order success screen, a cancelled one TabFragmentDetailsActivity;
        // the class name of the next started intent tells which.
        assertEquals((pay ? OrderOrdinarySuccessActivity.class : TabFragmentDetailsActivity.class).getName(),
                nextStarted().getComponent().getClassName());
    }

    // Group buys (50-53)

    @Test
    public void browseGroupBuys() throws Exception {
        Activity list = fromHome(R.id.home_top_img2);
        assertTrue(shown(list), shown(list).contains("纯棉T恤两人团\n2\n人团\n已团\n58\n¥59.00\n¥99.00\n发起拼团\n脐橙三人团\n3\n"));

        tapRow(list, "纯棉T恤两人团");

        Activity details = follow();
        // The details show the group price 49.00, while the list row showed ¥59.00 and ¥99.00;
        // 59.00 is what buying alone costs further down.
        assertEquals("49.00", text(details, R.id.good_new_price_tv));
        assertTrue(shown(details), shown(details).contains("正在拼团，可直接参与\nzhangsan\n参与拼团"));
    }

    @Test
    public void startAGroup() throws Exception {
        installWeChat();
        Activity list = fromHome(R.id.home_top_img2);
        tapRow(list, "脐橙三人团");
        Activity details = follow();
        // Starting a group goes straight to settlement at the group price, quantity 1.
        click(details, R.id.sales_group_spell_list_buy_ly);
        Activity settlement = follow();
        assertTrue(shown(settlement), shown(settlement).contains("远山赣南脐橙 5斤\n¥25.90\nx1"));

        click(settlement, R.id.settlement_tv);
        payInWeChat(true);

        assertTrue(follow() instanceof OrderOrdinarySuccessActivity);
        String groups = shown(launch(SalesGroupDetailsActivity.class, details.getIntent()));
        // Relaunching the group goods page with the same intent lists the new group of 测试用户 after
        // the existing one of 星辰主播.
        assertTrue(groups, groups.contains("正在拼团，可直接参与\n星辰主播\n参与拼团\n测试用户\n参与拼团"));
    }

    @Test
    public void buyingAloneTakesTheSinglePriceAndOpensNoGroup() throws Exception {
        Activity list = fromHome(R.id.home_top_img2);
        tapRow(list, "纯棉T恤两人团");
        Activity details = follow();
        click(details, R.id.sales_group_separate_buy_ly);
        assertTrue(sheet(), sheet().contains("¥59.00"));
        click(inSheet("单独购买"));
        // Buying alone with no colour picked is refused by a toast; colour and size are then
        // picked in the spec sheet.
        assertEquals("请选择颜色", toast());
        pick("黑色");
        pick("L");
        click(inSheet("单独购买"));
        Activity settlement = follow();
        assertTrue(shown(settlement), shown(settlement).contains("青禾纯棉短袖T恤\n颜色:黑色 尺码:L\n¥59.00\nx1"));

        payBy(settlement, "余额支付");
        click(settlement, R.id.settlement_tv);

        assertTrue(follow() instanceof OrderOrdinarySuccessActivity);
        // 941.00 is 1000.00 minus the ¥59.00 single price paid from the balance.
        assertEquals("941.00", balance());
        String groups = shown(launch(SalesGroupDetailsActivity.class, details.getIntent()));
        // Buying alone opens no group, so 测试用户 is absent from the group list.
        assertFalse(groups, groups.contains("测试用户"));
    }

    @Test
    public void joinAnOpenGroup() throws Exception {
        installWeChat();
        Activity list = fromHome(R.id.home_top_img2);
        tapRow(list, "纯棉T恤两人团");
        click(follow().findViewById(R.id.item_sales_group_order_go_buy));
        Activity group = follow();
        assertEquals("团长：zhangsan", text(group, R.id.group_user_name_tv));
        // need_people_number_tv shows how many more members the group needs: 1 before this join, 0
        // after.
        assertEquals("1", text(group, R.id.need_people_number_tv));

        click(group, R.id.bottom_join_tv);
        pick("黑色");
        click(inSheet("参与拼团"));
        Activity settlement = follow();
        // Only the colour was picked; size M comes already selected in the sheet.
        assertTrue(shown(settlement), shown(settlement).contains("青禾纯棉短袖T恤\n颜色:黑色 尺码:M\n¥49.00\nx1"));
        click(settlement, R.id.settlement_tv);
        payInWeChat(true);

        assertTrue(follow() instanceof OrderOrdinarySuccessActivity);
        Activity after = launch(JoinGroupDetailsActivity.class, group.getIntent());
        assertEquals("0", text(after, R.id.need_people_number_tv));
        assertEquals("拼团成功", text(after, R.id.bottom_join_tv));
        // A full group shows 拼团成功 and disables the join button.
        assertFalse(after.findViewById(R.id.bottom_join_tv).isEnabled());
    }

    @Test
    public void aSharedGroupLinkOpensTheGroupForAFriend() throws Exception {
        Activity list = fromHome(R.id.home_top_img2);
        tapRow(list, "纯棉T恤两人团");
        click(follow().findViewById(R.id.item_sales_group_order_go_buy));
        click(follow(), R.id.bottom_share_tv);
        assertTrue(sheet(), sheet().startsWith("纯棉T恤两人团\n还差1人成团\n"));
        String link = sharedLink();

        // A second account opens the link; on this page join goes straight to settlement with 白色
        // and M.
        loginAs("13900139000");
        Activity group = openSharedLink(link);

        assertTrue(group instanceof JoinGroupDetailsActivity);
        assertEquals("团长：zhangsan", text(group, R.id.group_user_name_tv));
        click(group, R.id.bottom_join_tv);
        Activity settlement = follow();
        assertTrue(shown(settlement), shown(settlement).contains("青禾纯棉短袖T恤\n颜色:白色 尺码:M\n¥49.00"));
    }

    @Test
    public void myGroups() throws Exception {
        // A third account that is already in this group, so its page shows 已参团 with the join
        // button disabled.
        loginAs("13700137000");
        Activity mine = fromMine(R.id.mine_my_sales_group_ly);
        assertTrue(shown(mine), shown(mine).contains("纯棉T恤两人团\n2\n人团\n¥49.00\n拼团中"));

        tapRow(mine, "纯棉T恤两人团");

        Activity group = follow();
        assertEquals("已参团", text(group, R.id.bottom_join_tv));
        assertFalse(group.findViewById(R.id.bottom_join_tv).isEnabled());
    }

    @Test
    public void aGroupFillsAtItsSizeWithPaidOrdersOnly() throws Exception {
        installWeChat();
        joinGroup("2", true);
        Activity group = groupPage("2");
        assertEquals("1", text(group, R.id.need_people_number_tv));
        // Group 2 still needs one more member after this account joined it.
        assertEquals("已参团", text(group, R.id.bottom_join_tv));

        // A cancelled payment leaves group 1 at 1 needed; only the paid join brings it to 0, which
        // another account then sees as 拼团成功.
        joinGroup("1", false);
        assertEquals("1", text(groupPage("1"), R.id.need_people_number_tv));
        joinGroup("1", true);

        loginAs("13900139000");
        group = groupPage("1");
        assertEquals("0", text(group, R.id.need_people_number_tv));
        assertEquals("拼团成功", text(group, R.id.bottom_join_tv));
        assertFalse(group.findViewById(R.id.bottom_join_tv).isEnabled());
    }

    // Bargains (54-57)

    @Test
    public void browseBargains() throws Exception {
        Activity list = fromHome(R.id.home_top_img4);
        assertTrue(shown(list), shown(list).contains("迷你电饭煲砍到99元\n进行中\n159.00\n便携吹风机砍到39元\n进行中\n79.00"));

        tapRow(list, "便携吹风机砍到39元");

        Activity details = follow();
        assertTrue(shown(details), shown(details).startsWith("¥79.00\n¥99.00\n便携吹风机砍到39元\n"));
        assertEquals("立即参与", text(details, R.id.good_bottom_by_tv));
    }

    @Test
    public void startABargain() throws Exception {
        Activity list = fromHome(R.id.home_top_img4);
        tapRow(list, "迷你电饭煲砍到99元");
        Activity details = follow();

        click(details, R.id.good_bottom_by_tv);

        // Joining finishes the details screen and opens the bargain page at the full ¥159.00, with
        // invite and buy buttons.
        assertEquals("参与成功，快邀请好友帮您砍价吧", toast());
        assertTrue(details.isFinishing());
        Activity bargain = follow();
        assertEquals("¥159.00", text(bargain, R.id.activity_goods_price_tv));
        assertEquals("邀请好友砍价", text(bargain, R.id.bargaining_goods_help_top_tv));
        assertEquals("立即购买", text(bargain, R.id.bargaining_goods_help_bottom_tv));
    }

    @Test
    public void shareMyBargainAndAFriendCutsThePrice() throws Exception {
        loginAs("13900139000");
        Activity mine = fromMine(R.id.mine_my_sales_bargaining_ly);
        tapRow(mine, "迷你电饭煲砍到99元");
        click(follow(), R.id.bargaining_goods_help_top_tv);
        // The share sheet starts with the bargain's name and a line giving its floor price 99.00.
        assertTrue(sheet(), sheet().startsWith("迷你电饭煲砍到99元\n帮我砍一刀，最低99.00元\n"));
        String link = sharedLink();

        loginAs("13800138000");
        Activity bargain = openSharedLink(link);
        assertTrue(bargain instanceof MineSalesBargainingDetailsActivity);
        // The friend's account opens the shared bargain at its current price ¥146.50.
        assertEquals("¥146.50", text(bargain, R.id.activity_goods_price_tv));
        click(bargain, R.id.bargaining_goods_help_top_tv);

        // The toast names the amount cut and the regex keeps only that amount; the price must then
        // drop by exactly it, e.g. a cut of 3.20 leaves ¥143.30. BigDecimal subtracts exactly and
        // keeps the two-decimal form.
        String cut = toast().replaceAll("砍价成功，帮TA砍掉了(.*)元", "$1");
        assertEquals("¥" + new BigDecimal("146.50").subtract(new BigDecimal(cut)),
                text(bargain, R.id.activity_goods_price_tv));
        assertTrue(shown(bargain), shown(bargain).contains("测试用户\n"));
        // A friend can cut only once: the button then reads 已帮TA砍价 and is disabled.
        assertEquals("已帮TA砍价", text(bargain, R.id.bargaining_goods_help_top_tv));
        assertFalse(bargain.findViewById(R.id.bargaining_goods_help_top_tv).isEnabled());
    }

    @Test
    public void buyAtTheCutPrice() throws Exception {
        installWeChat();
        loginAs("13900139000");
        Activity mine = fromMine(R.id.mine_my_sales_bargaining_ly);
        tapRow(mine, "迷你电饭煲砍到99元");
        Activity bargain = follow();
        click(bargain, R.id.bargaining_goods_help_bottom_tv);
        Activity settlement = follow();
        // Buying opens settlement at the current cut price ¥146.50, not the floor price 99.00.
        assertTrue(shown(settlement), shown(settlement).contains("暖阳迷你电饭煲 2L\n¥146.50\nx1"));

        click(settlement, R.id.settlement_tv);
        payInWeChat(true);

        assertTrue(follow() instanceof OrderOrdinarySuccessActivity);
        Activity after = launch(MineSalesBargainingDetailsActivity.class, bargain.getIntent());
        // After ordering, the buy button reads 已下单 and is disabled on the relaunched bargain page.
        assertEquals("已下单", text(after, R.id.bargaining_goods_help_bottom_tv));
        assertFalse(after.findViewById(R.id.bargaining_goods_help_bottom_tv).isEnabled());
    }

    @Test
    public void myBargains() throws Exception {
        loginAs("13900139000");

        Activity mine = fromMine(R.id.mine_my_sales_bargaining_ly);

        assertTrue(shown(mine), shown(mine).contains("迷你电饭煲砍到99元\n¥\n146.50\n砍价中"));
    }

    // Pre-sale (58-60)

    @Test
    public void browsePreSales() throws Exception {
        Activity list = fromHome(R.id.home_top_img5);
        assertTrue(shown(list), shown(list).contains("变频微波炉预售\n¥459.00\n"));

        tapRow(list, "变频微波炉预售");

        String details = shown(follow());
        assertTrue(details, details.startsWith("定金：\n¥50.00\n¥459.00\n折扣：7.7折\n"));
        assertTrue(details, details.contains("立即支付定金"));
    }

    @Test
    public void bookAPreSaleAndPayTheDeposit() throws Exception {
        installWeChat();
        Activity list = fromHome(R.id.home_top_img5);
        tapRow(list, "变频微波炉预售");
        click(follow(), R.id.good_bottom_by_tv);
        Activity settlement = follow();
        // The ¥459.00 price is split into the ¥50 deposit, shown as 50.0, and the balance 409.00 =
        // 459.00 - 50.00.
        assertTrue(shown(settlement), shown(settlement).contains("阶段一：定金\n¥50.0\n阶段二：尾款\n¥409.00\n"));

        click(settlement, R.id.settlement_tv);
        payInWeChat(true);

        Activity success = follow();
        click(success, R.id.to_order_details_tv);
        String orders = shown(follow());
        // to_order_details_tv on the success screen opens the order list, where the new order
        // shows 待发货.
        assertTrue(orders, orders.contains("已完成\n商城自营\n待发货\n暖阳变频微波炉\n"));
    }

    @Test
    public void myPreSaleBookingsArePlaceholders() throws Exception {
        Activity mine = fromMine(R.id.mine_phone_open_to_booking_ly);
        // The booking list shows numbered 预售商品 rows; opening one reaches settlement with nothing
        // to settle, hence the toast.
        assertTrue(shown(mine), shown(mine).contains("预售商品0\n预售商品1\n预售商品2\n"));

        click(withText(mine.getWindow().getDecorView(), "预售商品1"));

        assertTrue(follow() instanceof OpenToBookingSettlementActivity);
        assertEquals("请选择要结算的商品", toast());
    }

    // Flash sale (61)

    @Test
    public void buyInTheFlashSale() throws Exception {
        Activity list = fromHome(R.id.home_top_img3);
        assertTrue(shown(list), shown(list).startsWith("限时秒杀\n星辰老人手机 大字大声\n¥149.00\n¥259.00\n"));
        tapRow(list, "星辰老人手机 大字大声");
        Activity details = follow();
        // The flash-sale details start with 秒杀 and a remaining count of 30.
        assertTrue(shown(details), shown(details).startsWith("秒杀\n剩余30\n"));
        click(details, R.id.good_bottom_by_tv);
        Activity settlement = follow();
        payBy(settlement, "余额支付");
        click(settlement, R.id.settlement_tv);

        click(follow(), R.id.to_order_details_tv);

        String orders = shown(follow());
        // After a flash-sale purchase the order list carries the 我的秒杀 title, the same screen as
        // the flash-sale entry in OrderJobsTest.
        assertTrue(orders, orders.startsWith("我的秒杀\n"));
        assertTrue(orders, orders.contains("已完成\n商城自营\n待发货\n星辰老人手机 大字大声\n¥149.00\n"));
    }

    // Points shop (62-63)

    @Test
    public void browseThePointsShop() throws Exception {
        Activity shop = fromMine(R.id.mine_integral_shop_ly);
        assertTrue(shown(shop), shown(shop).contains("海风便携吹风机\n800\n积分\n海风原味腰果 500g\n300\n"));

        // Each click of shop_tv2 reorders the list; the first and second clicks are expected to
        // give different orders.
        click(shop, R.id.shop_tv2);

        assertTrue(shown(shop), shown(shop).contains("海风便携吹风机\n800\n积分\n海风苏打饼干\n120\n积分\n远山全麦饼干\n"));
        click(shop, R.id.shop_tv2);
        assertTrue(shown(shop), shown(shop).contains("海风原味腰果 500g\n300\n积分\n远山全麦饼干\n"));
    }

    @Test
    public void exchangePointsForGoods() throws Exception {
        Activity shop = fromMine(R.id.mine_integral_shop_ly);
        tapRow(shop, "海风原味腰果 500g");
        click(follow(), R.id.good_bottom_add_car_tv);
        Activity settlement = follow();
        assertTrue(shown(settlement), shown(settlement).contains("所需积分\n300\n"));
        assertTrue(shown(settlement), shown(settlement).contains("合计：\n¥0.00\n"));

        click(settlement, R.id.settlement_tv);

        assertTrue(follow() instanceof OrderOrdinarySuccessActivity);
        // The exchange costs 300 points and ¥0.00, taking the 500 points seen in
        // pointsShortOfThePriceAreRefused down to 200.
        assertEquals("200", text(launch(MineBalanceActivity.class), R.id.integral_tv));
    }

    @Test
    public void pointsShortOfThePriceAreRefused() throws Exception {
        Activity shop = fromMine(R.id.mine_integral_shop_ly);
        tapRow(shop, "海风便携吹风机");
        Activity details = follow();

        click(details, R.id.good_bottom_add_car_tv);

        // With 500 points, the 800-point item is refused before any screen starts, and the points
        // stay at 500.
        assertEquals("您的积分不足，兑换需要800积分", toast());
        assertNull(nextStarted());
        assertEquals("500", text(launch(MineBalanceActivity.class), R.id.integral_tv));
    }

    // Coupons (64)

    @Test
    public void myCoupons() throws Exception {
        Activity coupons = fromMine(R.id.mine_my_coupons_ly);

        String shown = shown(coupons);
        assertTrue(shown, shown.contains("10.00\n自营满100减10\n商城自营\n"));
        assertTrue(shown, shown.contains("未使用\n¥\n100.00\n星辰数码满1000减100\n"));
        assertTrue(shown, shown.contains("远山生鲜满50减5\n远山生鲜\n"));
        assertTrue(shown, shown.contains("已使用\n¥\n20.00\n青禾服饰满200减20\n"));
        // Used and expired coupons follow the unused ones, so the shown text ends with the 已过期
        // label.
        assertTrue(shown, shown.endsWith("已过期\n"));
    }
}
