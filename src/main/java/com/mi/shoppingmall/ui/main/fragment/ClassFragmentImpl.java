/*
 * Shows a two-pane category browser: a left list of first-level categories, and a right list of
 * second-level groups with nested third-level entries under a banner image. The first request,
 * with an empty id, fills both panes. Tapping a left row moves the selection flag and asks for
 * that row's children. Responses for a row that is no longer selected are thrown away. Taps on a
 * second-level name or a third-level entry open SearchGoodsListActivityImpl with that category's
 * id. mLeftStrList, mRightList and mSelectLeftIndex are the state that the click handlers and the
 * response callback share.
 */
package com.mi.shoppingmall.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.CheckStringEmptyUtils;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.caltanor.mvplib.base.BaseFragment;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.ClassLeftAdapter;
import com.mi.shoppingmall.adapter.ClassRightAdapter;
import com.mi.shoppingmall.bean.HomeClassBean;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.persenter.main.ClassFragmentPresenterImpl;
import com.mi.shoppingmall.ui.goods.SearchGoodsListActivityImpl;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class ClassFragmentImpl extends BaseFragment<ClassFragment, ClassFragmentPresenterImpl> implements ClassFragment {
    private AppCompatImageView mTopBackIv;
    private LinearLayoutCompat mTopBackLy;
    private AppCompatTextView mTopTitleTv;
    private AppCompatImageView mTopAddImg;
    private AppCompatTextView mTopSaveTv;
    private LinearLayoutCompat mTopRightLy;
    private LinearLayoutCompat mTopLy;

    private RecyclerView mLeftClassRecy;
    private RecyclerView mRightClassRecy;

    private ClassLeftAdapter mClassLeftAdapter;
    private ArrayList<HomeClassBean.DataBean.FirstNavBean> mLeftStrList = new ArrayList<>();
    private ArrayList<HomeClassBean.DataBean.SecondNavBean> mRightList = new ArrayList<>();
    private ClassRightAdapter mClassRightAdapter;

    private ImageView mHeadImageView;
    private NestedScrollView mRightScrollview;

    /**
     * The JVM initializes this nested class once, on the first call to getInstance, so every call
     * returns the same fragment instance.
     */
    private static final class ClassFragmentImplHolder {
        private static final ClassFragmentImpl mClassFragmentImpl = new ClassFragmentImpl();
    }

    public static ClassFragmentImpl getInstance() {
        return ClassFragmentImplHolder.mClassFragmentImpl;
    }

    /**
     * No presenter is created; requests go straight through MiSendRequestOkHttp from this view.
     */
    @Override
    protected ClassFragmentPresenterImpl createPersenter() {
        return null;
    }

    @Override
    protected Object setLayout() {
        return R.layout.fragment_class;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTopBackIv = view.findViewById(R.id.top_back_iv);
        mTopBackLy = view.findViewById(R.id.top_back_ly);
        mTopTitleTv = view.findViewById(R.id.top_title_tv);
        mTopAddImg = view.findViewById(R.id.top_add_img);
        mTopSaveTv = view.findViewById(R.id.top_save_tv);
        mTopRightLy = view.findViewById(R.id.top_right_ly);
        mTopLy = view.findViewById(R.id.top_ly);
        // INVISIBLE keeps the hidden back and right areas in the layout, so the title keeps its
        // place in the top bar.
        mTopRightLy.setVisibility(View.INVISIBLE);
        mTopBackLy.setVisibility(View.INVISIBLE);
        mTopTitleTv.setText(getResources().getString(R.string.class_str));


        mLeftClassRecy = view.findViewById(R.id.left_class_recy);
        mRightClassRecy = view.findViewById(R.id.right_class_recy);

        // The adapter is given mLeftStrList itself, so edits to that list show up after a notify
        // call.
        mClassLeftAdapter = new ClassLeftAdapter(R.layout.item_class_left, mLeftStrList);
        mLeftClassRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLeftClassRecy.setAdapter(mClassLeftAdapter);
        mClassLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already selected does nothing, so it sends no repeat
                // request.
                if (mSelectLeftIndex == position) return;
                // The old row's flag is cleared before the index moves, so only one row stays
                // flagged; e.g. from row 0, a tap on row 2 unflags 0, flags 2, redraws, then
                // requests row 2's children.
                mLeftStrList.get(mSelectLeftIndex).setFlag(false);
                mSelectLeftIndex = position;
                mLeftStrList.get(mSelectLeftIndex).setFlag(true);
                mClassLeftAdapter.notifyDataSetChanged();
                getData(mLeftStrList.get(mSelectLeftIndex).getCat_id());
            }
        });


        mRightClassRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        mClassRightAdapter = new ClassRightAdapter(R.layout.item_class_right_one, mRightList);
        mHeadImageView = view.findViewById(R.id.head_top_img);

        mRightClassRecy.setAdapter(mClassRightAdapter);
        // Only taps on the second-level name view open a goods list; other child views fall
        // through to default.
        mClassRightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_class_one_name_tv:
                        // position indexes mRightList, the same list the adapter shows.
                        HomeClassBean.DataBean.SecondNavBean itemBean = mRightList.get(position);
                        Intent intent = new Intent(getActivity(), SearchGoodsListActivityImpl.class);
                        intent.putExtra("PAGE_TYPE", 36898);
                        intent.putExtra("CLASS_ID", itemBean.getCat_id());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }

        });
        // classOnePosition picks the second-level entry in mRightList, and classtwoPosition picks
        // the entry inside its third_nav list; both lead to the same goods-list screen.
        mClassRightAdapter.setRightClickListener(new ClassRightAdapter.ClassRightClickListener() {
            @Override
            public void OnRightClickListener(int classOnePosition, int classtwoPosition) {
                HomeClassBean.DataBean.SecondNavBean.ThirdNavBean itemBean = mRightList.get(classOnePosition).getThird_nav().get(classtwoPosition);
                Intent intent = new Intent(getActivity(), SearchGoodsListActivityImpl.class);
                intent.putExtra("PAGE_TYPE", 36898);
                intent.putExtra("CLASS_ID", itemBean.getCat_id());
                startActivity(intent);
            }
        });
        // An empty id asks for the first-level list as well as the children of the default
        // category.
        getData("");

        mRightScrollview = view.findViewById(R.id.right_scrollview);
    }

    /**
     * Sends a GET to categorys.php with pid set to classId, then refreshes the banner and the
     * right pane from the response; with an empty id it also rebuilds the left pane.
     */
    private void getData(final String classId) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("pid", classId);
        MiSendRequestOkHttp.sendGet(null,
                map,
                "categorys.php",
                0,
                new MyOkHttpCallBack<HomeClassBean>(this, HomeClassBean.class) {
                    @Override
                    protected void onSuccess(HomeClassBean jsonBean) {
                        // A response for a left row that is no longer selected is dropped
                        if (!CheckStringEmptyUtils.isEmpty(classId)
                                && !classId.equals(mLeftStrList.get(mSelectLeftIndex).getCat_id())) return;
                        // An empty id means the first-level list is loaded too
                        if (CheckStringEmptyUtils.isEmpty(classId)) {
                            // The left list is cleared and refilled in place, and its first row is
                            // flagged to match mSelectLeftIndex, which starts at 0.
                            mLeftStrList.clear();
                            mLeftStrList.addAll(jsonBean.getData().getFirst_nav());
                            mLeftStrList.get(0).setFlag(true);
                            mClassLeftAdapter.replaceData(mLeftStrList);
                        }
                        // The banner is reloaded on every response, so it always belongs to the
                        // category whose children are shown.
                        MiLoadImageUtil.loadImage(getActivity(), jsonBean.getData().getBanner(), mHeadImageView);
                        // mRightList is refilled in place rather than swapped for a new list,
                        // because the right adapter holds this same reference.
                        mRightList.clear();
                        mRightList.addAll(jsonBean.getData().getSecond_nav());
                        mClassRightAdapter.notifyDataSetChanged();
                        // Scrolls back to the top so that a newly chosen category starts at its
                        // first group and not at the old scroll position.
                        mRightScrollview.scrollTo(0, 0);
                    }
                });
    }

    /**
     * Index into mLeftStrList of the highlighted row. The click handler moves it, and onSuccess
     * compares against it to drop late responses.
     */
    private int mSelectLeftIndex = 0;


    @Override
    protected void initData() {

    }


    /**
     * These three BaseView callbacks pass straight through to the BaseFragment loading and toast
     * helpers.
     */
    @Override
    public void startLoading() {
        showLoading();
    }

    @Override
    public void stopLoading() {
        hineLoading();
    }

    @Override
    public void showToast(String mes) {
        showShortToast(mes);
    }

}
