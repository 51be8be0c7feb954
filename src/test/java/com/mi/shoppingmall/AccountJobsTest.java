package com.mi.shoppingmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.caltanor.baselib.utils.PreferenceUtils;
import com.mi.shoppingmall.ui.login.LoginActivity;
import com.mi.shoppingmall.ui.main.MainActivity;

import mallstub.MallServer;

import org.junit.Test;

import java.time.Duration;

/** Jobs 2-5: register, log in by SMS code and by password, reset a forgotten password. */
public class AccountJobsTest extends AppTest {

    private static final String NEW_PHONE = "13600136000";

    /** Phone tab: the number typed, a code asked for and typed as the SMS brought it. */
    private static void typePhoneAndCode(Activity login, String phone) {
        type(login, R.id.login_phone_ed, phone);
        click(login, R.id.login_get_phone_code_tv);
        type(login, R.id.login_phone_code_ed, MallServer.lastCode(phone));
    }

    @Test
    public void registerByPhoneFromTheMineTab() throws Exception {
        MainActivity main = launch(MainActivity.class);
        click(tab(main, 4));
        LoginActivity login = follow();
        assertFalse(login.findViewById(R.id.setting_password_ly).isShown());

        typePhoneAndCode(login, NEW_PHONE);
        assertTrue("a new number asks for a password", login.findViewById(R.id.setting_password_ly).isShown());
        type(login, R.id.login_setting_password_ed, "abc12345");
        click(login, R.id.agree_deal_check);
        click(login, R.id.login_tv);

        assertTrue(login.isFinishing());
        assertTrue(PreferenceUtils.getBoolean("IS_LOGIN", false));
        click(tab(main, 4));
        assertTrue(shownTab(main), shownTab(main).contains("用户6000"));
    }

    @Test
    public void logInByPhoneAndSmsCode() {
        LoginActivity login = launch(LoginActivity.class);
        typePhoneAndCode(login, NEW_PHONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        typePhoneAndCode(login, "13800138000");
        assertFalse("a known number asks for no password", login.findViewById(R.id.setting_password_ly).isShown());
        click(login, R.id.agree_deal_check);
        click(login, R.id.login_tv);

        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
        assertTrue(PreferenceUtils.getBoolean("IS_LOGIN", false));
        assertFalse(PreferenceUtils.getString("key", "").isEmpty());
    }

    @Test
    public void logInByUserNameAndPassword() {
        LoginActivity login = launch(LoginActivity.class);
        passwordLogin(login, "zhangsan", "111111");

        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
        assertTrue(PreferenceUtils.getBoolean("IS_LOGIN", false));
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithIt() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.login_forget_password_tv);
        Activity forgot = follow();
        type(forgot, R.id.phone_ed, "13800138000");
        click(forgot, R.id.next_tv);
        assertTrue(forgot.findViewById(R.id.forgot_pwd_two_ly).isShown());
        type(forgot, R.id.login_phone_code_ed, MallServer.lastCode("13800138000"));
        type(forgot, R.id.new_pwd_ed, "newpass1");
        click(forgot, R.id.submit_tv);

        assertEquals("密码重置成功", toast());
        assertTrue(forgot.isFinishing());
        passwordLogin(login, "13800138000", "newpass1");
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongPasswordOrSmsCodeShowsTheServersMessage() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.agree_deal_check);
        typePhoneAndCode(login, "13800138000");
        String code = MallServer.lastCode("13800138000");
        type(login, R.id.login_phone_code_ed, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        click(login, R.id.login_tv);
        assertEquals("验证码错误", toast());

        click(login, R.id.password_login_tv);
        type(login, R.id.login_account_ed, "13800138000");
        type(login, R.id.login_password_ed, "654321");
        click(login, R.id.login_tv);
        assertEquals("账号或密码错误", toast());
        assertFalse(login.isFinishing());
        assertFalse(PreferenceUtils.getBoolean("IS_LOGIN", false));
    }

    /** The screen's own check answers (the server would answer with its own words). */
    @Test
    public void anEmptyFieldKeepsTheRequestFromGoingOut() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.agree_deal_check);
        type(login, R.id.login_phone_ed, "1380013800");
        click(login, R.id.login_get_phone_code_tv);
        assertEquals("请输入正确的手机号", toast());
        assertNull("no code was sent", MallServer.lastCode("1380013800"));

        type(login, R.id.login_phone_ed, "13800138000");
        click(login, R.id.login_tv);
        assertEquals("请输入验证码", toast());

        typePhoneAndCode(login, NEW_PHONE);
        click(login, R.id.login_tv);
        assertEquals("请输入6-13位密码", toast());
        assertFalse(login.isFinishing());
        assertNotNull("the code was not used up", MallServer.lastCode(NEW_PHONE));
    }

    @Test
    public void aStaleTokenSendsTheUserToLogin() {
        PreferenceUtils.setBoolean("IS_LOGIN", true);
        PreferenceUtils.setString("key", "stale");
        MainActivity main = launch(MainActivity.class);
        assertNull("the home tab needs no login", nextStarted());
        click(tab(main, 4));

        assertEquals("登录已失效，请重新登录", toast());
        assertFalse(PreferenceUtils.getBoolean("IS_LOGIN", true));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
