/*
 * Runs the broadcaster's side of a live room: it pushes camera video through the Qiniu streaming
 * SDK, shows the room's goods and viewer count, and carries a WebSocket chat. initData reads the
 * publish URL and stream key from the intent. initView binds the views and prepares the streaming
 * manager, then asks for the room data, whose reply supplies the room id, user name and count
 * token. The chat login and the viewer-count polling thread both need those values, so they start
 * only from that reply. Streaming state callbacks start the push once READY and offer to leave on
 * errors, and every exit goes through finishPage, which tears down the streamer and the socket
 * before finishing.
 */
package com.mi.shoppingmall.ui.live;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.panel.IPanelView;
import com.google.gson.Gson;
import com.caltanor.baselib.net.okhttp.BaseOkHttpCallBack;
import com.caltanor.baselib.net.okhttp.MiOkHttpClient;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.ui.dialog.MiDialog;
import com.caltanor.baselib.utils.CheckStringEmptyUtils;
import com.caltanor.baselib.utils.LogUtils;
import com.caltanor.baselib.utils.MiInputUtil;
import com.caltanor.baselib.utils.MiJsonUtil;
import com.caltanor.baselib.utils.ScreenUtils;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.adapter.live.CreateLiveGoodsAdapter;
import com.mi.shoppingmall.adapter.live.MessageAdapter;
import com.mi.shoppingmall.bean.LiveMessageBean;
import com.mi.shoppingmall.bean.LiveRoomDataBean;
import com.mi.shoppingmall.bean.LiveSelectGoodsBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.http.MyUrl;
import com.mi.shoppingmall.ui.main.MainActivity;
import com.mi.shoppingmall.util.LiveRoomTokenUtil;
import com.mi.shoppingmall.util.SendBugUtil;
import com.mi.shoppingmall.util.Util;
import com.mi.shoppingmall.widget.CameraPreviewFrameView;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;

import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the streaming manager's state listener, registered in initLive. It is also the click
 * listener for the overlay buttons and the listener for the three beauty seek bars; the other
 * streaming interfaces are implemented only with logging, fixed return values or empty bodies.
 */
public class CreateLiveActivity extends ShopBaseActivity implements StreamingStateChangedListener,
        StreamStatusCallback, AudioSourceCallback, StreamingSessionListener, BaseView, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Publish URL from the PUSH_URL extra, handed to the streaming profile and also included in
     * the bug report sent on IOERROR.
     */
    private String mLiveUrl = "";
    /**
     * Stream key from the STREAM_KEY extra; it selects the room in the goods request and picks
     * this stream's count out of the viewer statistics reply.
     */
    private String mStreamKey = "";

    private ImageView mSwitchCamera, mSwitchMenu;

    @Override
    protected Object setLayout() {
        return R.layout.activity_create_live;
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is absent, and that null replaces the empty
        // default.
        mLiveUrl = getIntent().getStringExtra("PUSH_URL");

        mStreamKey = getIntent().getStringExtra("STREAM_KEY");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //保持常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mMessageListRecy = findViewById(R.id.live_message_list1);
        mLiveSkinCareRy = findViewById(R.id.skin_care_ry);
        mLiveSkinCareCloseImg = findViewById(R.id.skin_care_close_img);
        mGoodsListTitleTv = findViewById(R.id.goods_list_title_tv);
        mLiveTimeTv = findViewById(R.id.live_time_tv);
        mLiveCloseImg = findViewById(R.id.live_close_img);
        mLiveHeadPicImg = findViewById(R.id.live_head_pic_img);
        mLiveRoomNameTv = findViewById(R.id.live_room_name_tv);
        mLiveRoomPeopleTv = findViewById(R.id.live_room_people_tv);
        mLiveShareImg = findViewById(R.id.live_share_img);
        mLiveGoodsListImg = findViewById(R.id.live_goods_list_img);
        mSwitchCamera = findViewById(R.id.switch_camera);
        mSwitchMenu = findViewById(R.id.switch_menu);
        mGoodsListCloseImg = findViewById(R.id.goods_list_close_img);
        mGoodsListRecy = findViewById(R.id.goods_list_recy);
        mRecyLy = findViewById(R.id.recy_ly);
        mRecyOutry = findViewById(R.id.recy_out_ry);
        mSeekBar1 = findViewById(R.id.seek_bar1);
        mSeekBar2 = findViewById(R.id.seek_bar2);
        mSeekBar3 = findViewById(R.id.seek_bar3);
        mMessageListSendTv = findViewById(R.id.live_message_tv);
        mMessageSendTv = findViewById(R.id.send_message_tv);
        mMessageEdittext = findViewById(R.id.send_message_ed);
        mMessageEditry = findViewById(R.id.send_message_ly);


        // initLive reads mLiveUrl, so initData must have run before initView; the streaming
        // manager is created here, before any click on the camera switch can reach it.
        initLive(mLiveUrl);
        mSwitchCamera.setOnClickListener(this);
        mSwitchMenu.setOnClickListener(this);

        // Sizes the goods panel to the full screen width and two thirds of the height. The
        // division is integer, so a 1920 pixel screen gives 1920 / 3 * 2 = 1280, while 1000 gives
        // 333 * 2 = 666.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRecyLy.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(this);
        params.height = ScreenUtils.getScreenHeight(this) / 3 * 2;
        mRecyLy.setLayoutParams(params);

        mMessageListSendTv.setOnClickListener(this);
        mMessageSendTv.setOnClickListener(this);
        mMessageEditry.setOnClickListener(this);
        mLiveCloseImg.setOnClickListener(this);
        mLiveShareImg.setOnClickListener(this);
        mLiveGoodsListImg.setOnClickListener(this);
        mGoodsListCloseImg.setOnClickListener(this);
        mLiveSkinCareCloseImg.setOnClickListener(this);

        mGoodsListRecy.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps a reference to mLiveGoodsList, and the goods reply refills that same
        // list in place, so the field must never be replaced by a new list.
        mCreateLiveGoodsAdapter = new CreateLiveGoodsAdapter(R.layout.item_live_goods, mLiveGoodsList);
        mGoodsListRecy.setAdapter(mCreateLiveGoodsAdapter);

        // All three bars share this activity as listener; only the end of a drag calls setCamera,
        // which then rereads all three bars.
        mSeekBar1.setOnSeekBarChangeListener(this);
        mSeekBar2.setOnSeekBarChangeListener(this);
        mSeekBar3.setOnSeekBarChangeListener(this);
        //聊天
        messageAdapter = new MessageAdapter(R.layout.item_live_message, messageList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest chat lines at the bottom, where onMessage also
        // scrolls to the last item.
        manager.setStackFromEnd(true);
        manager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, Integer.MIN_VALUE);
        mMessageListRecy.setLayoutManager(manager);
        mMessageListRecy.setAdapter(messageAdapter);
        // This request is what starts the chat connection and the viewer polling, because both
        // need values from its reply.
        getRoomGoodsListData();
    }

    /**
     * Rebuilds the face-beauty setting from the current positions of all three bars. Each progress
     * is divided by 100, so a progress of 80 becomes 0.8f, matching the 0.8f defaults set in
     * initLive. The arguments keep a fixed order: mSeekBar2 first, mSeekBar1 second and mSeekBar3
     * third. It relies on initLive having created mMediaStreamingManager and on finishPage not
     * having cleared it yet.
     */
    private void setCamera() {
        float w = mSeekBar2.getProgress() / 100f;
        float h = mSeekBar3.getProgress() / 100f;
        float b = mSeekBar1.getProgress() / 100f;

        mMediaStreamingManager.updateFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(w, b, h));
    }

    /**
     * 获取直播间人数
     */
    private void getRoomPeopleNumber() {
        // Authorization carries mNumberToken, which stays empty until the room data supplies the
        // token; polling begins only after that.
        WeakHashMap<String, String> headMap = new WeakHashMap<>();
        headMap.put("Authorization", mNumberToken);
        // Asks the streaming service's play statistics endpoint for counts; LiveRoomTokenUtil then
        // picks this stream's figure out of the JSON by mStreamKey.
        MiSendRequestOkHttp.sendGet(headMap, null, "https://pili.qiniuapi.com/v2/hubs/tvbazar/stat/play", 0, new BaseOkHttpCallBack() {
            @Override
            public void onSuccess(int eventCode, String msgId, String jsonStr) {
                LogUtils.loge("人数：" + jsonStr);
                // Only an event code of 200 updates the label; any other code leaves the previous
                // count on screen.
                if (eventCode == 200) {
                    mLiveRoomPeopleTv.setText(LiveRoomTokenUtil.getRoomLiveNumber(mStreamKey, jsonStr));
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                LogUtils.loge("人数：e:" + throwable.toString());
            }
        });
    }

    /**
     * 实时获取直播间商品列表数据
     */
    private void getRoomGoodsListData() {
        // Asks livebroadcast.php, with act RoomGoodList, for the room data of this stream key.
        WeakHashMap<String, Object> parMap = new WeakHashMap<>();
        parMap.put("act", "RoomGoodList");
        parMap.put("streamKey", mStreamKey);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), parMap, "livebroadcast.php", 0, new MyOkHttpCallBack<LiveRoomDataBean>(this, LiveRoomDataBean.class) {
            @Override
            protected void onSuccess(LiveRoomDataBean bean) {
                LiveRoomDataBean.DataBean mData = bean.getData();
                // A reply without data changes nothing, and then neither the chat nor the polling
                // is ever started.
                if (mData != null) {
                    // Clearing and refilling the same list instance keeps the adapter's list in
                    // step before notifyDataSetChanged.
                    mLiveGoodsList.clear();
                    mLiveGoodsList.addAll(mData.getGoods_list());
                    // The title shows the item count in brackets; three goods give the all_goods
                    // text followed by (3).
                    mGoodsListTitleTv.setText(getResources().getString(R.string.all_goods) + "(" + mLiveGoodsList.size() + ")");
                    mCreateLiveGoodsAdapter.notifyDataSetChanged();

                    MiLoadImageUtil.loadImageCircle(CreateLiveActivity.this, mData.getHeadimg(), mLiveHeadPicImg);
                    mLiveRoomNameTv.setText(mData.getLive_title());

                    // These fields must be set before getStartNumber and connection run: the count
                    // request reads the token, and the chat login sends mRoomId and mUserName.
                    mNumberToken = mData.getQiniutoken();

                    mUserId = mData.getClient_id();
                    mUserName = mData.getClient_name();
                    mRoomId = mData.getRoom_id();

                    getStartNumber();
                    connection();

                }
            }
        });
    }

    /**
     * Polls the viewer count every five seconds while mThreadFlad is true. Clearing the flag ends
     * the loop at its next check, so stopping can take up to one five-second sleep. An interrupt
     * during the sleep also ends the thread, through the catch.
     */
    class NumberThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                while (true) {
                    if (mThreadFlad) {
                        LogUtils.loge("获取人数...");
                        getRoomPeopleNumber();
                        sleep(5 * 1000);
                    } else {
                        break;
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Token sent as the Authorization header of the viewer-count request; it comes from the
     * qiniutoken field of the room data.
     */
    private String mNumberToken = "";

    //*************************************推流
    CameraPreviewFrameView mCameraPreviewSurfaceView;
    /**
     * Created in initLive and set to null by finishPage; the null checks in onResume, onPause and
     * the streaming threads rely on that.
     */
    private MediaStreamingManager mMediaStreamingManager;
    private StreamingProfile mProfile;
    /**
     * Camera settings, filled in and passed to prepare in initLive.
     */
    CameraStreamingSetting setting = new CameraStreamingSetting();
    boolean isFont = false;


    /**
     * 底部商品视图
     */
    private RelativeLayout mRecyOutry;
    private TextView mGoodsListTitleTv;
    private LinearLayout mRecyLy;
    private RecyclerView mGoodsListRecy;
    private CreateLiveGoodsAdapter mCreateLiveGoodsAdapter;
    private ImageView mGoodsListCloseImg, mLiveCloseImg;
    private ImageView mLiveHeadPicImg, mLiveShareImg, mLiveGoodsListImg;
    private TextView mLiveRoomNameTv, mLiveRoomPeopleTv, mLiveTimeTv;

    private ArrayList<LiveSelectGoodsBean> mLiveGoodsList = new ArrayList<>();//直播间所有商品

    private LinearLayout mMessageEditry;
    private TextView mMessageListSendTv, mMessageSendTv;
    private EditText mMessageEdittext;
    private RecyclerView mMessageListRecy;
    /**
     * Declared volatile because the polling thread reads it while the main thread sets it in
     * getStartNumber and onDestroy.
     */
    private volatile boolean mThreadFlad = false;//线程标志
    /**
     * Chat lines shown by messageAdapter; onMessage appends to this list only on the UI thread.
     */
    public ArrayList<LiveMessageBean> messageList = new ArrayList<>();
    private MessageAdapter messageAdapter;

    private RelativeLayout mLiveSkinCareRy;//美颜布局
    private ImageView mLiveSkinCareCloseImg;//关闭按钮
    private AppCompatSeekBar mSeekBar1, mSeekBar2, mSeekBar3;


    /**
     * Client from the base library, used here only to open the chat socket.
     */
    private OkHttpClient okHttpClient = MiOkHttpClient.getOkHttpClient();
    /**
     * Set when the socket opens and cleared by onClosing or onClosed on the socket's thread;
     * sendMessage and finishPage treat null as meaning there is no chat.
     */
    private WebSocket mWebSocket = null;
    /**
     * A single listener instance, so every connection made by connection() reports to the same
     * callbacks and the same mWebSocket field.
     */
    private MyWebSocketListener myWebSocketListener = new MyWebSocketListener();

    private String mRoomId = "";
    private String mUserId = "";
    private String mUserName = "";

    /**
     * Handles chat socket events on OkHttp's threads, so every view change here goes through
     * runOnUiThread.
     */
    class MyWebSocketListener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            // the streamer left before the chat opened: finishPage found no socket to close
            if (isDestroyed()) {
                webSocket.close(1000, null);
                return;
            }
            // Only the first socket that opens is kept and logged in; the login message (type 0)
            // sends the room id and user name taken from the room data.
            if (mWebSocket == null) {
                mWebSocket = webSocket;
                //注册UID；
                sendMessage(0);
            }
            LogUtils.loge("open");
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            LogUtils.loge("onMessage:" + text);
            try {
                // Every text frame must be JSON with a type field; a frame without one throws
                // JSONException and is only printed.
                JSONObject jsonObject = new JSONObject(text);
                String mType = jsonObject.getString("type");
                // Each heartbeat ping is answered at once with a pong, which is type 3 in
                // sendMessage.
                if (mType.equals("ping")) {
                    LogUtils.loge("收到心跳，回复");
                    sendMessage(3);
                } else {
                    LiveMessageBean messageBean = null;
                    try {
                        // Any other type is parsed as a chat line; if parsing fails, a bug report
                        // is sent and nothing is shown.
                        messageBean = MiJsonUtil.getClass(text, LiveMessageBean.class);
                        // Copied into a final local so that the Runnable can capture it.
                        final LiveMessageBean bean = messageBean;
                        CreateLiveActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Adding, scrolling and notifying all run together on the UI
                                // thread, so the list the adapter reads is only changed on the
                                // main thread.
                                messageList.add(bean);
                                mMessageListRecy.scrollToPosition(messageList.size() - 1);
                                messageAdapter.notifyDataSetChanged();
                            }
                        });
                    } catch (Exception e) {
                        SendBugUtil.sendMessage("聊天返回数据格式不正确");
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            // Binary frames are only logged and never shown.
            LogUtils.loge("onMessageByte:" + new Gson().toJson(bytes));
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            // Clearing the reference once closing starts stops later sends, and keeps finishPage
            // from closing the socket a second time.
            mWebSocket = null;
            LogUtils.loge("onClosing:code:" + code + "  reason:" + reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            mWebSocket = null;
            LogUtils.loge("onClosed:code:" + code + "  reason:" + reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            LogUtils.loge("onFailure:" + t.toString());
        }
    }


    /**
     * 发起创建链接
     */
    private void connection() {
        //得到request对象
        Request request = new Request.Builder().url(MyUrl.SOCKET_URL).build();
        // Opens the socket asynchronously. mWebSocket stays null until onOpen, so any send made
        // before then is dropped.
        okHttpClient.newWebSocket(request, myWebSocketListener);
        LogUtils.loge("聊天室发起链接");
    }

    /**
     * @param type 类型
     */
    private void sendMessage(int type) {
        // the socket's thread clears mWebSocket when the room closes: send on the one checked here
        WebSocket webSocket = mWebSocket;
        // Nothing is queued when there is no open chat; the message is simply lost.
        if (webSocket == null) {
            return;
        }
        WeakHashMap<String, Object> parMap = new WeakHashMap<>();
        // Builds the JSON body by type: 0 is login, 1 is chat text, 3 is pong and 4 closes the
        // room.
        if (type == 0) {//注册
            parMap.put("type", "login");
            parMap.put("room_id", mRoomId);
            parMap.put("client_name", mUserName);
        } else if (type == 1) {//聊天
            parMap.put("type", "say");
            parMap.put("to_client_id", "all");
            // The text is trimmed and the input cleared before sending; an empty input still sends
            // a say message with empty content.
            parMap.put("content", mMessageEdittext.getText().toString().trim());
            parMap.put("from_client_name", mUserName);
            mMessageEdittext.setText("");
        } else if (type == 3) {//回复心跳
            parMap.put("type", "pong");
        } else if (type == 4) {//关闭直播间
            parMap.put("type", "close_live");
            parMap.put("room_id", mRoomId);
        }

        // Gson turns the map into a JSON object. An unmatched type such as 2 leaves the map empty
        // and gives {}, which is not an empty string, so it is still sent.
        Gson gson = new Gson();
        String message = gson.toJson(parMap);
        if (CheckStringEmptyUtils.isEmpty(message)) {
            return;
        }
        LogUtils.loge("SendMessage:" + message);
        webSocket.send(message);
    }

    /**
     * 拉取人数定时器
     */
    private void getStartNumber() {
        // Each call starts another polling thread, and all of them share this one flag.
        mThreadFlad = true;
        new NumberThread().start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_camera:
                mMediaStreamingManager.switchCamera();
                break;
            case R.id.live_close_img://关闭直播间
                new MiDialog(this, 2).builder().setTitle(getResources().getString(R.string.prompt))
                        .setMsg(getResources().getString(R.string.live_close_message))
                        .setOkButton(getResources().getString(R.string.determine_str), new MiDialog.DialogCallBack() {
                            @Override
                            public void dialogCallBack(String str) {
                                // The close_live message goes out before closeLive, because
                                // finishPage closes the socket that this send needs.
                                sendMessage(4);
                                closeLive();
                            }
                        }).setCannleButton(getResources().getString(R.string.cancel), null).show();
                break;
            case R.id.live_goods_list_img://直播间商品列表
                mRecyOutry.setVisibility(View.VISIBLE);
                break;
            case R.id.goods_list_close_img:
                mRecyOutry.setVisibility(View.GONE);
                break;
            // Shows the input bar and moves focus to the text field; the panel helper hides the
            // bar again when all panels close.
            case R.id.live_message_tv:
                mMessageEditry.setVisibility(View.VISIBLE);
                mMessageEdittext.setFocusable(true);
                mMessageEdittext.setFocusableInTouchMode(true);
                mMessageEdittext.requestFocus();
                break;
            case R.id.send_message_tv:
                // Sends the typed text first, then hides the keyboard.
                sendMessage(1);
                MiInputUtil.hindInput(v);
                break;
            case R.id.switch_menu:
                mLiveSkinCareRy.setVisibility(View.VISIBLE);
                break;
            case R.id.skin_care_close_img:
                mLiveSkinCareRy.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the push profile and camera settings, then prepares the streaming manager. The push
     * does not start here but in onStateChanged, once the state becomes READY.
     */
    private void initLive(String mPublishUrl) {
        mCameraPreviewSurfaceView = findViewById(R.id.cameraPreview_surfaceView);
        //1.打开要推流的摄像头，用于预览和发送推流数据，配置 PLMediaStreamingSession
        mProfile = new StreamingProfile();
        // setPublishUrl can throw URISyntaxException; the exception is only printed, and prepare
        // still runs with this profile.
        try {
            // Audio at 44100 Hz with a bitrate of 96 * 512 = 49152; video at 20 fps and 1000 *
            // 1024 = 1024000 bits per second, using the H.264 High profile.
            StreamingProfile.AudioProfile aProfile = new StreamingProfile.AudioProfile(44100, 96 * 512);
            StreamingProfile.VideoProfile vProfile = new StreamingProfile.VideoProfile(20, 1000 * 1024, 60, StreamingProfile.H264Profile.HIGH);
            StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(vProfile, aProfile);
            mProfile.setVideoQuality(20)
                    .setAudioQuality(11)
                    .setAVProfile(avProfile)
                    .setQuicEnable(false)
                    .setVideoQuality(10)
                    .setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT)
                    .setEncodingSizeLevel(1)
                    .setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Auto)
                    .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                    .setDnsManager(Util.getMyDnsManager(this))
                    .setStreamStatusConfig(new StreamingProfile.StreamStatusConfig(3))
                    .setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2f, 0.8f, 3.0f, 20 * 1000L))
                    .setPublishUrl(mPublishUrl);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        setting.setContinuousFocusModeEnabled(true)
                .setBuiltInFaceBeautyEnabled(true)
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.8f, 0.8f, 0.8f))
                .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY)
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setFocusMode("continuous-video")
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);
        // Software encoders are chosen for both video and audio.
        mMediaStreamingManager = new MediaStreamingManager(this, mCameraPreviewSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
        mMediaStreamingManager.prepare(setting, mProfile);
        // This activity receives the state changes that start the push and open the error dialogs.
        mMediaStreamingManager.setStreamingStateListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling threads, tells the room that it closes, then tears down streaming and
        // chat. After a confirmed close these steps run a second time, but the streaming manager
        // is already null by then.
        mThreadFlad = false;
        sendMessage(4);
        closeLive();
    }


    /**
     * 推流状态变更
     *
     * @param streamingState 状态相关信息的枚举类
     * @param extra          附加信息
     */
    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        Log.e(TAG, "streamingState = " + streamingState + "extra = " + extra);
        switch (streamingState) {
            case PREPARING:
                LogUtils.loge("PREPARING");
                break;
            case READY:
                Log.e(TAG, "READY");
                // startStreaming runs on a new thread rather than in this callback; the null check
                // covers a finishPage that ran in between.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mMediaStreamingManager != null) {
                            mMediaStreamingManager.startStreaming();
                        }
                    }
                }).start();
                break;
            case CONNECTING:
                LogUtils.loge("连接中");
                break;
            case STREAMING:
                LogUtils.loge("推流中");
                break;
            case SHUTDOWN:
                LogUtils.loge("直播中断");
                break;
            case IOERROR:
                LogUtils.loge("网络连接失败");
                // A connection failure reports the URL and key, then asks whether to leave;
                // choosing cancel keeps the page open.
                SendBugUtil.sendMessage("直播地址错误：" + mLiveUrl + " key:" + mStreamKey);
                new MiDialog(this, 2).builder().setTitle(getResources().getString(R.string.prompt))
                        .setMsg(getResources().getString(R.string.live_create_faile_message))
                        .setOkButton(getResources().getString(R.string.determine_str), new MiDialog.DialogCallBack() {
                            @Override
                            public void dialogCallBack(String str) {
                                closeLive();
                                finish();
                            }
                        }).setCannleButton(getResources().getString(R.string.cancel), null).show();
                break;
            // Camera failure and disconnect show the same leave-or-stay dialog, but they send no
            // close_live message to the chat.
            case OPEN_CAMERA_FAIL:
                LogUtils.loge("摄像头打开失败");
                new MiDialog(this, 2).builder().setTitle(getResources().getString(R.string.prompt))
                        .setMsg(getResources().getString(R.string.live_open_camera_faile_message))
                        .setOkButton(getResources().getString(R.string.determine_str), new MiDialog.DialogCallBack() {
                            @Override
                            public void dialogCallBack(String str) {
                                closeLive();
                                finish();
                            }
                        }).setCannleButton(getResources().getString(R.string.cancel), null).show();
                break;
            case DISCONNECTED:
                LogUtils.loge("已经断开连接");
                new MiDialog(this, 2).builder().setTitle(getResources().getString(R.string.prompt))
                        .setMsg(getResources().getString(R.string.live_disconnect_faile_message))
                        .setOkButton(getResources().getString(R.string.determine_str), new MiDialog.DialogCallBack() {
                            @Override
                            public void dialogCallBack(String str) {
                                closeLive();
                                finish();
                            }
                        }).setCannleButton(getResources().getString(R.string.cancel), null).show();
                break;
            case TORCH_INFO:
                LogUtils.loge("开启闪光灯");
                break;
            default:
                LogUtils.loge("!!!!!!!!!!!!!!!");
                break;
        }
    }

    /**
     * 生命周期 ， 记得和流媒体 SDK 进行耦合
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the camera and the push together with the activity; the null check skips this
        // after finishPage.
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.resume();
        }
    }

    /**
     * 同上
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the streamer with the activity; after finishPage the field is null and this is
        // skipped.
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.pause();
        }
    }

    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {
        LogUtils.loge("StreamStatus = " + streamStatus);
    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int i, long l, boolean b) {

    }

    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        return -1;
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }

    @Override
    public boolean onRecordAudioFailedHandled(int i) {
        LogUtils.loge("onRecordAudioFailedHandled = " + i);
        return false;
    }


    @Override
    public boolean onRestartStreamingHandled(int i) {
        LogUtils.loge("onRestartStreamingHandled = " + i);
        // Starts a new push on a background thread but still returns false to the SDK.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mMediaStreamingManager != null) {
                    mMediaStreamingManager.startStreaming();
                }
            }
        }).start();
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling finishes this page, and MainActivity is then opened.
        startActivity(new Intent(CreateLiveActivity.this, MainActivity.class));
    }

    @Override
    public void startLoading() {
        showLoading();
    }

    @Override
    public void stopLoading() {
        hineLoading();
    }

    @Override
    public void showToast(String toastStr) {
        showShortToast(toastStr);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press is consumed here and shows the same confirmation as the close button,
        // so the page closes only on confirm.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            new MiDialog(this, 2).builder().setTitle(getResources().getString(R.string.prompt))
                    .setMsg(getResources().getString(R.string.live_close_message))
                    .setOkButton(getResources().getString(R.string.determine_str), new MiDialog.DialogCallBack() {
                        @Override
                        public void dialogCallBack(String str) {
                            sendMessage(4);
                            closeLive();
                        }
                    }).setCannleButton(getResources().getString(R.string.cancel), null).show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The only exit path, shared by the dialogs and onDestroy.
     */
    private void closeLive() {
        finishPage();
    }

    private void finishPage() {
        // Pauses and then destroys the streamer, and nulls the field so that resume, pause and the
        // restart threads skip it afterwards.
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.pause();
            mMediaStreamingManager.destroy();
            mMediaStreamingManager = null;
        }
        if (mWebSocket != null) {
            LogUtils.loge("聊天室退出");
            // 1000 is the WebSocket normal-closure code; onClosing then clears mWebSocket.
            mWebSocket.close(1000, null);
        }
        finish();
    }

    @Override
    protected BasePresenter createPersenter() {
        return null;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * New beauty values are applied only when a drag ends, not on every progress step.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        setCamera();
    }

    @Override
    protected int setStatusBarColor() {
        return 0;
    }

    private PanelSwitchHelper mHelper;

    @Override
    protected void onStart() {
        super.onStart();
        // The panel helper is built only on the first onStart and kept after that, although
        // onStart runs again each time the page returns to the foreground. Its onNone callback
        // hides the message input bar whenever both the keyboard and the panels are closed.
        if (mHelper == null) {
            mHelper = new PanelSwitchHelper.Builder(this)
                    .addKeyboardStateListener((visible, height) -> {
                        Log.d(TAG, "系统键盘是否可见 : " + visible + " 高度为：" + height);
                    })
                    .addEditTextFocusChangeListener((view, hasFocus) -> {
                        Log.d(TAG, "输入框是否获得焦点 : " + hasFocus);
                    })
                    .addViewClickListener(view -> {
                        if (view.getId() == R.id.send_message_tv) {
                            LogUtils.loge("send。。。。");
                            Log.d(TAG, "点击了View : " + view);
                        }

                    })
                    .addPanelChangeListener(new OnPanelChangeListener() {
                        @Override
                        public void onKeyboard() {
                            Log.d(TAG, "唤起系统输入法");
                        }

                        @Override
                        public void onNone() {
                            Log.d(TAG, "隐藏所有面板");
                            mMessageEditry.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPanel(IPanelView view) {
                            Log.d(TAG, "唤起面板 : " + view);
                        }

                        @Override
                        public void onPanelSizeChange(IPanelView panelView, boolean portrait, int oldWidth, int oldHeight, int width, int height) {

                        }
                    })
                    .logTrack(true)         //output log
                    .build();
        }
    }

}
