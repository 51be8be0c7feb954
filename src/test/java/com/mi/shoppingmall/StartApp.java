package com.mi.shoppingmall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.caltanor.baselib.utils.PreferenceUtils;
import com.mi.shoppingmall.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): the stand-in backend and chat server in this JVM, the launcher screen from the
 * manifest on a fresh install, the privacy dialog agreed to, the main screen, and what each tab shows,
 * logging in with the seeded account when a tab asks for it. The app's classes do the work; this only
 * plays the user. Its name escapes surefire's default includes: run it with mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        PreferenceUtils.setBoolean("IS_AGREE_DEAL", false);
        System.out.println("Stand-in backend: " + server.getBaseUrl() + "  chat: " + chat.getUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = launch(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        System.out.println("== " + splash.getClass().getSimpleName() + ", privacy dialog:");
        System.out.println(shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));

        MainActivity main = follow();
        ViewGroup tabs = main.findViewById(com.caltanor.mvplib.R.id.mvplib_bottom_bar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            click(tabs.getChildAt(i));
            if (!PreferenceUtils.getBoolean("IS_LOGIN", false) && nextStarted() != null) {
                logIn();
                click(tabs.getChildAt(i));
            }
            System.out.println("== " + main.getClass().getSimpleName() + ", tab " + i + ":");
            System.out.println(shownTab(main));
        }
    }

    /** The login screen that a tab opened: account and password of the seeded user, as typed by hand. */
    private void logIn() throws Exception {
        Activity login = launch(com.mi.shoppingmall.ui.login.LoginActivity.class);
        System.out.println("== " + login.getClass().getSimpleName() + " (logging in with 13800138000)");
        passwordLogin(login, "13800138000", "123456");
        System.out.println(toast());
        assertEquals(true, login.isFinishing());
    }
}
