package com.mi.shoppingmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.caltanor.baselib.utils.PreferenceUtils;
import com.mi.shoppingmall.ui.main.MainActivity;
import com.mi.shoppingmall.ui.main.SplashActivity;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: open the app, accept the privacy terms, reach the home tab with the backend's goods. */
public class StartTest extends AppTest {

    @Test
    public void agreeingOpensMainWithTheBackendsGoods() throws Exception {
        PreferenceUtils.setBoolean("IS_AGREE_DEAL", false);
        launch(SplashActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        click(privacy.findViewById(R.id.tv_agree));

        assertTrue(PreferenceUtils.getBoolean("IS_AGREE_DEAL", false));
        MainActivity main = follow();
        String home = shownTab(main);
        assertTrue(home, home.contains("星辰老人手机 大字大声"));
        assertTrue(home, home.contains("星辰X1 Lite 智能手机"));
    }

    @Test
    public void aReturningUserGoesToMainAfterTwoSecondsWithoutTheDialog() {
        launch(SplashActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void disagreeingEndsTheProcess() {
        PreferenceUtils.setBoolean("IS_AGREE_DEAL", false);
        launch(SplashActivity.class);
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        SecurityException exit = null;
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        } catch (SecurityException e) {
            exit = e;
        } finally {
            System.setSecurityManager(before);
        }
        assertNotNull("the app did not exit", exit);
        assertEquals("exit 0", exit.getMessage());
        assertFalse(PreferenceUtils.getBoolean("IS_AGREE_DEAL", false));
        assertNull(nextStarted());
    }
}
