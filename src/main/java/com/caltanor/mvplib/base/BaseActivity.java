package com.caltanor.mvplib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltanor.baselib.utils.T;
import com.caltanor.mvplib.R;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

/**
 * MVP base screen. onCreate: content view from setLayout() (under the title bar
 * mvplib_title_bar, which stays hidden until setTopTitle is called; a layout that has its
 * own top_title_tv gets no extra bar), status bar colour, presenter, initData(), initView().
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter> extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();

    protected View mTopRightLy;
    protected ImageView mTopAddImg;
    protected TextView mTopSaveTv;
    private View mTopLy;
    private TextView mTopTitleTv;

    private P mPersenter;
    private MiLoadingDialog mLoadingDialog;

    protected abstract Object setLayout();

    protected abstract int setStatusBarColor();

    protected abstract void initData();

    protected abstract void initView(Bundle savedInstanceState);

    protected P createPersenter() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout();
        ImmersionBar.with(this).statusBarColor(setStatusBarColor()).fitsSystemWindows(true).init();
        mPersenter = createPersenter();
        if (mPersenter != null) {
            mPersenter.attachView((V) this);
        }
        initData();
        initView(savedInstanceState);
    }

    private void setContentLayout() {
        Object layout = setLayout();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View content = layout instanceof View ? (View) layout
                : LayoutInflater.from(this).inflate((Integer) layout, root, false);
        if (content.findViewById(R.id.top_title_tv) != null) {
            setContentView(content);
        } else {
            View titleBar = LayoutInflater.from(this).inflate(R.layout.mvplib_title_bar, root, false);
            titleBar.setVisibility(View.GONE);
            root.addView(titleBar);
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            setContentView(root);
        }
        mTopLy = findViewById(R.id.top_ly);
        mTopTitleTv = findViewById(R.id.top_title_tv);
        mTopRightLy = findViewById(R.id.top_right_ly);
        mTopAddImg = findViewById(R.id.top_add_img);
        mTopSaveTv = findViewById(R.id.top_save_tv);
        View backLy = findViewById(R.id.top_back_ly);
        if (backLy != null) {
            backLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    protected void setTopTitle(int stringRes) {
        setTopTitle(getString(stringRes));
    }

    protected void setTopTitle(String title) {
        if (mTopLy != null) {
            mTopLy.setVisibility(View.VISIBLE);
        }
        if (mTopTitleTv != null) {
            mTopTitleTv.setText(title);
        }
    }

    protected void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new MiLoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    protected void hineLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    protected void showShortToast(String msg) {
        T.shortToast(this, msg);
    }

    protected void showShortToast(int stringRes) {
        T.shortToast(this, getString(stringRes));
    }

    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        hineLoading();
        if (mPersenter != null) {
            mPersenter.detachView();
        }
        super.onDestroy();
    }
}
