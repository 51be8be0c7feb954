/*
 * Robolectric tests of the money screens reached from the Mine tab, each run as the same logged-in
 * user against a stub backend. Each test expects to start from a balance of 1000.00 and 500
 * points. A screen is reached by tapping a Mine entry and following the intent that the tap
 * started. Results are checked in the screen's text, its toasts and whether it finishes, and the
 * balance is read again afterwards.
 */
package com.mi.shoppingmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.mi.shoppingmall.ui.mine.MineCreateMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 68-76: balance, top-up, withdrawal, account log, points, qualification, referrals, messages. */
public class MoneyJobsTest extends AppTest {

    /**
     * Runs before each test, so every screen is seen as this user.
     */
    @Before
    public void logIn() {
        loginAs("13800138000");
    }

    /** The screen that the Mine tab's entry opens. */
    private static <T extends Activity> T fromMine(int entry) throws Exception {
        // Tab 4 is Mine. follow() returns the screen the tap started, typed as the caller expects.
        click(mainOnTab(4), entry);
        return follow();
    }

    @Test
    public void balanceAndItsRecords() throws Exception {
        Activity screen = fromMine(R.id.mine_all_assets_tv);

        assertEquals("1000.00", text(screen, R.id.blance_tv));
        assertEquals("500", text(screen, R.id.integral_tv));
        // The shown text doubles as the failure message.
        assertTrue(shown(screen), shown(screen).contains("余额支付订单\n"));
        assertTrue(shown(screen), shown(screen).contains("-368.00"));
        assertFalse(spinsAfterAFailedRefresh(screen, R.id.recy_refresh));
    }

    @Test
    public void topUpInWeChat() throws Exception {
        // The payment app must be installed before its pay option is used; the last test covers
        // the case without it.
        installWeChat();
        Activity screen = fromMine(R.id.mine_top_up_ly);
        type(screen, R.id.top_up_money_ed, "50");
        click(screen, R.id.pay_type_wechat_radio);
        click(screen, R.id.bottom_submit);

        // Passing true completes the payment; the last test passes false to cancel it.
        payInWeChat(true);

        assertEquals("充值成功", toast());
        assertTrue(screen.isFinishing());
        // The 1000.00 starting balance plus the 50 topped up, read again after the screen closes.
        assertEquals("1050.00", balance());
    }

    @Test
    public void withdraw() throws Exception {
        Activity screen = fromMine(R.id.mine_withdrawal_ly);
        type(screen, R.id.top_up_money_ed, "100");
        type(screen, R.id.top_down_account_ed, "alice@pay.example");
        click(screen, R.id.bottom_submit);

        assertEquals("提现申请已提交，请等待审核", toast());
        assertTrue(screen.isFinishing());
        // 1000.00 minus the 100 withdrawn, deducted at once while the request awaits review.
        assertEquals("900.00", balance());
    }

    @Test
    public void accountLog() throws Exception {
        Activity screen = fromMine(R.id.mine_apply_record_ly);

        // This screen prefixes the balance with the yuan sign.
        assertEquals("¥1000.00", text(screen, R.id.balance_tv));
        String shown = shown(screen);
        assertTrue(shown, shown.contains("提现\n200.00\n"));
        assertTrue(shown, shown.contains("已打款"));
        assertTrue(shown, shown.contains("充值\n500.00\n"));
    }

    @Test
    public void pointsRecords() throws Exception {
        Activity screen = fromMine(R.id.mine_integral_subsidiary_ly);

        assertEquals("500", text(screen, R.id.integral_tv));
        assertTrue(shown(screen), shown(screen).contains("参加活动赠送积分\n"));
        assertTrue(shown(screen), shown(screen).contains("+400"));
        assertFalse(spinsAfterAFailedRefresh(screen, R.id.recy_refresh));
    }

    @Test
    public void buyAPurchaseQualification() throws Exception {
        installWeChat();
        Activity screen = fromMine(R.id.mine_purchase_qualification_ly);
        // The label itself is not the tap target; its parent row is.
        click((View) withText(screen.getWindow().getDecorView(), "金牌代理").getParent());
        click(screen, R.id.pay_type_wechat_radio);
        click(screen, R.id.bottom_submit);

        payInWeChat(true);

        assertEquals("购买成功", toast());
        assertTrue(screen.isFinishing());
        // The bought level is read off the Mine tab.
        assertEquals("金牌代理", text(mainOnTab(4), R.id.mine_user_leven));
    }

    @Test
    public void inviteFriendsAndSeeEarnings() throws Exception {
        Activity screen = fromMine(R.id.mine_my_recommended_ly);
        assertEquals("2", text(screen, R.id.my_recommended_user_number_tv1));
        assertEquals("17.90", text(screen, R.id.my_recommended_user_money_tv1));
        // One referral row, its fields read in screen order.
        assertTrue(shown(screen), shown(screen).contains("20240501000123\n12.00\n12\n已分红"));

        click(screen, R.id.share_type_wechat_img);

        Dialog sheet = ShadowDialog.getLatestDialog();
        String shared = shownText(sheet.getWindow().getDecorView());
        assertTrue(shared, shared.contains("测试用户邀请您注册商城"));
        // The shared text carries the register link.
        assertTrue(shared, shared.contains("/mallapi/user.php?act=register&parent_id=1"));
        click(withText(sheet.getWindow().getDecorView(), "Wechat"));
        // Picking the share target closes the sheet, and no screen is expected to start.
        assertFalse(sheet.isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void readMyMessages() throws Exception {
        Activity screen = fromMine(R.id.mine_my_message_ly);

        String shown = shown(screen);
        assertTrue(shown, shown.contains("询问\n发货时间\n请问下单后多久发货？\n"));
        assertTrue(shown, shown.contains("您好，一般在48小时内发货。"));
    }

    @Test
    public void leaveAMessage() throws Exception {
        Activity list = fromMine(R.id.mine_my_message_ly);
        click(list, R.id.bottom_submit);
        Activity form = follow();
        click(form, R.id.message_type_btu_complaints);
        type(form, R.id.message_subject_ed, "快递太慢");
        type(form, R.id.message_content_ed, "一周还没到。");
        click(form, R.id.bottom_submit);

        assertEquals("留言成功，我们会尽快回复您", toast());
        assertTrue(form.isFinishing());
        // Pausing and resuming the list stands in for returning to it, and that return must reload
        // it with the new message on top.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        settle();
        assertTrue(shown(list), shown(list).startsWith("我的留言\n投诉\n快递太慢\n一周还没到。\n"));
    }

    @Test
    public void aMessageNeedsASubject() {
        // Launched directly with only the content filled, so the subject check is what stops the
        // submit.
        Activity form = launch(MineCreateMessageActivity.class);
        type(form, R.id.message_content_ed, "一周还没到。");
        click(form, R.id.bottom_submit);

        assertEquals("请输入留言主题", toast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aWithdrawalIsCheckedByTheScreenThenByTheServer() throws Exception {
        Activity screen = fromMine(R.id.mine_withdrawal_ly);
        type(screen, R.id.top_down_account_ed, "alice@pay.example");
        click(screen, R.id.bottom_submit);
        // An empty amount is refused first, before any balance check.
        assertEquals("请输入提现金额", toast());

        // 1000.01 is one cent over the 1000.00 balance, so it is refused and the balance stays the
        // same.
        type(screen, R.id.top_up_money_ed, "1000.01");
        click(screen, R.id.bottom_submit);

        assertEquals("提现金额不能大于可用余额（¥1000.00）", toast());
        assertFalse(screen.isFinishing());
        assertEquals("1000.00", balance());
    }

    @Test
    public void topUpsThatDoNotGoThroughLeaveTheBalance() throws Exception {
        Activity screen = fromMine(R.id.mine_top_up_ly);
        type(screen, R.id.top_up_money_ed, "50");
        click(screen, R.id.pay_type_wechat_radio);
        click(screen, R.id.bottom_submit);
        // Without the payment app installed, nothing is started and the screen stays open.
        assertEquals("请先安装微信客户端", toast());
        assertNull(nextStarted());

        installWeChat();
        // The same filled form is submitted again once the app is installed; cancelling leaves the
        // screen open.
        click(screen, R.id.bottom_submit);
        payInWeChat(false);
        assertEquals("支付已取消", toast());

        click(screen, R.id.pay_type_alipay_radio);
        // The toast count is taken before the tap because the answer comes later; waitFor polls
        // until a new toast appears.
        int toasts = ShadowToast.shownToastCount();
        click(screen, R.id.bottom_submit);
        waitFor("Alipay's answer", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("支付已取消", toast());

        assertFalse(screen.isFinishing());
        // None of the three attempts changed the balance.
        assertEquals("1000.00", balance());
    }
}
