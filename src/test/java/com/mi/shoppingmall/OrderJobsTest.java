/*
 * Robolectric tests that log in as one account and drive the order screens reached from the Mine
 * tab: order lists by status, order details and their pay, cancel, delete, receipt and tracking
 * buttons, reviews, and after-sales requests. Every test opens its screen with fromMine; most then
 * find a row with card, click a view inside it, and take the screen that click started with
 * follow. Results are read back as a tab page's shown text through list, and checked by prefix,
 * substring or a label count from count. When a screen finishes after an action, the test reopens
 * the list from the Mine tab to see the new state.
 */
package com.mi.shoppingmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mi.shoppingmall.ui.mine.fragment.evaluation.AllEvaluationFragment;
import com.mi.shoppingmall.ui.mine.fragment.evaluation.AlreadyEvaluationFragment;
import com.mi.shoppingmall.ui.mine.fragment.evaluation.UnAlreadyEvaluationFragment;
import com.mi.shoppingmall.ui.mine.fragment.returnOrder.ReturnOrderFinishFragment;
import com.mi.shoppingmall.ui.mine.fragment.returnOrder.ReturnOrderListFragment;
import com.mi.shoppingmall.ui.order.fragment.OrderAllListFragment;
import com.mi.shoppingmall.ui.order.fragment.OrderFinishListFragment;
import com.mi.shoppingmall.ui.order.fragment.OrderUnGetListFragment;
import com.mi.shoppingmall.ui.order.fragment.OrderUnPayListFragment;
import com.mi.shoppingmall.ui.order.fragment.OrderUnSendListFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** Jobs 37-49: my orders, their details and buttons, reviews and after-sales. */
@Config(qualifiers = "h4000dp")
public class OrderJobsTest extends AppTest {

    /**
     * Runs before each test, so every screen below is reached as this account and shows its
     * orders, reviews and requests.
     */
    @Before
    public void logIn() {
        loginAs("13800138000");
    }

    /** The screen that the Mine tab's entry opens. */
    private static Activity fromMine(int entry) throws Exception {
        // Tab index 4 of the main screen holds the Mine entries; clicking one starts a screen, and
        // follow returns the screen that click started.
        click(mainOnTab(4), entry);
        return follow();
    }

    /** The shown text of the screen's tab page of this class. */
    private static String list(Activity screen, Class<?> cls) {
        // page finds the pager page holding a fragment of class cls; its shown text comes back as
        // one newline-separated string, the form every assertion below compares against.
        return shownText(page(screen, cls));
    }

    /** The card (list row) of the tab page that shows this text. */
    private static View card(Activity screen, Class<?> cls, String text) {
        // Only rows that are currently laid out are children of the RecyclerView, so a row outside
        // the laid-out area cannot be found; the tall h4000dp screen set on the class lets each
        // list lay out more rows at once.
        RecyclerView list = page(screen, cls).findViewById(R.id.list_recy);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first row whose text contains the given text wins, so the text should be unique
            // within the page, such as a product name.
            if (shownText(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Failing here stops the test with a message naming the missing text, instead of a null
        // pointer at the caller's findViewById.
        throw new AssertionError("no card with " + text);
    }

    private static int count(String text, String part) {
        // With limit -1, split keeps trailing empty pieces, so the piece count is matches plus
        // one: "xAyA" split on "A" gives ["x", "y", ""], and 3 - 1 = 2, where the default limit
        // would drop the last piece and give 1. part is a regular expression, so it is matched
        // literally only while it holds no regex metacharacters.
        return text.split(part, -1).length - 1;
    }

    @Test
    public void seeMyOrdersByStatus() throws Exception {
        Activity orders = fromMine(R.id.mine_un_pay_ly);
        // The unpaid entry opens the order screen with its pager already on page 1, not on the
        // first page.
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.crm_viewpager)).getCurrentItem());

        String unpaid = list(orders, OrderUnPayListFragment.class);
        // Each unpaid card shows the label once, so 2 means two unpaid orders; the prefix pins the
        // first card's whole layout, from shop name down to its cancel and pay buttons, and the
        // start of the second card.
        assertEquals(unpaid, 2, count(unpaid, "待付款"));
        assertTrue(unpaid, unpaid.startsWith("星辰数码旗舰店\n待付款\n星辰65W快充充电器\n¥129.00\nx1\n共1件商品\n合计：¥129.00\n取消订单\n去付款\n"
                + "商城自营\n待付款\n海风印花T恤\n"));
        String unsent = list(orders, OrderUnSendListFragment.class);
        assertEquals(unsent, 2, count(unsent, "待发货"));
        String unreceived = list(orders, OrderUnGetListFragment.class);
        assertEquals(unreceived, 2, count(unreceived, "待收货"));
        String finished = list(orders, OrderFinishListFragment.class);
        // The finished page holds both orders awaiting review and completed ones: two with 待评价 and
        // one with 已完成.
        assertEquals(finished, 2, count(finished, "待评价"));
        assertEquals(finished, 1, count(finished, "已完成"));
        // Every order card has exactly one 合计 total line, so counting it on the All page counts
        // the orders.
        assertEquals(10, count(list(orders, OrderAllListFragment.class), "合计"));
    }

    @Test
    public void viewOrderDetails() throws Exception {
        Activity orders = fromMine(R.id.mine_un_goods_ly);
        // The click goes to the card's item_order_ly area rather than a button, which opens that
        // order's details.
        click(card(orders, OrderUnGetListFragment.class, "青禾轻便跑步鞋").findViewById(R.id.item_order_ly));
        Activity details = follow();

        String shown = shown(details);
        assertTrue(shown, shown.contains("张三    13800138000"));
        assertTrue(shown, shown.contains("青禾轻便跑步鞋\n尺码:40\n¥399.00\nx1\n"));
        assertTrue(shown, shown.contains("顺丰速运 SF1234567890"));
        assertEquals("¥399.00", text(details, R.id.order_goods_amount_payable_tv));
        // For an order awaiting receipt, the details show the confirm-receipt button but hide the
        // pay button.
        assertTrue(details.findViewById(R.id.item_order_button_the_goods).isShown());
        assertFalse(details.findViewById(R.id.item_order_button_pay).isShown());
    }

    @Test
    public void payAnUnpaidOrderFromItsDetails() throws Exception {
        // WeChat must be installed on the simulated device before paying; payInWeChat(true) then
        // completes the payment, as the success toast confirms.
        installWeChat();
        Activity orders = fromMine(R.id.mine_un_pay_ly);
        click(card(orders, OrderUnPayListFragment.class, "星辰65W快充充电器").findViewById(R.id.item_order_ly));
        Activity details = follow();
        click(details, R.id.item_order_button_pay);

        payInWeChat(true);

        assertEquals("支付成功", toast());
        assertTrue(details.isFinishing());
        // The details screen finishes after paying, so the unpaid list is read from a newly opened
        // order screen.
        assertFalse(list(fromMine(R.id.mine_un_pay_ly), OrderUnPayListFragment.class).contains("星辰65W快充充电器"));
    }

    @Test
    public void payAnUnpaidOrderFromTheList() throws Exception {
        installWeChat();
        Activity orders = fromMine(R.id.mine_un_pay_ly);
        click(card(orders, OrderUnPayListFragment.class, "星辰65W快充充电器").findViewById(R.id.item_order_button_pay));

        payInWeChat(true);

        // Paying from the list updates the screen already open: the order leaves the unpaid page
        // and becomes the first card of the unsent page.
        assertFalse(list(orders, OrderUnPayListFragment.class).contains("星辰65W快充充电器"));
        assertTrue(list(orders, OrderUnSendListFragment.class).startsWith("星辰数码旗舰店\n待发货\n星辰65W快充充电器\n"));
    }

    @Test
    public void cancelAnUnpaidOrder() throws Exception {
        Activity orders = fromMine(R.id.mine_all_order_tv);
        click(card(orders, OrderAllListFragment.class, "星辰65W快充充电器").findViewById(R.id.item_order_button_cannel));
        // Cancelling asks for confirmation first; confirmDialog accepts it.
        confirmDialog();

        String all = list(orders, OrderAllListFragment.class);
        // The cancelled order stays on the All page with status 已取消 and only a delete button left.
        assertTrue(all, all.startsWith("星辰数码旗舰店\n已取消\n星辰65W快充充电器\n¥129.00\nx1\n共1件商品\n合计：¥129.00\n删除订单\n"));
        assertFalse(list(orders, OrderUnPayListFragment.class).contains("星辰65W快充充电器"));
    }

    @Test
    public void deleteAnOrder() throws Exception {
        Activity orders = fromMine(R.id.mine_all_order_tv);
        click(card(orders, OrderAllListFragment.class, "远山红富士苹果").findViewById(R.id.item_order_ly));
        Activity details = follow();
        click(details, R.id.item_order_button_delete);

        assertEquals("订单已删除", toast());
        assertTrue(details.isFinishing());
        String all = list(orders, OrderAllListFragment.class);
        assertFalse(all, all.contains("远山红富士苹果"));
        // One 合计 line fewer: the 10 orders counted in seeMyOrdersByStatus drop to 9.
        assertEquals(9, count(all, "合计"));
    }

    @Test
    public void confirmReceipt() throws Exception {
        Activity orders = fromMine(R.id.mine_un_goods_ly);
        click(card(orders, OrderUnGetListFragment.class, "青禾轻便跑步鞋").findViewById(R.id.item_order_button_the_goods));

        // Receipt is confirmed straight from the list button with no further screen; the order
        // moves from the unreceived page to the finished page as 待评价.
        assertEquals("已确认收货", toast());
        assertFalse(list(orders, OrderUnGetListFragment.class).contains("青禾轻便跑步鞋"));
        assertTrue(list(orders, OrderFinishListFragment.class).contains("青禾服饰\n待评价\n青禾轻便跑步鞋\n"));
    }

    @Test
    public void trackDelivery() throws Exception {
        Activity orders = fromMine(R.id.mine_un_goods_ly);
        click(card(orders, OrderUnGetListFragment.class, "青禾轻便跑步鞋").findViewById(R.id.item_order_button_logistics));
        Activity tracking = follow();

        assertEquals("运输中", text(tracking, R.id.logistics_state_tv));
        String shown = shownText(tracking.findViewById(R.id.logistics_recy));
        assertTrue(shown, shown.startsWith("【收货地址】广东省广州市天河区天河路100号\n【广州市】快件已到达 广州天河集散中心\n"));
        // Tracking entries are counted by either of two markers after the closing bracket; the
        // address line matches neither, so 3 counts entries only.
        assertEquals(shown, 3, count(shown, "】快件") + count(shown, "】顺丰速运"));
    }

    @Test
    public void anOrderWithoutAnInvoiceNumberHasNoTracking() throws Exception {
        Activity orders = fromMine(R.id.mine_un_goods_ly);
        click(card(orders, OrderUnGetListFragment.class, "远山赣南脐橙").findViewById(R.id.item_order_button_logistics));

        assertEquals("暂无物流信息", toast());
        // The button only shows a toast; nextStarted being null means no tracking screen was
        // started.
        assertNull(nextStarted());
    }

    @Test
    public void writeAReviewWithPhotos() throws Exception {
        Activity reviews = fromMine(R.id.mine_bask_single_ly);
        click(card(reviews, UnAlreadyEvaluationFragment.class, "星辰无线蓝牙耳机").findViewById(R.id.item_order_button_evaluation));
        Activity form = follow();
        assertEquals("星辰无线蓝牙耳机", text(form, R.id.comments_goods_name));
        type(form, R.id.comments_goods_ed, "音质很好，续航也长。");
        click(form, R.id.good_evaluation_details_star4_img);
        click(form, R.id.comments_goods_check);
        pickPictures(form, R.id.pic_recy1, picture("ear1.png"), picture("ear2.png"));
        click(form, R.id.bottom_submit);

        assertEquals("评价成功，感谢您的分享", toast());
        assertTrue(form.isFinishing());
        View done = card(fromMine(R.id.mine_bask_single_ly), AlreadyEvaluationFragment.class, "星辰无线蓝牙耳机");
        assertTrue(shownText(done), shownText(done).contains("音质很好，续航也长。"));
        // Two pictures were picked, so the review card shows its second image slot but not its
        // third.
        assertTrue(done.findViewById(R.id.good_evaluation_content_img2).isShown());
        assertFalse(done.findViewById(R.id.good_evaluation_content_img3).isShown());
    }

    @Test
    public void seeMyReviews() throws Exception {
        Activity reviews = fromMine(R.id.mine_bask_single_ly);

        String all = list(reviews, AllEvaluationFragment.class);
        assertTrue(all, all.startsWith("星辰无线蓝牙耳机\n¥\n239.00\n"));
        // Each item still to review shows its own 评价 button line, so the All page holds 4 such
        // items besides the already reviewed 青禾碎花连衣裙.
        assertEquals(all, 4, count(all, "\n评价\n"));
        assertTrue(all, all.contains("青禾碎花连衣裙\n¥\n259.00\n"));
        String waiting = list(reviews, UnAlreadyEvaluationFragment.class);
        assertEquals(waiting, 4, count(waiting, "\n评价\n"));
        assertFalse(waiting, waiting.contains("青禾碎花连衣裙"));
        String done = list(reviews, AlreadyEvaluationFragment.class);
        assertTrue(done, done.startsWith("青禾碎花连衣裙\n¥\n259.00\n"));
        assertTrue(done, done.contains("\n面料舒服，尺码合适。\n商家回复：\n感谢您的支持，欢迎再次光临！\n"));
        assertFalse(done, done.contains("\n评价\n"));
        // The done page carries the review and the shop reply but no review button, and never the
        // date 1970-01-01, the Unix epoch that a zero timestamp would format to.
        assertFalse(done, done.contains("1970-01-01"));
    }

    @Test
    public void askToReturnAnItem() throws Exception {
        Activity orders = fromMine(R.id.mine_un_goods_ly);
        click(card(orders, OrderUnGetListFragment.class, "青禾轻便跑步鞋").findViewById(R.id.item_order_ly));
        Activity details = follow();
        // The return flow goes from the goods title inside the details to a type screen, whose
        // sales-return option opens the form.
        click(details.findViewById(R.id.item_in_goods_details_title_tv));
        Activity type = follow();
        assertEquals("青禾轻便跑步鞋", text(type, R.id.return_goods_name));
        click(type, R.id.return_goods_sales_return_ly);
        Activity form = follow();
        assertEquals("¥399.00", text(form, R.id.return_goods_money_tv));
        click(form, R.id.return_goods_reason_ly);
        click(inSheet("质量问题"));
        type(form, R.id.return_goods_money_details_ed, "偏小一码");
        pickPictures(form, R.id.return_goods_upload_pic_recy, picture("shoe.png"));
        click(form, R.id.bottom_submit_tv);

        assertEquals("申请已提交，请等待商家审核", toast());
        assertTrue(form.isFinishing());
        // Submitting finishes both the form and the type screen that opened it.
        assertTrue(type.isFinishing());
        String running = list(fromMine(R.id.mine_return_goods_ly), ReturnOrderListFragment.class);
        // The new request leads the running after-sales list with the size spec, the full ¥399.00
        // paid as refund, and status 审核中.
        assertTrue(running, running.startsWith("青禾服饰\n退货退款\n青禾轻便跑步鞋\n尺码:40\n退款金额：¥399.00\n审核中\n"));
    }

    @Test
    public void askForARefundOfAPaidOrder() throws Exception {
        Activity orders = fromMine(R.id.mine_un_delivery_ly);
        click(card(orders, OrderUnSendListFragment.class, "暖阳智能电饭煲").findViewById(R.id.item_order_button_refund));
        Activity type = follow();
        // For an order not yet sent, the type screen hides return_goods_sales_return_ly and
        // return_goods_in_goods_ly, leaving return_goods_refund_ly.
        assertFalse(type.findViewById(R.id.return_goods_sales_return_ly).isShown());
        assertFalse(type.findViewById(R.id.return_goods_in_goods_ly).isShown());
        click(type, R.id.return_goods_refund_ly);
        Activity form = follow();
        assertEquals("¥259.00", text(form, R.id.return_goods_money_tv));
        // The refund-only form is submitted with no reason, note or picture, and is still
        // accepted.
        click(form, R.id.bottom_submit_tv);

        assertEquals("申请已提交，请等待商家审核", toast());
        String running = list(fromMine(R.id.mine_return_goods_ly), ReturnOrderListFragment.class);
        assertTrue(running, running.startsWith("商城自营\n仅退款\n暖阳智能电饭煲 4L\n退款金额：¥259.00\n审核中\n"));
    }

    @Test
    public void followAndCancelMyAfterSalesRequests() throws Exception {
        Activity returns = fromMine(R.id.mine_return_goods_ly);
        // An exact match: the running page holds just this one request, followed by the list's
        // end-of-data footer.
        assertEquals("商城自营\n退货退款\n海风透气运动鞋\n退款金额：¥249.00\n等待买家寄回商品\n取消申请\n查看详情\n没有更多数据了\n",
                list(returns, ReturnOrderListFragment.class));
        assertTrue(list(returns, ReturnOrderFinishFragment.class).startsWith("青禾服饰\n换货\n青禾纯棉短袖T恤\n"));

        // item_order_button_delete on this card withdraws the request: it leaves the running page
        // and shows up first on the finished page as 已撤销.
        click(card(returns, ReturnOrderListFragment.class, "海风透气运动鞋").findViewById(R.id.item_order_button_delete));

        assertFalse(list(returns, ReturnOrderListFragment.class).contains("海风透气运动鞋"));
        String finished = list(fromMine(R.id.mine_return_goods_ly), ReturnOrderFinishFragment.class);
        assertTrue(finished, finished.startsWith("商城自营\n退货退款\n海风透气运动鞋\n退款金额：¥249.00\n已撤销\n"));
    }

    @Test
    public void sendTheGoodsBackWithACourierNumber() throws Exception {
        Activity returns = fromMine(R.id.mine_return_goods_ly);
        click(card(returns, ReturnOrderListFragment.class, "海风透气运动鞋").findViewById(R.id.item_order_button_see_details));
        Activity result = follow();
        String shown = shown(result);
        assertTrue(shown, shown.startsWith("售后进度\n退货退款  等待买家寄回商品\n"));
        assertTrue(shown, shown.contains("商城自营售后部    400-800-1001\n广州市天河区天河路1号\n"));
        click(result, R.id.return_goods_courier_type_tv);
        click(inSheet("顺丰速运"));
        type(result, R.id.return_goods_courier_number_ed, "SF9988776655");
        // After the courier and number are submitted the screen finishes, and the request's status
        // becomes 等待商家收货.
        click(result, R.id.return_goods_courier_submit_tv);

        assertEquals("物流信息已提交", toast());
        assertTrue(result.isFinishing());
        String running = list(fromMine(R.id.mine_return_goods_ly), ReturnOrderListFragment.class);
        assertTrue(running, running.contains("海风透气运动鞋\n退款金额：¥249.00\n等待商家收货\n"));
    }

    @Test
    public void seeMyFlashSaleOrders() throws Exception {
        Activity orders = fromMine(R.id.mine_sales_seconds_kill_ly);

        // The flash-sale entry opens the order screen under its own title, loaded only with
        // flash-sale orders: one order in all.
        assertEquals("我的秒杀", text(orders, R.id.top_title_tv));
        String all = list(orders, OrderAllListFragment.class);
        assertTrue(all, all.startsWith("商城自营\n待发货\n海风数据线 1米\n¥9.90\nx3\n"));
        assertEquals(all, 1, count(all, "合计"));
        // Stripping the end-of-data footer must leave nothing, so the unpaid page has no cards.
        assertEquals("", list(orders, OrderUnPayListFragment.class).replace("没有更多数据了\n", ""));
    }
}
