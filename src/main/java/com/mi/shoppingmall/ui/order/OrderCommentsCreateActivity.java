/*
 * Lets a buyer rate one purchased item on four star rows, write a text review and attach up to
 * three pictures, then posts it all in one request. initData parses the item from the GOODS_JSON
 * extra, and initView closes the screen if that failed. Otherwise initView binds the views, groups
 * the star images into mStartList and sets up the picture grid. Star taps go from onClick to
 * setStartImgView, which repaints a row and stores a 1–5 score; submit checks the text and calls
 * sendEvaluation. Adding pictures runs through checkPermission, the EasyPermissions callbacks and
 * a settings dialog that re-enters checkPermission; the picker's selection lands in mPicList
 * through onActivityResult.
 */
package com.mi.shoppingmall.ui.order;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.ui.dialog.MiPremissionDialog;
import com.caltanor.baselib.utils.LogUtils;
import com.caltanor.baselib.utils.MiJsonUtil;
import com.caltanor.baselib.utils.SelectImgUtil;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.luck.picture.lib.tools.ScreenUtils;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.adapter.GridImageAdapter;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.bean.EvaluationLitBean;
import com.mi.shoppingmall.bean.OrderCommentsBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.util.FullyGridLayoutManager;
import com.mi.shoppingmall.util.ImageViewer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own BaseView with no presenter, as the single click listener for every star image
 * and the submit button, and as the receiver of EasyPermissions callbacks.
 */
public class OrderCommentsCreateActivity extends ShopBaseActivity implements BaseView, View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private TextView mCommentsGoodsName;
    //商品图片
    private ImageView mCommentsGoodsImg;
    //商品规格
    private TextView mCommentsGoodsType;
    //隐藏用户名
    private CheckBox mCommentsGoodsCheck;
    //商店名称
    private TextView mCommentsShopName;
    //评价内容
    private EditText mCommentsGoodsEd;
    //详情评分
    private ImageView mGoodEvaluationDetailsStar1Img;
    private ImageView mGoodEvaluationDetailsStar2Img;
    private ImageView mGoodEvaluationDetailsStar3Img;
    private ImageView mGoodEvaluationDetailsStar4Img;
    private ImageView mGoodEvaluationDetailsStar5Img;
    private TextView mGoodEvaluationDetailsTv;
    //物流评分
    private ImageView mGoodEvaluationLogisticsStar1Img;
    private ImageView mGoodEvaluationLogisticsStar2Img;
    private ImageView mGoodEvaluationLogisticsStar3Img;
    private ImageView mGoodEvaluationLogisticsStar4Img;
    private ImageView mGoodEvaluationLogisticsStar5Img;
    private TextView mGoodEvaluationLogisticsTv;

    //服务评分
    private ImageView mGoodEvaluationServiceStar1Img;
    private ImageView mGoodEvaluationServiceStar2Img;
    private ImageView mGoodEvaluationServiceStar3Img;
    private ImageView mGoodEvaluationServiceStar4Img;
    private ImageView mGoodEvaluationServiceStar5Img;
    private TextView mGoodEvaluationServiceTv;

    //送货速度评分
    private ImageView mGoodEvaluationDeliveryStar1Img;
    private ImageView mGoodEvaluationDeliveryStar2Img;
    private ImageView mGoodEvaluationDeliveryStar3Img;
    private ImageView mGoodEvaluationDeliveryStar4Img;
    private ImageView mGoodEvaluationDeliveryStar5Img;
    private TextView mGoodEvaluationDeliveryTv;
    //提交
    private TextView mBottomSubmit;
    /**
     * Four rating rows in fixed order, filled by makeData: index 0 details, 1 logistics, 2
     * service, 3 delivery; the first argument of setStartImgView indexes this list.
     */
    private ArrayList<OrderCommentsBean> mStartList = new ArrayList<>();
    //上传图片
    private RecyclerView mPicRecy;
    private GridImageAdapter mGridImageAdapter;
    /**
     * Current picture selection: replaced as a whole by each picker result, handed back to the
     * picker, shown by the grid and uploaded by sendEvaluation.
     */
    private ArrayList<LocalMedia> mPicList = new ArrayList<>();
    /**
     * Request code of the runtime permission request; onPermissionsGranted and onPermissionsDenied
     * act only on this code.
     */
    int PERMISSION_CODE = 21;
    /**
     * Request code of the settings dialog; when it returns, onActivityResult runs checkPermission
     * again.
     */
    int PERMISSION_SETTING_CODE = 22;
    /**
     * Item being rated; stays null if the extra is missing or fails to parse, and initView then
     * closes the screen.
     */
    private EvaluationLitBean.DataBeanX.DataBean mDataBean = null;
    // Keeps the picture keys strongly reachable while the file map is in use.
    private final ArrayList<String> mFileKeys = new ArrayList<>();

    /**
     * Hooks the base activity calls for the layout, the presenter and the status-bar color.
     */
    @Override
    protected Object setLayout() {
        return R.layout.activity_order_comments_create;
    }

    @Override
    protected BasePresenter createPersenter() {
        // No presenter: sendEvaluation sends the request directly.
        return null;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String goodsJson = intent.getStringExtra("GOODS_JSON");
        try {
            // A parse failure is swallowed, so mDataBean stays null; initView relies on this
            // having run first and treats null as the signal to close.
            mDataBean = MiJsonUtil.getClass(goodsJson, EvaluationLitBean.DataBeanX.DataBean.class);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(R.string.evaluation);
        // Exits before any view lookup, so no view field or listener is set up when the item is
        // missing.
        if (mDataBean == null) {
            finish();
            return;
        }
        mCommentsGoodsImg = (ImageView) findViewById(R.id.comments_goods_img);
        mCommentsGoodsName = (TextView) findViewById(R.id.comments_goods_name);
        mCommentsGoodsType = (TextView) findViewById(R.id.comments_goods_type);
        mCommentsGoodsCheck = (CheckBox) findViewById(R.id.comments_goods_check);
        mCommentsShopName = (TextView) findViewById(R.id.comments_shop_name);
        mCommentsGoodsEd = (EditText) findViewById(R.id.comments_goods_ed);
        mGoodEvaluationDetailsStar1Img = (ImageView) findViewById(R.id.good_evaluation_details_star1_img);
        mGoodEvaluationDetailsStar2Img = (ImageView) findViewById(R.id.good_evaluation_details_star2_img);
        mGoodEvaluationDetailsStar3Img = (ImageView) findViewById(R.id.good_evaluation_details_star3_img);
        mGoodEvaluationDetailsStar4Img = (ImageView) findViewById(R.id.good_evaluation_details_star4_img);
        mGoodEvaluationDetailsStar5Img = (ImageView) findViewById(R.id.good_evaluation_details_star5_img);
        mGoodEvaluationDetailsTv = (TextView) findViewById(R.id.good_evaluation_details_tv);


        mGoodEvaluationLogisticsStar1Img = (ImageView) findViewById(R.id.good_evaluation_logistics_star1_img);
        mGoodEvaluationLogisticsStar2Img = (ImageView) findViewById(R.id.good_evaluation_logistics_star2_img);
        mGoodEvaluationLogisticsStar3Img = (ImageView) findViewById(R.id.good_evaluation_logistics_star3_img);
        mGoodEvaluationLogisticsStar4Img = (ImageView) findViewById(R.id.good_evaluation_logistics_star4_img);
        mGoodEvaluationLogisticsStar5Img = (ImageView) findViewById(R.id.good_evaluation_logistics_star5_img);
        mGoodEvaluationLogisticsTv = (TextView) findViewById(R.id.good_evaluation_logistics_tv);

        mGoodEvaluationServiceStar1Img = (ImageView) findViewById(R.id.good_evaluation_service_star1_img);
        mGoodEvaluationServiceStar2Img = (ImageView) findViewById(R.id.good_evaluation_service_star2_img);
        mGoodEvaluationServiceStar3Img = (ImageView) findViewById(R.id.good_evaluation_service_star3_img);
        mGoodEvaluationServiceStar4Img = (ImageView) findViewById(R.id.good_evaluation_service_star4_img);
        mGoodEvaluationServiceStar5Img = (ImageView) findViewById(R.id.good_evaluation_service_star5_img);
        mGoodEvaluationServiceTv = (TextView) findViewById(R.id.good_evaluation_service_tv);

        mGoodEvaluationDeliveryStar1Img = (ImageView) findViewById(R.id.good_evaluation_delivery_star1_img);
        mGoodEvaluationDeliveryStar2Img = (ImageView) findViewById(R.id.good_evaluation_delivery_star2_img);
        mGoodEvaluationDeliveryStar3Img = (ImageView) findViewById(R.id.good_evaluation_delivery_star3_img);
        mGoodEvaluationDeliveryStar4Img = (ImageView) findViewById(R.id.good_evaluation_delivery_star4_img);
        mGoodEvaluationDeliveryStar5Img = (ImageView) findViewById(R.id.good_evaluation_delivery_star5_img);
        mGoodEvaluationDeliveryTv = (TextView) findViewById(R.id.good_evaluation_delivery_tv);

        mBottomSubmit = (TextView) findViewById(R.id.bottom_submit);
        // Every star image and the submit button share onClick, which tells them apart by view id.
        mGoodEvaluationDetailsStar1Img.setOnClickListener(this);
        mGoodEvaluationDetailsStar2Img.setOnClickListener(this);
        mGoodEvaluationDetailsStar3Img.setOnClickListener(this);
        mGoodEvaluationDetailsStar4Img.setOnClickListener(this);
        mGoodEvaluationDetailsStar5Img.setOnClickListener(this);

        mGoodEvaluationLogisticsStar1Img.setOnClickListener(this);
        mGoodEvaluationLogisticsStar2Img.setOnClickListener(this);
        mGoodEvaluationLogisticsStar3Img.setOnClickListener(this);
        mGoodEvaluationLogisticsStar4Img.setOnClickListener(this);
        mGoodEvaluationLogisticsStar5Img.setOnClickListener(this);

        mGoodEvaluationServiceStar1Img.setOnClickListener(this);
        mGoodEvaluationServiceStar2Img.setOnClickListener(this);
        mGoodEvaluationServiceStar3Img.setOnClickListener(this);
        mGoodEvaluationServiceStar4Img.setOnClickListener(this);
        mGoodEvaluationServiceStar5Img.setOnClickListener(this);

        mGoodEvaluationDeliveryStar1Img.setOnClickListener(this);
        mGoodEvaluationDeliveryStar2Img.setOnClickListener(this);
        mGoodEvaluationDeliveryStar3Img.setOnClickListener(this);
        mGoodEvaluationDeliveryStar4Img.setOnClickListener(this);
        mGoodEvaluationDeliveryStar5Img.setOnClickListener(this);

        mBottomSubmit.setOnClickListener(this);
        /****************设置图片**************************/
        makeData();
        mPicRecy = (RecyclerView) findViewById(R.id.pic_recy1);
        // The adapter's add tile starts the permission check, which opens the picker only once
        // access is settled.
        mGridImageAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                checkPermission();
            }
        });

        // Three columns here match the span count given to the spacing decoration below; the two
        // must change together.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mPicRecy.setLayoutManager(manager);
        mPicRecy.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8), false));
        mGridImageAdapter.setSelectMax(3);//这里是设置最多几张图片
        mPicRecy.setAdapter(mGridImageAdapter);
        mGridImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Preview opens only for image items, and the viewer receives mPicList with the
                // tapped position, so indexes are meant to line up with the list that
                // onActivityResult hands to the adapter.
                List<LocalMedia> mediaList = mGridImageAdapter.getData();
                if (mediaList.size() > 0) {
                    LocalMedia media = mediaList.get(position);
                    int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                    if (mimeType == PictureMimeType.ofImage()) {
                        ImageViewer.instance().showImages(OrderCommentsCreateActivity.this, position, mPicList);
                    }
                }
            }
        });
        // Product picture, shop name, spec and goods name come straight from the parsed item.
        MiLoadImageUtil.loadImage(OrderCommentsCreateActivity.this, mDataBean.getThumb(), mCommentsGoodsImg);
        mCommentsShopName.setText(mDataBean.getShopname());
        mCommentsGoodsType.setText(mDataBean.getGoods_attr());
        mCommentsGoodsName.setText(mDataBean.getGoods_name());
    }

    //详情评分
    private int mDetailsStar = 5;
    //物流评分
    private int mLogisticsStar = 5;
    //服务评分
    private int mServiceStar = 5;
    //送货速度评分
    private int mDeliveryStar = 5;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each case passes the row (0 details, 1 logistics, 2 service, 3 delivery) and the
            // zero-based star index; for example the fourth service star gives setStartImgView(2,
            // 3), a score of 4.
            case R.id.good_evaluation_details_star1_img:
                setStartImgView(0, 0);
                break;
            case R.id.good_evaluation_details_star2_img:
                setStartImgView(0, 1);
                break;
            case R.id.good_evaluation_details_star3_img:
                setStartImgView(0, 2);
                break;
            case R.id.good_evaluation_details_star4_img:
                setStartImgView(0, 3);
                break;
            case R.id.good_evaluation_details_star5_img:
                setStartImgView(0, 4);
                break;

            case R.id.good_evaluation_logistics_star1_img:
                setStartImgView(1, 0);
                break;
            case R.id.good_evaluation_logistics_star2_img:
                setStartImgView(1, 1);
                break;
            case R.id.good_evaluation_logistics_star3_img:
                setStartImgView(1, 2);
                break;
            case R.id.good_evaluation_logistics_star4_img:
                setStartImgView(1, 3);
                break;
            case R.id.good_evaluation_logistics_star5_img:
                setStartImgView(1, 4);
                break;

            case R.id.good_evaluation_service_star1_img:
                setStartImgView(2, 0);
                break;
            case R.id.good_evaluation_service_star2_img:
                setStartImgView(2, 1);
                break;
            case R.id.good_evaluation_service_star3_img:
                setStartImgView(2, 2);
                break;
            case R.id.good_evaluation_service_star4_img:
                setStartImgView(2, 3);
                break;
            case R.id.good_evaluation_service_star5_img:
                setStartImgView(2, 4);
                break;

            case R.id.good_evaluation_delivery_star1_img:
                setStartImgView(3, 0);
                break;
            case R.id.good_evaluation_delivery_star2_img:
                setStartImgView(3, 1);
                break;
            case R.id.good_evaluation_delivery_star3_img:
                setStartImgView(3, 2);
                break;
            case R.id.good_evaluation_delivery_star4_img:
                setStartImgView(3, 3);
                break;
            case R.id.good_evaluation_delivery_star5_img:
                setStartImgView(3, 4);
                break;
            case R.id.bottom_submit:
                // Only blank or whitespace-only text blocks submission; ratings and pictures are
                // optional.
                if (mCommentsGoodsEd.getText().toString().trim().isEmpty()) {
                    showShortToast(R.string.public_please_input_content);
                    return;
                }
                sendEvaluation();
                break;
        }
    }

    /**
     * These BaseView callbacks forward to the base activity's loading and toast helpers.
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
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Return from the settings dialog: the check runs again whatever the result code, so the
        // picker opens if access was granted there, and otherwise the dialog or the request comes
        // up again.
        if (requestCode == PERMISSION_SETTING_CODE) {
            checkPermission();
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    mPicList.clear();
                    mPicList.addAll(list);
                    mGridImageAdapter.setList(mPicList);
                    mGridImageAdapter.notifyDataSetChanged();
                    LogUtils.loge(new Gson().toJson(list));
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted and/or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Camera, then external-storage read and write; onPermissionsGranted checks indexes 0 to 2, so
     * the order and length of this array matter there.
     */
    String[] permission = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == PERMISSION_CODE) {
            if (perms == null || perms.size() == 0) {
                return;
            }
            // All three permissions must be in the granted list. If only some of them were
            // granted, onPermissionsDenied shows the settings dialog instead of the picker.
            if (perms.contains(permission[0]) && perms.contains(permission[1]) && perms.contains(permission[2])) {
                hasPermission();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == PERMISSION_CODE) {
            // Any denial for this request shows the dialog leading to app settings; its result
            // comes back tagged PERMISSION_SETTING_CODE, which loops through onActivityResult into
            // checkPermission.
            MiPremissionDialog.showPermissionDialog(this, getResources().getString(R.string.public_camera_file), PERMISSION_SETTING_CODE);
        }
    }

    /**
     * 动态获取 Android M 以上的权限
     */
    private void checkPermission() {
        // Before Android 6.0 these permissions are granted at install time, so the picker opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (EasyPermissions.hasPermissions(this, permission)) {
                hasPermission();
            } else {
                // If EasyPermissions reports an earlier denial, the settings dialog is shown
                // instead of asking again; otherwise the system is asked with PERMISSION_CODE and
                // the flow continues in the callbacks.
                if (EasyPermissions.somePermissionDenied(this, permission)) {
                    MiPremissionDialog.showPermissionDialog(this, getResources().getString(R.string.public_camera_file), PERMISSION_SETTING_CODE);
                } else {
                    EasyPermissions.requestPermissions(this, getResources().getString(R.string.public_camera_file_details), PERMISSION_CODE, permission);
                }
            }
        } else {
            hasPermission();
        }
    }

    /**
     * 打开图片选择
     */
    private void hasPermission() {
        // Opens the picker and passes the current selection along; the chosen pictures are
        // expected back in onActivityResult.
        ImageViewer.instance().selectImage(this, mPicList);
    }

    /**
     * Builds the four rating rows in the order setStartImgView expects, each holding its star1 to
     * star5 images and its label view.
     */
    private void makeData() {
        ArrayList<ImageView> img1 = new ArrayList<>();

        img1.add(mGoodEvaluationDetailsStar1Img);
        img1.add(mGoodEvaluationDetailsStar2Img);
        img1.add(mGoodEvaluationDetailsStar3Img);
        img1.add(mGoodEvaluationDetailsStar4Img);
        img1.add(mGoodEvaluationDetailsStar5Img);
        OrderCommentsBean bean0 = new OrderCommentsBean(img1, mGoodEvaluationDetailsTv);

        ArrayList<ImageView> img2 = new ArrayList<>();
        img2.add(mGoodEvaluationLogisticsStar1Img);
        img2.add(mGoodEvaluationLogisticsStar2Img);
        img2.add(mGoodEvaluationLogisticsStar3Img);
        img2.add(mGoodEvaluationLogisticsStar4Img);
        img2.add(mGoodEvaluationLogisticsStar5Img);
        OrderCommentsBean bean1 = new OrderCommentsBean(img2, mGoodEvaluationLogisticsTv);

        ArrayList<ImageView> img3 = new ArrayList<>();
        img3.add(mGoodEvaluationServiceStar1Img);
        img3.add(mGoodEvaluationServiceStar2Img);
        img3.add(mGoodEvaluationServiceStar3Img);
        img3.add(mGoodEvaluationServiceStar4Img);
        img3.add(mGoodEvaluationServiceStar5Img);
        OrderCommentsBean bean2 = new OrderCommentsBean(img3, mGoodEvaluationServiceTv);

        ArrayList<ImageView> img4 = new ArrayList<>();
        img4.add(mGoodEvaluationDeliveryStar1Img);
        img4.add(mGoodEvaluationDeliveryStar2Img);
        img4.add(mGoodEvaluationDeliveryStar3Img);
        img4.add(mGoodEvaluationDeliveryStar4Img);
        img4.add(mGoodEvaluationDeliveryStar5Img);
        OrderCommentsBean bean3 = new OrderCommentsBean(img4, mGoodEvaluationDeliveryTv);
        mStartList.add(bean0);
        mStartList.add(bean1);
        mStartList.add(bean2);
        mStartList.add(bean3);
    }

    /**
     * position1 picks the row in mStartList and position the tapped star, 0 to 4. Stars up to and
     * including the tapped one get the yellow drawable, the rest the plain one; for example (1, 2)
     * paints logistics stars 0 to 2 yellow and 3 to 4 plain.
     */
    private void setStartImgView(int position1, int position) {
        ArrayList<ImageView> startImg = mStartList.get(position1).getStartImg();
        for (int i = 0; i < startImg.size(); i++) {
            if (i <= position) {
                startImg.get(i).setImageResource(R.drawable.my_order_to_be_evaluated_upload_stars_yellow);
            } else {
                startImg.get(i).setImageResource(R.drawable.my_order_to_be_evaluated_upload_stars);
            }
        }
        TextView detailsTv = mStartList.get(position1).getDetailsTv();
        // The row's score becomes position plus one, and the label resource runs in reverse: index
        // 0 shows goods_evaluation_lv5 and index 4 shows goods_evaluation_lv1. For example (1, 2)
        // sets mLogisticsStar to 3 and the label to lv3. An index outside 0 to 4 would leave score
        // and label untouched, but onClick passes only 0 to 4.
        switch (position) {
            case 0:
                if (position1 == 0) {
                    mDetailsStar = 1;
                } else if (position1 == 1) {
                    mLogisticsStar = 1;
                } else if (position1 == 2) {
                    mServiceStar = 1;
                } else if (position1 == 3) {
                    mDeliveryStar = 1;
                }
                detailsTv.setText(R.string.goods_evaluation_lv5);
                break;
            case 1:
                if (position1 == 0) {
                    mDetailsStar = 2;
                } else if (position1 == 1) {
                    mLogisticsStar = 2;
                } else if (position1 == 2) {
                    mServiceStar = 2;
                } else if (position1 == 3) {
                    mDeliveryStar = 2;
                }
                detailsTv.setText(R.string.goods_evaluation_lv4);
                break;
            case 2:
                if (position1 == 0) {
                    mDetailsStar = 3;
                } else if (position1 == 1) {
                    mLogisticsStar = 3;
                } else if (position1 == 2) {
                    mServiceStar = 3;
                } else if (position1 == 3) {
                    mDeliveryStar = 3;
                }
                detailsTv.setText(R.string.goods_evaluation_lv3);
                break;
            case 3:
                if (position1 == 0) {
                    mDetailsStar = 4;
                } else if (position1 == 1) {
                    mLogisticsStar = 4;
                } else if (position1 == 2) {
                    mServiceStar = 4;
                } else if (position1 == 3) {
                    mDeliveryStar = 4;
                }
                detailsTv.setText(R.string.goods_evaluation_lv2);
                break;
            case 4:
                if (position1 == 0) {
                    mDetailsStar = 5;
                } else if (position1 == 1) {
                    mLogisticsStar = 5;
                } else if (position1 == 2) {
                    mServiceStar = 5;
                } else if (position1 == 3) {
                    mDeliveryStar = 5;
                }
                detailsTv.setText(R.string.goods_evaluation_lv1);
                break;
        }
    }

    /**
     * Called only from submit after the text check. The field names do not follow row order:
     * comment_rank carries the details score, server the service score, send the delivery score
     * and shipping the logistics score.
     */
    private void sendEvaluation() {
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("act", "my_comment_send");
        map.put("goods_id", "" + mDataBean.getGoods_id());
        map.put("rec_id", "" + mDataBean.getRec_id());
        map.put("content", mCommentsGoodsEd.getText().toString().trim());
        map.put("o_id", "" + mDataBean.getOrder_id());
        map.put("hide_username", mCommentsGoodsCheck.isChecked() ? "1" : "0");
        map.put("comment_rank", "" + mDetailsStar);
        map.put("server", "" + mServiceStar);
        map.put("send", "" + mDeliveryStar);
        map.put("shipping", "" + mLogisticsStar);
        WeakHashMap<String, File> fileMap = new WeakHashMap<>();
        // One file per selected picture, keyed by its position, so two pictures give img_srcs0 and
        // img_srcs1; each path comes from SelectImgUtil.getPath for that media item.
        for (int i = 0; i < mPicList.size(); i++) {
            File file = new File(SelectImgUtil.getPath(mPicList.get(i)));
            String key = "img_srcs" + i;
            mFileKeys.add(key);
            fileMap.put(key, file);
        }
        // Only the success path is overridden here: it shows the server's message and closes the
        // screen.
        MyOkHttpCallBack<BaseBean> stringCallback = new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {

            @Override
            protected void onSuccess(BaseBean dataBean) {
                showShortToast(dataBean.getMsg());
                finish();
            }
        };

        // Text fields and picture files go out together in one POST to user.php with the shared
        // header map.
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), map, fileMap, "user.php?", stringCallback);
    }
}
