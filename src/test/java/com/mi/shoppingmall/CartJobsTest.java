/*
 * Drives the app under Robolectric through cart and checkout: viewing and editing the cart, adding
 * goods after picking a spec, buying now, settling ticked cart rows, and paying by balance, Alipay
 * or WeChat. Before each test, logIn signs in the same account. Helpers reach the screens: goods
 * opens a goods page by ID, buyNow and settle both end on the settlement screen, and row picks one
 * goods row out of the cart's nested lists. Assertions then read totals, toasts and the text of
 * the order lists each flow leads to.
 */
package com.mi.shoppingmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.mi.shoppingmall.ui.goods.GoodDetailsActivityImpl;
import com.mi.shoppingmall.ui.main.MainActivity;
import com.mi.shoppingmall.ui.order.fragment.OrderAllListFragment;
import com.mi.shoppingmall.ui.order.fragment.OrderUnPayListFragment;
import com.mi.shoppingmall.ui.order.fragment.OrderUnSendListFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 29-36: cart, checkout and paying a new order. */
@Config(qualifiers = "h2000dp")
public class CartJobsTest extends AppTest {

    /**
     * Runs before every test, so each one starts signed in as this account; a test that needs
     * another account calls loginAs again itself.
     */
    @Before
    public void logIn() {
        loginAs("13800138000");
    }

    /**
     * Opens the goods page directly with the goods ID in the "ID" extra, without going through any
     * list screen.
     */
    private static GoodDetailsActivityImpl goods(String id) {
        return launch(GoodDetailsActivityImpl.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodDetailsActivityImpl.class).putExtra("ID", id));
    }

    /** The settlement screen that "buy now" on the goods (one without specs) opens. */
    private static Activity buyNow(String id) throws Exception {
        // Presses the buy button on the goods page and takes the screen that press opened, which
        // the tests then treat as the settlement screen.
        click(goods(id), R.id.good_bottom_by_tv);
        return follow();
    }

    /**
     * Tab index 3 of the main screen is the one whose car_recy list the cart tests read.
     */
    private static MainActivity cart() {
        return mainOnTab(3);
    }

    /** The goods row of the cart's shop row. */
    private static View row(Activity main, int shop, int goods) {
        // The cart is a list of shop rows, each holding its own list of goods rows, so two indexes
        // are needed.
        RecyclerView shops = main.findViewById(R.id.car_recy);
        RecyclerView rows = shops.getChildAt(shop).findViewById(R.id.item_shop_goods_recy);
        // getChildAt only returns rows that have been laid out, so the indexes must point at rows
        // already on screen.
        return rows.getChildAt(goods);
    }

    /** The settlement screen of the cart rows ticked. */
    private static Activity settle(int[]... rows) throws Exception {
        // Each int array is a pair of shop index and goods index within that shop.
        MainActivity main = cart();
        for (int[] r : rows) {
            // Ticks that row's own select image, so only the rows named here are settled.
            click(row(main, r[0], r[1]).findViewById(R.id.item_car_goods_select_all_img));
        }
        // Pressing settlement with the ticked rows opens the screen that follow() returns.
        click(main, R.id.settlement_tv);
        return follow();
    }

    @Test
    public void addToCartAfterPickingTheSpec() throws Exception {
        Activity screen = goods("2");
        click(screen, R.id.good_bottom_add_car_tv);
        // The spec sheet is read from the most recent dialog's window, since it is not part of the
        // activity's own views.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Confirming before a colour is picked must be refused with a prompt to choose a colour.
        click(sheet.findViewById(R.id.bottom_add_car_tv));
        assertEquals("请选择颜色", toast());

        // The click goes to the parent of the "蓝色" label, the view that holds the option, not to
        // the label itself.
        click((View) withText(sheet, "蓝色").getParent());
        click(sheet.findViewById(R.id.bottom_add_car_tv));

        assertEquals("已加入购物车", toast());
        String cart = shownText(cart().findViewById(R.id.car_recy));
        assertTrue(cart, cart.contains("星辰X1 Max 智能手机\n颜色:蓝色\n¥2999.00\n删除\n-\n1\n+\n"));
    }

    @Test
    public void buyNow() throws Exception {
        Activity settlement = buyNow("5");

        String shown = shown(settlement);
        assertTrue(shown, shown.contains("商城自营\n海风降噪头戴耳机\n¥599.00\nx1\n"));
        assertEquals("¥599.00", text(settlement, R.id.sum_money_tv));
        // Buying now must not put the goods into the cart as well.
        assertFalse(shownText(cart().findViewById(R.id.car_recy)).contains("海风降噪头戴耳机"));
    }

    @Test
    public void aFlashSaleOrderIsListedWithTheFlashSaleOrders() throws Exception {
        // Same as goods("3") plus a PAGE_TYPE extra, which moves the resulting orders into the
        // flash-sale list checked below.
        Activity goods = launch(GoodDetailsActivityImpl.class, new Intent(RuntimeEnvironment.getApplication(), GoodDetailsActivityImpl.class)
                .putExtra("ID", "3").putExtra("PAGE_TYPE", 0x9042));
        click(goods, R.id.good_bottom_by_tv);
        Activity settlement = follow();
        payBy(settlement, "余额支付");
        click(settlement, R.id.settlement_tv);
        click(follow(), R.id.to_order_details_tv);
        Activity orders = follow();

        // The orders screen reached from this order has a different title from the plain 我的订单 one.
        assertEquals("我的秒杀", text(orders, R.id.top_title_tv));
        String all = shownText(page(orders, OrderAllListFragment.class));
        // The new order must come first, ahead of an older order for another item.
        assertTrue(all, all.startsWith("商城自营\n待发货\n星辰老人手机 大字大声\n¥149.00\nx1\n共1件商品\n合计：¥149.00\n申请退款\n"
                + "商城自营\n待发货\n海风数据线 1米\n"));
    }

    @Test
    public void viewAndEditTheCart() {
        MainActivity main = cart();
        String shown = shownText(main.findViewById(R.id.car_recy));
        assertTrue(shown, shown.startsWith("星辰数码旗舰店\n星辰X1 智能手机\n颜色:黑色 内存:128G\n¥1799.00\n删除\n-\n1\n+\n"
                + "远山生鲜\n远山红富士苹果 5斤\n规格:5斤装\n¥39.90\n删除\n-\n2\n+\n"));
        // Nothing is ticked yet, so the total starts at zero.
        assertEquals("¥0.00", text(main, R.id.sum_money_tv));

        click(row(main, 1, 0).findViewById(R.id.item_car_goods_select_all_img));
        // Ticking the apple row with quantity 2 gives 2 × 39.90 = 79.80.
        assertEquals("¥79.80", text(main, R.id.sum_money_tv));
        assertEquals("2 × (49.90 - 39.90) saved", "20.00", text(main, R.id.preferential_money_tv));
        click(row(main, 1, 0).findViewById(R.id.item_car_goods_number_add));
        // The add button raises the quantity to 3, so 3 × 39.90 = 119.70.
        assertEquals("¥119.70", text(main, R.id.sum_money_tv));
        ((TextView) row(main, 1, 0).findViewById(R.id.item_car_goods_number)).setText("5");
        // Typing 5 into the quantity field alone is not checked. After settle() with no rows,
        // which reopens the cart tab and presses settlement, the total reads 5 × 39.90 = 199.50.
        settle();
        assertEquals("¥199.50", text(main, R.id.sum_money_tv));
        click(row(main, 0, 0).findViewById(R.id.item_car_goods_del));
        // Deleting the unticked phone row leaves the total unchanged, because only the apple row
        // counts toward it.
        assertEquals("¥199.50", text(main, R.id.sum_money_tv));

        // After the delete only the apple shop remains, still at quantity 5.
        assertEquals("远山生鲜\n远山红富士苹果 5斤\n规格:5斤装\n¥39.90\n删除\n-\n5\n+\n",
                shownText(cart().findViewById(R.id.car_recy)));
    }

    @Test
    public void confirmAnOrderOfTwoShopsAndPayWithAlipay() throws Exception {
        // Ticks the first goods of both shops, giving 1799.00 + 79.80 = 1878.80.
        Activity settlement = settle(new int[]{0, 0}, new int[]{1, 0});
        String shown = shown(settlement);
        assertTrue(shown, shown.contains("张三\n13800138000\n默认\n广东省广州市天河区天河路100号\n"));
        assertEquals("¥1878.80", text(settlement, R.id.sum_money_tv));
        RecyclerView shops = settlement.findViewById(R.id.settlement_goods_recy);
        click(shops.getChildAt(0).findViewById(R.id.item_coupons_tv));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shownText(sheet), shownText(sheet).contains("星辰数码满1000减100"));
        // Picks the first coupon in the sheet, the 1000-minus-100 one checked above, for the phone
        // shop's row.
        click(((RecyclerView) sheet.findViewById(R.id.bottom_recy)).getChildAt(0).findViewById(R.id.item_coupon_state_img));
        click(sheet.findViewById(R.id.bottom_close_img));
        ((TextView) shops.getChildAt(1).findViewById(R.id.buyers_leave_message_ed)).setText("请放门口");
        click(settlement, R.id.settlement_address_ly);
        Activity addresses = follow();
        // Choosing another address on the address screen must send it back to the settlement
        // screen that opened it.
        tapRow(addresses, "李四");
        assertEquals("李四", text(settlement, R.id.settlement_address_name_tv));
        payBy(settlement, "支付宝支付");
        // The coupon takes 100 off: 1878.80 - 100 = 1778.80.
        assertEquals("¥1778.80", text(settlement, R.id.sum_money_tv));

        // Sets the status the next Alipay payment reports; the success screen checked below shows
        // the app treats it as paid.
        PayTask.setNextResultStatus("9000");
        click(settlement, R.id.settlement_tv);
        // The Alipay answer is awaited by polling until the settlement screen finishes.
        waitFor("Alipay's answer", settlement::isFinishing);

        Intent success = nextStarted();
        assertEquals("com.mi.shoppingmall.ui.order.OrderOrdinarySuccessActivity", success.getComponent().getClassName());
        // One checkout over two shops yields several order IDs joined by commas in ORDER_Id. Each
        // is marked paid on MallServer before the success screen opens.
        for (String id : success.getStringExtra("ORDER_Id").split(",")) {
            mallstub.MallServer.paid(Integer.parseInt(id));
        }
        Activity orders = launch(com.mi.shoppingmall.ui.order.OrderOrdinarySuccessActivity.class, success);
        click(orders, R.id.to_order_details_tv);
        Activity list = follow();
        String unsent = shownText(page(list, OrderUnSendListFragment.class));
        // One order per shop; the phone order's total is 1799.00 - 100 = 1699.00, so the coupon
        // lands on that shop's order only.
        assertTrue(unsent, unsent.startsWith("远山生鲜\n待发货\n远山红富士苹果 5斤\n规格:5斤装\n¥39.90\nx2\n共2件商品\n合计：¥79.80\n申请退款\n"
                + "星辰数码旗舰店\n待发货\n星辰X1 智能手机\n颜色:黑色 内存:128G\n¥1799.00\nx1\n共1件商品\n合计：¥1699.00\n申请退款\n"));
        RecyclerView cards = page(list, OrderUnSendListFragment.class).findViewById(R.id.list_recy);
        // Opens the first card, the apple order, which must carry the chosen address and the
        // buyer's message.
        click(cards.getChildAt(0).findViewById(R.id.item_order_ly));
        String details = shown(follow());
        assertTrue(details, details.contains("李四    13600136000\n北京市北京市朝阳区建国路88号\n"));
        assertTrue(details, details.contains("买家留言\n请放门口\n"));
    }

    @Test
    public void payANewOrderInWeChat() throws Exception {
        installWeChat();
        Activity settlement = buyNow("5");
        click(settlement, R.id.settlement_tv);

        // true gives a successful WeChat payment, which closes the settlement screen and opens the
        // success screen.
        payInWeChat(true);

        assertTrue(settlement.isFinishing());
        Activity success = follow();
        click(success, R.id.to_order_details_tv);
        String unsent = shownText(page(follow(), OrderUnSendListFragment.class));
        assertTrue(unsent, unsent.startsWith("商城自营\n待发货\n海风降噪头戴耳机\n"));
    }

    @Test
    public void payANewOrderFromTheBalanceAndSeeTheOrderPlacedPage() throws Exception {
        Activity settlement = buyNow("5");
        payBy(settlement, "余额支付");
        click(settlement, R.id.settlement_tv);

        assertTrue(settlement.isFinishing());
        Activity success = follow();
        // A 599.00 order paid from the balance leaves 401.00.
        assertEquals("401.00", balance());
        click(success, R.id.to_home_page_tv);
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // -1 is the fallback when the extra is missing, so the assertion also proves PAGE_INDEX
        // was sent.
        assertEquals(0, home.getIntExtra("PAGE_INDEX", -1));
        click(success, R.id.to_order_details_tv);
        Activity orders = follow();
        assertEquals("我的订单", text(orders, R.id.top_title_tv));
        String all = shownText(page(orders, OrderAllListFragment.class));
        assertTrue(all, all.startsWith("商城自营\n待发货\n海风降噪头戴耳机\n¥599.00\nx1\n共1件商品\n合计：¥599.00\n申请退款\n"));
    }

    @Test
    public void aCheckoutWithoutAnAddressIsStoppedByTheScreen() throws Exception {
        // Replaces the account from logIn with one whose settlement screen asks for an address.
        loginAs("13700137000");
        Activity settlement = buyNow("5");
        assertTrue(shown(settlement), shown(settlement).startsWith("确认订单\n请选择收货地址\n商城自营\n海风降噪头戴耳机"));

        click(settlement, R.id.settlement_tv);

        assertEquals("请选择收货地址", toast());
        assertFalse(settlement.isFinishing());
        // No screen may start when the checkout is stopped for lack of an address.
        assertNull(nextStarted());
    }

    @Test
    public void aBalanceThatNoLongerCoversTheTotalIsRefusedByTheServer() throws Exception {
        Activity first = buyNow("5");
        // Both settlement screens are open before anything is paid, so each one starts while the
        // balance still covers 599.00.
        Activity second = buyNow("5");
        payBy(first, "余额支付");
        payBy(second, "余额支付");
        click(first, R.id.settlement_tv);
        assertTrue(first.isFinishing());
        // Takes the success screen the first payment started, so that nextStarted below only sees
        // what the second attempt starts.
        nextStarted();

        click(second, R.id.settlement_tv);

        assertEquals("余额不足，请选择其他支付方式", toast());
        assertFalse(second.isFinishing());
        assertNull(nextStarted());
        // The refused second order must leave the 401.00 from the first payment untouched.
        assertEquals("401.00", balance());
    }

    @Test
    public void cancelledPaymentsLeaveTheOrderUnpaid() throws Exception {
        Activity settlement = buyNow("5");
        payBy(settlement, "支付宝支付");
        click(settlement, R.id.settlement_tv);
        // With no status set in advance, the Alipay payment ends in the cancelled toast, and the
        // order then shows as unpaid.
        waitFor("Alipay's answer", settlement::isFinishing);
        assertEquals("支付已取消", toast());

        Activity orders = follow();
        View unpaid = page(orders, OrderUnPayListFragment.class);
        assertTrue(shownText(unpaid), shownText(unpaid).startsWith("商城自营\n待付款\n海风降噪头戴耳机\n"));

        installWeChat();
        Activity wechat = buyNow("5");
        click(wechat, R.id.settlement_tv);
        // false makes the WeChat payment fail, which gives the same cancelled toast.
        payInWeChat(false);
        assertEquals("支付已取消", toast());
        orders = follow();
        unpaid = page(orders, OrderUnPayListFragment.class);
        String shown = shownText(unpaid);
        // Counts the goods name in the unpaid list, one less than the pieces split gives, so both
        // the Alipay and the WeChat order must be listed.
        assertEquals(shown, 2, shown.split("海风降噪头戴耳机").length - 1);
    }
}
