package com.mi.shoppingmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mi.shoppingmall.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** Jobs 37-49: my orders, their details and buttons, reviews and after-sales. */
@Config(qualifiers = "h2000dp")
public class OrderJobsTest extends AppTest {

    @Before
    public void logIn() {
        loginAs("13800138000");
    }

    /** The screen that the Mine tab's entry opens. */
    private static <T extends Activity> T fromMine(int entry) throws Exception {
        MainActivity main = launch(MainActivity.class);
        ViewGroup tabs = main.findViewById(com.caltanor.mvplib.R.id.mvplib_bottom_bar);
        click(tabs.getChildAt(4));
        click(main, entry);
        return follow();
    }

    @Test
    public void explore() throws Exception {
        Activity screen = fromMine(R.id.mine_all_order_tv);
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f.getView() == null) continue;
            System.out.println("=== " + f.getClass().getSimpleName());
            System.out.println(shownText(f.getView()));
        }
    }
}
