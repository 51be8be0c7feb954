/*
 * Hosts the app's five bottom-tab pages and routes incoming intents among them. Tabs are built in
 * setItems, and the selected tab can change three ways: a new intent carrying PAGE_INDEX, an
 * EventBus message of type 1300, or a user tap that the click listener may refuse. mSelectIndex is
 * the state that setChooseIndex reports back to the base class. The EventBus registration made in
 * init is released in onDestroy, so the two must stay paired.
 */
package com.mi.shoppingmall.ui.main;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.caltanor.baselib.eventmessage.MiEventMessage;
import com.caltanor.baselib.utils.CheckStringEmptyUtils;
import com.caltanor.baselib.utils.MiJsonUtil;
import com.caltanor.baselib.utils.PreferenceUtils;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.bottom.BaseBottomActivity;
import com.caltanor.mvplib.bottom.BottomTabBean;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ui.login.LoginActivity;
import com.mi.shoppingmall.ui.main.fragment.CarFragmentImpl;
import com.mi.shoppingmall.ui.main.fragment.ClassFragmentImpl;
import com.mi.shoppingmall.ui.main.fragment.HomeFragmentImpl;
import com.mi.shoppingmall.ui.main.fragment.LiveFragmentImpl;
import com.mi.shoppingmall.ui.main.fragment.MineFragmentImpl;
import com.mi.shoppingmall.ui.mine.MineSalesBargainingDetailsActivity;
import com.mi.shoppingmall.util.FinalData;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */

public class MainActivity extends BaseBottomActivity {

    /**
     * Tab index to start on. It is updated from PAGE_INDEX in onNewIntent and returned by
     * setChooseIndex; zero is the first entry put in setItems, the home tab.
     */
    private int     mSelectIndex = 0;

    @Override
    protected void initCompletion() {

    }

    @Override
    protected BasePresenter createPersenter() {
        return null;
    }

    @Override
    public void init() {
        // Without this registration getIsDownLoad receives no events; it is undone in onDestroy.
        registerEventBus();
        // Marks that the app has been opened; it is written every time init runs and is never
        // reset here.
        PreferenceUtils.setBoolean("IS_OPEN_APP",true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Exit is checked before login, so an intent carrying both EXIT_APP and TO_LOGIN just
        // finishes this activity and opens no login screen.
        boolean isToLogin = intent.getBooleanExtra("TO_LOGIN", false);
        boolean isExitApp = intent.getBooleanExtra("EXIT_APP", false);
        if(isExitApp){finish();return;}
        if(isToLogin){
            startActivity(new Intent(this,LoginActivity.class));
            return;
        }
        // With no PAGE_INDEX extra, both the stored index and the switch fall back to
        // FinalData.PAGE_HOME. The switch happens before share data is read, so a share link also
        // lands on that tab.
        mSelectIndex = intent.getIntExtra("PAGE_INDEX",FinalData.PAGE_HOME);
        setSwitchIndex(intent.getIntExtra("PAGE_INDEX",FinalData.PAGE_HOME));
        // SHARE_DATA is a JSON object whose method key picks the page to open; empty or missing
        // data stops here, after the tab switch.
        String shareData = intent.getStringExtra("SHARE_DATA");
        if(CheckStringEmptyUtils.isEmpty(shareData)){return;}
        Map<String,String> map = MiJsonUtil.getClass(shareData,Map.class);
        Intent shareIntent = null;
        String method = map.get("method");
        if(method == null){return;}
        // Example: {"method":"pintuan.php","pt_id":"7"} opens JoinGroupDetailsActivity with ID "7"
        // and PAGE_TYPE 1, while a cut.php object passes its id and actuid instead. Any other
        // method leaves shareIntent null, and nothing is started.
        switch (method){
            case "cut.php":
                String cutId =  map.get("id");
                String actuid = map.get("actuid");
                shareIntent = new Intent(this, MineSalesBargainingDetailsActivity.class);
                shareIntent.putExtra("ID",cutId);
                shareIntent.putExtra("CREATE_GROUP_USER_KEY",actuid);
                shareIntent.putExtra("PAGE_TYPE",1);
                break;
            case "pintuan.php":
                String id = map.get("pt_id");
                shareIntent = new Intent(this, JoinGroupDetailsActivity.class);
                shareIntent.putExtra("ID",id);
                shareIntent.putExtra("PAGE_TYPE",1);
                break;
        }
        if(shareIntent == null){return;}
        startActivity(shareIntent);
    }

    @Override
    public int setBackGroundColor() {
        return R.color.color_white;
    }

    @Override
    public int setClickedColor() {
        return R.color.color_666;
    }

    @Override
    public int setUnClickedColor() {
        return R.color.color_666;
    }

    @Override
    public int setChooseIndex() {
        return mSelectIndex;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }

    @Override
    public LinkedHashMap<BottomTabBean, Fragment> setItems() {
        LinkedHashMap<BottomTabBean, Fragment> map = new LinkedHashMap<>();
        map.put(new BottomTabBean(getResources().getString(R.string.main_bottom_home),R.drawable.bottom_home_yellow,R.drawable.bottom_home_yellow),new HomeFragmentImpl());
        map.put(new BottomTabBean(getResources().getString(R.string.main_bottom_customer),R.drawable.bottom_live_yellow,R.drawable.bottom_live_yellow),new LiveFragmentImpl());
        map.put(new BottomTabBean(getResources().getString(R.string.main_bottom_class),R.drawable.bottom_classification_yellow,R.drawable.bottom_classification_yellow),new ClassFragmentImpl());
        map.put(new BottomTabBean(getResources().getString(R.string.main_bottom_car),R.drawable.bottom_shoppingcart_yellow,R.drawable.bottom_shoppingcart_yellow),new CarFragmentImpl());
        map.put(new BottomTabBean(getResources().getString(R.string.main_bottom_mine), R.drawable.bottom_my_yellow, R.drawable.bottom_my_yellow), new MineFragmentImpl());
        return map;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getIsDownLoad(MiEventMessage message){
        // Only events of type 1300 switch tabs, and the target index is the message's int payload.
        // The handler runs on the main thread.
        if(message.getMessageType() == 1300) {
            setSwitchIndex(message.getMessageInt());
        }
    }

    @Override
    public BaseBottomActivity.OnBottomItemClickListener setOnBottomItemClickListener() {
        return new OnBottomItemClickListener() {
            @Override
            public boolean click(int i){
                //购物车和我的需要登录
                if(i == 3 || i == 4){
                    if (!PreferenceUtils.getBoolean("IS_LOGIN", false)) {
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        return false;
                    }
                }
                return true;
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }
}
