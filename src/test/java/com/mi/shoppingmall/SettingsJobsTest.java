/*
 * Drives the mall app under Robolectric through the account screens, checking each change by its
 * toast, by stored preferences and by what a later screen or login shows. Most tests begin in
 * mineTab, which logs in as PHONE and keeps the main screen's controller in the shared field main,
 * then settings taps the gear from there. handToMain and the avatar test reuse that controller, so
 * mineTab must run earlier in the same test. Picked pictures are written from PICTURE to a temp
 * file, and the avatar and service tests compare the bytes read back against it.
 */
package com.mi.shoppingmall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caltanor.baselib.utils.PreferenceUtils;
import com.mi.shoppingmall.http.MyUrl;
import com.mi.shoppingmall.ui.login.LoginActivity;
import com.mi.shoppingmall.ui.main.AgreementActivity;
import com.mi.shoppingmall.ui.main.MainActivity;
import com.mi.shoppingmall.ui.main.ServiceActivity;
import com.mi.shoppingmall.ui.main.SplashActivity;
import com.mi.shoppingmall.ui.mine.SettingActivity;
import com.mi.shoppingmall.ui.mine.UpdateDataActivityImpl;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import mallstub.MallServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 6-14: agreements, the account summary on the Mine tab, the settings screen and what it
 * opens (avatar, profile, phone, password, language, logout), customer service.
 */
public class SettingsJobsTest extends AppTest {

    /**
     * The number logged in as; changeThePassword logs in with it again to prove the new password
     * took effect.
     */
    private static final String PHONE = "13800138000";
    /**
     * Decoded with flag 0 (Base64.DEFAULT); only its exact bytes matter, since later checks use
     * assertArrayEquals against what comes back.
     */
    private static final byte[] PICTURE = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);

    /**
     * Assigned only in mineTab and null until then, so any later use of main needs mineTab called
     * first in the same test.
     */
    private ActivityController<MainActivity> main;

    /** User 1 logged in, the main screen open on the Mine tab. */
    private MainActivity mineTab() {
        loginAs(PHONE);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // Index 4 is the Mine tab; the tab is clicked only after settle, once the freshly set up
        // main screen has had its pending work run.
        click(tab(main.get(), 4));
        return main.get();
    }

    /** Mine > gear. */
    private SettingActivity settings() throws Exception {
        click(mineTab(), R.id.mine_set_img);
        return follow();
    }

    /** The main screen, there already under the screen that started it, gets the intent as its launch mode lets Android hand it on. */
    private void handToMain(Intent intent) throws Exception {
        // Reads the manifest launch mode of the intent's target, so the check follows the declared
        // manifest rather than assumptions.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        // Only singleTask or singleInstance route a started intent to the running instance, so
        // without this check newIntent on the old controller could model a launch Android would
        // not make.
        assertTrue("a new main screen would start instead",
                info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE);
        // Delivers the intent to the existing controller instead of building a second
        // MainActivity.
        main.newIntent(intent);
        settle();
    }

    /** A picture file the user picks in the picture selector that the activity opened. */
    private static void pickPicture(Activity activity) throws Exception {
        File file = File.createTempFile("pick", ".png");
        // Removed when the JVM exits, so repeated runs leave no pick files behind.
        file.deleteOnExit();
        // The whole picture is written before the selector is answered, so the activity reads a
        // complete file.
        Files.write(file.toPath(), PICTURE);
        answerPictureSelector(activity, file);
    }

    /** The system WebView inside the screen's X5 one. */
    private static WebView webView(Activity activity) {
        // Child 0 of the web_view container is cast to WebView; this breaks if the container's
        // first child ever changes type.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.web_view)).getChildAt(0);
    }

    private static String webViewUrl(Activity activity) {
        // The Robolectric shadow records the last URL passed to loadUrl, even though no real page
        // loads.
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    @Test
    public void readThePrivacyAgreementFromLogin() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.agree_deal_tv);
        AgreementActivity agreement = follow();
        assertEquals("隐私政策", text(agreement, R.id.top_title_tv));
        // Passing the URL as the message shows it on failure; only the suffix is checked, so the
        // server base is not pinned.
        assertTrue(webViewUrl(agreement), webViewUrl(agreement).endsWith("/mobile/article.php?id=149"));
    }

    @Test
    public void theMineTabShowsTheAccountSummary() {
        String shown = shownTab(mineTab());
        // The shown text is joined with newlines, so these checks also fix the order: name line,
        // then member level.
        assertTrue(shown, shown.contains("测试用户\n普通会员\n"));
        // Four order counts, each expected to be 2, in this exact sequence.
        assertTrue(shown, shown.contains("待付款\n2\n待发货\n2\n待收货\n2\n待评价\n2\n"));
        assertTrue(shown, shown.contains("¥1000.00"));
    }

    @Test
    public void changeTheAvatar() throws Exception {
        SettingActivity settings = settings();
        grantCameraAndStorage();
        click(settings, R.id.setting_user_pic);
        pickPicture(settings);

        assertEquals("头像修改成功", toast());
        // A successful upload closes the settings screen.
        assertTrue(settings.isFinishing());
        // The main screen goes through a pause and resume cycle, and the looper settles, before
        // USER_IMG is read.
        main.pause().resume();
        settle();
        // USER_IMG holds a URL; fetching it and matching PICTURE proves the upload reached the
        // stub server byte for byte.
        try (InputStream in = new URL(PreferenceUtils.getString("USER_IMG", "")).openStream()) {
            assertArrayEquals(PICTURE, in.readAllBytes());
        }
    }

    @Test
    public void editTheProfile() throws Exception {
        click(settings(), R.id.setting_update_data);
        UpdateDataActivityImpl data = follow();
        assertEquals("测试用户", text(data, R.id.update_data_user_name));
        assertEquals("1990-01-01", text(data, R.id.update_data_user_birthday));
        assertTrue(((RadioButton) data.findViewById(R.id.screen_self_support_radio)).isChecked());

        type(data, R.id.update_data_user_name, "小星");
        click(data, R.id.update_data_user_birthday);
        // The date picker opened by the birthday click is the most recent dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.baselib_day_time_year)).setValue(1992);
        ((NumberPicker) picker.findViewById(R.id.baselib_day_time_month)).setValue(5);
        ((NumberPicker) picker.findViewById(R.id.baselib_day_time_day)).setValue(12);
        click(picker.findViewById(R.id.baselib_day_time_ok));
        click(data, R.id.screen_show_all_radio);
        click(data, R.id.bottom_submit);

        assertEquals("保存成功", toast());
        assertTrue(data.isFinishing());
        // A fresh launch checks values reloaded after the save, not the form still held in memory.
        UpdateDataActivityImpl again = launch(UpdateDataActivityImpl.class);
        assertEquals("小星", text(again, R.id.update_data_user_name));
        assertEquals("1992-5-12", text(again, R.id.update_data_user_birthday));
        assertTrue(((RadioButton) again.findViewById(R.id.screen_show_all_radio)).isChecked());
    }

    @Test
    public void changeTheBoundPhone() throws Exception {
        click(settings(), R.id.setting_phone);
        Activity phone = follow();
        type(phone, R.id.phone_ed, "13600136000");
        click(phone, R.id.login_get_phone_code_tv);
        // The code is read from the stub only after the get-code click has asked for it for this
        // number.
        type(phone, R.id.phone_code_ed, MallServer.lastCode("13600136000"));
        click(phone, R.id.bottom_submit);

        assertEquals("绑定成功", toast());
        assertTrue(phone.isFinishing());
        LoginActivity login = launch(LoginActivity.class);
        // Logging in with the new number and "123456" succeeds only if the binding was saved.
        passwordLogin(login, "13600136000", "123456");
        assertTrue(login.isFinishing());
    }

    @Test
    public void changeThePassword() throws Exception {
        click(settings(), R.id.setting_password);
        Activity password = follow();
        type(password, R.id.update_pwd_new, "secret99");
        type(password, R.id.update_pwd_repeat_new, "secret99");
        click(password, R.id.bottom_submit);

        assertEquals("密码修改成功", toast());
        assertTrue(password.isFinishing());
        LoginActivity login = launch(LoginActivity.class);
        passwordLogin(login, PHONE, "secret99");
        assertTrue(login.isFinishing());
    }

    @Test
    public void switchToUyghurEndsTheAppAndTheNextLaunchWritesRightToLeft() throws Exception {
        // Starting from "CN" makes the language button offer the other language; after confirming,
        // the stored value must be "ug".
        PreferenceUtils.setString("multi_language", "CN");
        SettingActivity settings = settings();
        assertEquals("维吾尔语", text(settings, R.id.language_setting_tv));
        click(settings, R.id.language_setting_tv);
        confirmDialog();

        assertEquals("ug", PreferenceUtils.getString("multi_language", ""));
        // The started intent carries EXIT_APP set to true, and the main screen must finish when it
        // gets it.
        Intent exit = nextStarted();
        assertTrue(exit.getBooleanExtra("EXIT_APP", false));
        handToMain(exit);
        assertTrue(main.get().isFinishing());

        launch(SplashActivity.class);
        // Advances the main looper clock by 2000 ms so the splash screen's timed hand-off runs
        // before follow looks for MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        MainActivity next = follow();
        // A goods title in the bottom container must now lay out right to left.
        TextView goods = withText(next.findViewById(com.caltanor.mvplib.R.id.mvplib_bottom_container), "星辰X1 Lite 智能手机");
        assertNotNull(goods);
        assertEquals(View.TEXT_DIRECTION_RTL, goods.getTextDirection());
    }

    @Test
    public void logOutGoesHomeLoggedOut() throws Exception {
        SettingActivity settings = settings();
        String token = PreferenceUtils.getString("key", "");
        click(settings, R.id.bottom_logout);
        confirmDialog();

        assertFalse(PreferenceUtils.getBoolean("IS_LOGIN", true));
        // The default of null tells a stored empty string apart from a missing key.
        assertEquals("", PreferenceUtils.getString("key", null));
        handToMain(nextStarted());
        assertTrue(shownTab(main.get()).contains("星辰X1 Lite 智能手机"));
        click(tab(main.get(), 4));
        // Tapping Mine while logged out must start LoginActivity instead of showing the tab.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void customerServiceOpensTheChatPageAndSendsAPicture() throws Exception {
        click(mineTab(), R.id.my_customer_service_ly);
        ServiceActivity service = follow();
        String url = webViewUrl(service);
        // Only the prefix is checked; whatever follows MyUrl.SERVICE_URL is not pinned.
        assertTrue(url, url.startsWith(MyUrl.SERVICE_URL));
        String page;
        // toASCIIString percent-encodes non-ASCII characters in the URL so URL.openStream gets a
        // valid request.
        try (InputStream in = new URL(new URI(url).toASCIIString()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page, page.contains("测试用户 正在与 商城客服 对话"));

        grantCameraAndStorage();
        AtomicReference<Uri[]> sent = new AtomicReference<>();
        WebView web = webView(service);
        // Calls the page's chrome client directly with sent::set as the callback and null params,
        // so the Uri array for the picked file lands in sent.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, sent::set, null);
        pickPicture(service);
        // The first returned Uri's path must name a file holding exactly PICTURE.
        assertArrayEquals(PICTURE, Files.readAllBytes(new File(sent.get()[0].getPath()).toPath()));
    }
}
