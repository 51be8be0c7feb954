/*
 * Plays a live stream and runs the room's goods list and chat beside it. initData reads the stream
 * URL and stream key from the Intent. initView sets up the player and both lists, then fetches the
 * room data. On success that request stores the room id, user name and access token, then opens
 * the chat WebSocket. Once the socket opens, a 5-second Handler loop starts polling the audience
 * count. The socket thread and the main thread share mWebSocket, so socket callbacks reach the
 * views through runOnUiThread, and onDestroy logs out and closes the socket before stopping
 * playback.
 */
package com.mi.shoppingmall.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.caltanor.baselib.utils.T;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.adapter.live.LiveClientGoodsListAdapter;
import com.mi.shoppingmall.adapter.live.MessageAdapter;
import com.mi.shoppingmall.bean.LiveMessageBean;
import com.mi.shoppingmall.bean.LiveRoomDataBean;
import com.mi.shoppingmall.bean.LiveSelectGoodsBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.http.MyUrl;
import com.mi.shoppingmall.ui.goods.GoodDetailsActivityImpl;
import com.mi.shoppingmall.ui.main.MainActivity;
import com.mi.shoppingmall.util.FinalData;
import com.mi.shoppingmall.util.LiveRoomTokenUtil;
import com.mi.shoppingmall.util.SendBugUtil;
import com.mi.shoppingmall.widget.MediaController;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.WeakHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveActivity extends ShopBaseActivity implements BaseView, View.OnClickListener {
    //直播流地址
    private String videoPath = "";

    //直播流key
    private String mStreamKey = "";

    //点击进入做初始化
    @Override
    protected void initData() {
        // initView later passes videoPath to the player, and getRoomGoodsListData sends
        // mStreamKey, so both extras must be read before those run; a missing extra leaves the
        // field null rather than the empty default.
        videoPath = getIntent().getStringExtra("LIVE_URL");
        mStreamKey  = getIntent().getStringExtra("STREAM_KEY");
    }

    //直播控件载体
    private PLVideoView mLivePLVideoView;
    //是否是直播模式
    private boolean mIsLiveStreaming = true;
    //左上角控制窗口
    private MediaController mMediaController;
    //loading加载图
    private ImageView mLiveLoadingView;
    //直播间信息窗口
    private LinearLayout mLiveRoomLy;
    //头像
    private ImageView mLiveHeadPicImg;
    //直播间title
    private TextView mLiveRoomNameTv;
    //直播间人数
    private TextView mLiveRoomPeopleTv;
    //直播间分享
    private ImageView mLiveShareImg;
    //直播间更多
    private TextView mLiveMoreTv;
    //打开商品列表
    private ImageView mLiveGoodsListImg;
    //商品列表title
    private TextView mLiveGoodsListTitleTv;
    //直播间关闭
    private ImageView mLiveCloseImg;
    //右下角点赞
    private TextView mLiveCollectionTv;
    //网速
    private TextView mNetWorkSpeed;
    //中间窗口
    private RelativeLayout mRecyOutRy;
    //下方 布局
    private LinearLayout mRecyLy;
    //删除
    private ImageView mGoodsListCloseImg;
    //title窗口
    private TextView mGoodsListTitleTv;
    //recy
    private RecyclerView mGoodsListRecy;
    //商品列表适配器
    private LiveClientGoodsListAdapter mLiveClientGoodsListAdapter;
    //商品列表
    private ArrayList<LiveSelectGoodsBean> mLiveGoodsList = new ArrayList<>();

    /**
     * Set true by getStartNumber once room data arrives and false again in onDestroy.
     */
    private volatile boolean mThreadFlad = false;
    /**
     * Runs the whole screen setup in order: binds views, configures and starts loading the player,
     * builds the goods and chat lists, sizes the goods panel, and finally requests room data,
     * which in turn opens the chat.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        //设置常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //弹出框内容控件
        mLiveGoodsListTitleTv=findViewById(R.id.goods_list_title_tv);

        //加载图
        mLiveLoadingView=findViewById(R.id.live_loading_view);
        //头部窗口
        mLiveRoomLy=findViewById(R.id.live_room_ly);
        mLiveHeadPicImg=findViewById(R.id.live_head_pic_img);
        mLiveRoomNameTv=findViewById(R.id.live_room_name_tv);
        mLiveRoomPeopleTv=findViewById(R.id.live_room_people_tv);
        mLiveShareImg=findViewById(R.id.live_share_img);
        mLiveMoreTv=findViewById(R.id.live_more_tv);
        mLiveGoodsListImg=(ImageView)findViewById(R.id.live_goods_list_img);
        mLiveCloseImg=(ImageView)findViewById(R.id.live_close_img);

        //右下方点赞+网速
        mNetWorkSpeed =findViewById(R.id.net_work_speed);
        mLiveCollectionTv=findViewById(R.id.live_collection_tv);



        //商品列表用的控件
        mRecyOutRy=findViewById(R.id.recy_out_ry);
        mRecyLy=findViewById(R.id.recy_ly);
        mGoodsListCloseImg=findViewById(R.id.goods_list_close_img);
        mGoodsListRecy=findViewById(R.id.goods_list_recy);
        mGoodsListTitleTv=findViewById(R.id.goods_list_title_tv);

        //弹幕
        mMessageListRecy=findViewById(R.id.live_message_list);
        mMessageListSendTv=findViewById(R.id.live_message_tv);

        mMessageSendTv=findViewById(R.id.send_message_tv);
        mMessageEdittext=findViewById(R.id.send_message_ed);
        mMessageEditry=findViewById(R.id.send_message_ly);

        // Every clickable view here routes to onClick below, which tells them apart by view id.
        mLiveGoodsListImg.setOnClickListener(this);
        mLiveCloseImg.setOnClickListener(this);
        mLiveShareImg.setOnClickListener(this);
        mLiveMoreTv.setOnClickListener(this);
        mLiveCollectionTv.setOnClickListener(this);

        mGoodsListCloseImg.setOnClickListener(this);
        mMessageListSendTv.setOnClickListener(this);

        mMessageSendTv.setOnClickListener(this);
        mMessageEditry.setOnClickListener(this);



        // The same live_loading_view is also kept in mLiveLoadingView; the player shows and hides
        // it as the buffering indicator.
        mLivePLVideoView = findViewById(R.id.live_PLVideoView);


        // Set the buffering indicator
        View loadingView = findViewById(R.id.live_loading_view);
        mLivePLVideoView.setBufferingIndicator(loadingView);

        // Set some optional parameters to improve the user experience

        // 1 -> hw codec enable, 0 -> disable [recommended]
        int codec = 0;
        // Keys are read by the player library at setAVOptions, so every option must be set before
        // that call; options added afterwards have no effect on this view.
        AVOptions options = new AVOptions();
        // The value is in milliseconds: 10 * 1000 gives a 10-second connection timeout.
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("mediacodec", codec);
        // mIsLiveStreaming is only set at its declaration, so this is always 1 here and the
        // start-position branch below is always skipped.
        options.setInteger("live-streaming", mIsLiveStreaming ? 1 : 0);
        boolean disableLog = getIntent().getBooleanExtra("disable-log", false);
        // Intent extra disable-log true gives level 5, false gives level 0, so logging is on
        // unless the caller asks otherwise.
        options.setInteger("log-level", disableLog ? 5 : 0);
        boolean isCacheEncode = getIntent().getBooleanExtra("cache-filename-encode", false);
        options.setInteger("cache-filename_encode", isCacheEncode ? 1 : 0);
        boolean dataCallback = getIntent().getBooleanExtra("video-data-callback", false);
        if (dataCallback) {
            options.setInteger("video-data-callback", 1);
        }
        boolean audioCallback = getIntent().getBooleanExtra("audio-data-callback", false);
        if (audioCallback) {
            options.setInteger("audio-data-callback", 1);
        }

        // The start-pos extra is in seconds and is scaled to milliseconds, e.g. 90 becomes 90000;
        // it applies only to non-live playback.
        if (!mIsLiveStreaming) {
            int startPos = getIntent().getIntExtra("start-pos", 0);
            options.setInteger("start-position", startPos * 1000);
        }
        mLivePLVideoView.setAVOptions(options);

        // Set some listeners
        mLivePLVideoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);
        // Listeners are attached before setVideoPath so that no early info or error event from
        // opening the stream is lost.
        mLivePLVideoView.setOnInfoListener(mOnInfoListener);
        mLivePLVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mLivePLVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mLivePLVideoView.setOnCompletionListener(mOnCompletionListener);
        mLivePLVideoView.setOnErrorListener(mOnErrorListener);
        mLivePLVideoView.setOnVideoFrameListener(mOnVideoFrameListener);
        mLivePLVideoView.setOnAudioFrameListener(mOnAudioFrameListener);


        // Starts opening the stream; playback itself begins in onResume through start().
        mLivePLVideoView.setVideoPath(videoPath);
        mLivePLVideoView.setLooping(false);
        // With mIsLiveStreaming true, this controller is built with the false and true flags
        // respectively; it is only held locally and handed to the view, so the mMediaController
        // field stays unset by this code.
        MediaController mediaController = new MediaController(this, !mIsLiveStreaming, mIsLiveStreaming);
        mediaController.setOnClickSpeedAdjustListener(mOnClickSpeedAdjustListener);
        mLivePLVideoView.setMediaController(mediaController);
        //拼装ui界面的recy
        mLiveClientGoodsListAdapter=new LiveClientGoodsListAdapter(R.layout.item_live_client_goods,mLiveGoodsList);
        // The adapter wraps mLiveGoodsList directly, so getRoomGoodsListData only has to refill
        // that list and call notifyDataSetChanged.
        mGoodsListRecy.setLayoutManager(new LinearLayoutManager(this));
        mGoodsListRecy.setAdapter(mLiveClientGoodsListAdapter);
        mLiveClientGoodsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the buy button reacts; other child clicks fall through the switch
                    // unhandled.
                    switch (view.getId()){
                        case R.id.item_goods_buy_tv:
                            Intent  intent=new Intent(LiveActivity.this, GoodDetailsActivityImpl.class);
                            // The id is read from mLiveGoodsList at the clicked position, so the
                            // list must not be changed between binding and click without notifying
                            // the adapter.
                            intent.putExtra("ID",mLiveGoodsList.get(position).getGoods_id());
                            intent.putExtra("PAGE_TYPE",36929);
                            startActivity(intent);
                            break;
                    }
            }
        });

        //动态处理控件高度
         RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) mRecyLy.getLayoutParams();
         // The panel spans the full screen width and two thirds of its height.
         layoutParams.width=ScreenUtils.getScreenWidth(this);
         // Integer division runs before the multiply, so a 1000-pixel screen gives 1000/3 = 333,
         // then 666, rather than 667.
         layoutParams.height=ScreenUtils.getScreenHeight(this)/3*2;
         mRecyLy.setLayoutParams(layoutParams);
        //根据主键拿到商品数据
         getRoomGoodsListData();
        // messageList starts empty; chat lines arrive only later through the WebSocket.
        messageAdapter=new MessageAdapter(R.layout.item_live_message,messageList);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        // Stacking from the end keeps the newest messages at the bottom edge, next to the input
        // row.
        linearLayoutManager.setStackFromEnd(true);
        //滚动到底部
        linearLayoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount()-1,Integer.MIN_VALUE);
        //设置聊天列表
        mMessageListRecy.setLayoutManager(linearLayoutManager);
        // Chat messages are appended to messageList on the main thread in onMessage, after which
        // the list scrolls to the last item.
        mMessageListRecy.setAdapter(messageAdapter);


    }


    //直播token 用户id 用户name  room 拿到后方便发送信息
    private String mNumberToken ="";
    /**
     * These four values stay empty until the room-data request succeeds; login and logout send
     * mRoomId and mUserName, and the audience poll sends mNumberToken.
     */
    private String mRoomId="";
    private String mUserId ="";
    private String mUserName ="";
    private OkHttpClient okHttpClient = MiOkHttpClient.getOkHttpClient();
    /**
     * Set once by onOpen and cleared to null by onClosing, onClosed and nothing else here; a null
     * value makes sendMessage a no-op.
     */
    private WebSocket mWebSocket = null;
    /**
     * One listener instance receives every callback for the socket this screen opens.
     */
    private MyWebSocketListener myWebSocketListener = new MyWebSocketListener();

    /**
     * Opens the chat socket; the call returns at once and the outcome arrives as onOpen or
     * onFailure on the socket's thread.
     */
    private void connection() {
        Request request = new Request.Builder()
                .url(MyUrl.SOCKET_URL)
                .build();
        // The returned WebSocket is not stored here; mWebSocket is only assigned once onOpen
        // confirms the connection.
        okHttpClient.newWebSocket(request, myWebSocketListener);
        LogUtils.loge("聊天室发起链接");
    }
    /**
     * All callbacks run on the socket's thread, not the main thread, so any view work below goes
     * through runOnUiThread.
     */
    class MyWebSocketListener extends WebSocketListener {
        /**
         * 请求成功连接上webSocket
         */
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            // the viewer left before the chat opened: onDestroy found no socket to close
            if (isDestroyed()) {
                // Code 1000 is the WebSocket normal-closure status.
                webSocket.close(1000, null);
                return;
            }
            // The audience-count loop starts only once the chat is open, by which time
            // getRoomGoodsListData has already stored the access token.
            mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
            // Only the first opened socket is kept and logged in; if mWebSocket is already set,
            // login is not sent again.
            if(mWebSocket==null){

            mWebSocket = webSocket;
            //向服务器发送 连接成功消息
sendMessage(0);}
            LogUtils.loge("open");
        }
        /**
         * 接收到服务端发来的消息
         */
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            LogUtils.loge("onMessage:" + text);
            try {
                // Every text frame must be a JSON object with a type field; a missing field or bad
                // JSON throws JSONException and the frame is only logged.
                JSONObject jsonObject=new JSONObject(text);
                String type=jsonObject.getString("type");
                LogUtils.loge("type:" + type);
                // A server ping is answered with a pong (type 3) so the connection stays counted
                // as alive.
                if(type.equals("ping")){
                    LogUtils.loge("收到心跳，回复");
                    sendMessage(3);
                }else if(type.equals("close_live")){
                    //后台将 直播消息推送 eg：直播关闭
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog's only button finishes the activity, which leads to
                            // onDestroy's logout and socket close.
                            new   MiDialog (LiveActivity.this,2).builder().setTitle(getResources().getString(R.string.prompt))
                                    .setMsg(getResources().getString(R.string.live_close_message_audience)).setOkButton(getResources().getString(R.string.determine_str), new MiDialog.DialogCallBack() {
                                @Override
                                public void dialogCallBack(String result) {
                                    finish();
                                }
                            }).show();
                        }
                    });
                }else  {
                    try{
                        // Any type other than ping or close_live is treated as a chat line; if it
                        // does not map to LiveMessageBean, an error report is sent and the frame
                        // is dropped.
                        LiveMessageBean liveMessageBean =  MiJsonUtil.getClass(text, LiveMessageBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // messageList is changed only on the main thread, since the
                                // adapter reads it during layout there.
                                messageList.add(liveMessageBean);
                                // Scrolls to the new last index, e.g. position 4 after the fifth
                                // message.
                                mMessageListRecy.scrollToPosition(messageList.size()-1);
                                messageAdapter.notifyDataSetChanged();
                            }
                        });
                    }catch (Exception e){
                        SendBugUtil.sendMessage("聊天返回数据格式不正确");
                    }
                }


            } catch (JSONException e) {
                LogUtils.loge("onMessageCatch:" + e.toString());
                e.printStackTrace();
            }
        }

        /**
         * 接收到二进制消息
         */
        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            // Binary frames are only logged; this screen does nothing else with them.
            LogUtils.loge("onMessageByte:" + new Gson().toJson(bytes));
        }

        /**
         * 断开连接
         */
        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            // Clearing the field stops later sendMessage calls from writing to a socket that is
            // closing.
            mWebSocket=null;
            LogUtils.loge("onClosing:code:" + code + "  reason:" + reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            mWebSocket=null;
            LogUtils.loge("onClosed:code:" + code + "  reason:" + reason);
        }

        /**
         * 连接失败
         */
        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            // Any connection failure shows the same room-closed dialog as a close_live message,
            // and its button finishes the screen.
            super.onFailure(webSocket, t, response);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new   MiDialog (LiveActivity.this,2).builder().setTitle(getResources().getString(R.string.prompt))
                            .setMsg(getResources().getString(R.string.live_close_message_audience)).setOkButton(getResources().getString(R.string.determine_str), new MiDialog.DialogCallBack() {
                        @Override
                        public void dialogCallBack(String result) {
                            finish();
                        }
                    }).show();
                }
            });
            LogUtils.loge("onFailure:");
        }
    }

    /**
     * 发送消息给服务器
     * type: 0 登录, 1 发言, 3 回复心跳, 4 退出
     */
    private void sendMessage(int type) {
        // the socket's thread clears mWebSocket when the room closes: send on the one checked here
        WebSocket webSocket = mWebSocket;
        // Called before the room data arrives, after the socket closes, or after a failure, this
        // returns without sending.
        if (null == webSocket) {
            return;
        }
        // Field order in the JSON follows the map's iteration and is not fixed; the server must
        // read fields by name.
        WeakHashMap<String, String> stringStringWeakHashMap = new WeakHashMap<>();
        // type 0 (login) must carry mRoomId and mUserName, so it is only sent after
        // getRoomGoodsListData has set them.
        if (type == 0) {
            stringStringWeakHashMap.put("type", "login");
            stringStringWeakHashMap.put("room_id", mRoomId);
            stringStringWeakHashMap.put("client_name", mUserName);
        }else if(type == 1){
            stringStringWeakHashMap.put("type", "say");
            stringStringWeakHashMap.put("to_client_id", "all");
            // Reads and then clears the input box, so type 1 must be sent from the main thread, as
            // onClick does.
            stringStringWeakHashMap.put("content", mMessageEdittext.getText().toString().trim());
            stringStringWeakHashMap.put("from_client_name", mUserName);
            mMessageEdittext.setText("");
        } else if (type == 3) {
            stringStringWeakHashMap.put("type", "pong");
        } else if (type == 4){
            // Logout repeats the login fields so the server can match it to the same room and
            // user.
            stringStringWeakHashMap.put("type", "logout");
            stringStringWeakHashMap.put("room_id", mRoomId);
            stringStringWeakHashMap.put("client_name", mUserName);
        }
           // A type outside 0, 1, 3 and 4 leaves the map empty, and Gson turns that into {}.
           String json= new  Gson().toJson(stringStringWeakHashMap);
         if(CheckStringEmptyUtils.isEmpty(json)){
                 return;
             }
           LogUtils.loge("SendMessage:"+json);
          // Sends on the local copy taken above, so a concurrent clear of mWebSocket cannot make
          // this call fail with a null reference.
          webSocket.send(json);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            //打开商品列表
            case R.id.live_goods_list_img:
                // Shows the goods panel; goods_list_close_img hides it again.
                mRecyOutRy.setVisibility(View.VISIBLE);
                break;

            case R.id.live_close_img:
                finish();
                break;

            //打开 聊天输入框
            case R.id.live_message_tv:
                // Shows the input row and moves focus into the text box; the panel helper built in
                // onStart handles the keyboard.
                mMessageEditry.setVisibility(View.VISIBLE);
                mMessageEdittext.setFocusable(true);
                mMessageEdittext.setFocusableInTouchMode(true);
                mMessageEdittext.requestFocus();
                break;

            case R.id.send_message_tv:
                // Sends the box's text even when it is empty, then hides the row and the soft
                // keyboard.
                sendMessage(1);
                mMessageEditry.setVisibility(View.GONE);
                MiInputUtil.hindInput(view);
                break;

            case R.id.live_more_tv:
                // Opens the main screen on its live tab and finishes this one, which triggers
                // logout in onDestroy.
                Intent  intent=new Intent(this,MainActivity.class);
                intent.putExtra("PAGE_INDEX",FinalData.PAGE_LIVE);
                startActivity(intent);
                finish();
                break;

            case R.id.goods_list_close_img:
                mRecyOutRy.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Loads the room's goods and identity data by stream key, then starts the chat; nothing
     * further happens if the response has no data block.
     */
    private void getRoomGoodsListData() {
        WeakHashMap<String,Object> weakHashMap=new WeakHashMap<>();
        weakHashMap.put("act", "RoomGoodList");
        weakHashMap.put("streamKey",mStreamKey );
        // The callback class receives LiveRoomDataBean.class so it can map the response body to
        // that type before onSuccess runs.
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(),weakHashMap, "livebroadcast.php",0,new MyOkHttpCallBack<LiveRoomDataBean>(this,LiveRoomDataBean.class) {
            @Override
            protected void onSuccess(LiveRoomDataBean   liveRoomDataBean ) {
                LiveRoomDataBean.DataBean liveDataBean = liveRoomDataBean.getData();
                if(liveDataBean!=null) {
                    // The list is cleared before refilling, so a repeated call replaces the goods
                    // rather than appending duplicates.
                    mLiveGoodsList.clear();
                    mLiveGoodsList.addAll(liveDataBean.getGoods_list());
                    // Builds the panel title from two string resources around the count, e.g. 3
                    // goods gives the sum string, then 3, then the sum_goods string.
                    mLiveGoodsListTitleTv.setText(getResources().getString(R.string.sum) + mLiveGoodsList.size() + getResources().getString(R.string.sum_goods));
                    mLiveClientGoodsListAdapter.notifyDataSetChanged();

                    MiLoadImageUtil.loadImageCircle(LiveActivity.this, liveDataBean.getHeadimg(), mLiveHeadPicImg);
                    mLiveRoomNameTv.setText(liveDataBean.getLive_title());
                    // All four identity values are set before connection() below, because login
                    // and the audience poll read them.
                    mNumberToken = liveDataBean.getQiniutoken();
                    mUserId = liveDataBean.getClient_id();
                    mUserName = liveDataBean.getClient_name();
                    mRoomId = liveDataBean.getRoom_id();

                    getStartNumber();
                    // The chat is opened only after room data arrives, so a failed request leaves
                    // the screen without chat and without the audience loop.
                    connection();

                }
            }
        });
    }
    /**
     * The poll interval in milliseconds: 5 * 1000 gives one audience-count query every 5 seconds.
     */
    private static final long HEART_BEAT_RATE = 5 * 1000;
    /**
     * sendTime keeps its initial 0 in this class, so the check in heartBeatRunnable compares
     * against the epoch and passes on every tick.
     */
    private long sendTime = 0 ;
    /**
     * Built with no Looper argument on the main thread during construction, so posted runnables
     * run on the main thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Reschedules itself every 5 seconds from onOpen until onDestroy removes it.
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - sendTime >= HEART_BEAT_RATE ) {
               getRoomPeopleNumber();
            }
            // Reposts even when no query was made, so the loop only stops through removeCallbacks
            // in onDestroy.
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };
    //弹幕列表适配器
    private MessageAdapter messageAdapter;
    /**
     * Shared with messageAdapter; only onMessage adds to it, through runOnUiThread.
     */
    public ArrayList<LiveMessageBean>messageList=new ArrayList<>();
    private LinearLayout mMessageEditry;
    private EditText mMessageEdittext;
    private TextView mMessageSendTv;
    private RecyclerView mMessageListRecy;
    private TextView mMessageListSendTv;




    //七牛返回的在线人数
    private void getRoomPeopleNumber() {
        // Queries the stream service's play statistics with the room token and shows this stream's
        // audience count.
        LogUtils.loge("查询观看人数..");
        WeakHashMap<String,String> stringWeakHashMap=new WeakHashMap<>();
        // The token from the room data is sent as the Authorization header, so this only works
        // after getRoomGoodsListData succeeds.
        stringWeakHashMap.put("Authorization",mNumberToken);
        MiSendRequestOkHttp.sendGet(stringWeakHashMap, null,
                "https://pili.qiniuapi.com/v2/hubs/tvbazar/stat/play",0,
                new BaseOkHttpCallBack() {
                    @Override
                    public void onSuccess(int code, String msg, String result) {
                        // Only an HTTP 200 updates the count; other codes and onFailure leave the
                        // last shown value in place.
                        if (code == 200) {
                            // LiveRoomTokenUtil picks this stream's figure out of the result by
                            // mStreamKey.
                            LogUtils.loge("查询观看人数.." +  LiveRoomTokenUtil.getRoomLiveNumber(mStreamKey,result));
                            mLiveRoomPeopleTv.setText(LiveRoomTokenUtil.getRoomLiveNumber(mStreamKey,result));
                        }
                    }
                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }


    /**
     * Raises mThreadFlad and starts a NumberThread, whose run only calls Thread.run.
     */
    private void getStartNumber() {
        mThreadFlad = true;
        new NumberThread().start();
    }
    class NumberThread extends Thread{
        @Override
        public void run() {
            super.run();
        }
    }




    @Override
    protected void onResume() {
        super.onResume();
        // Starts or resumes the stream each time the screen returns to the foreground, including
        // the first show after initView set the path.
        if (mLivePLVideoView != null) {
            mLivePLVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mMediaController is only ever null in this class, so this branch does not run.
        if (null != mMediaController) {
            mMediaController.getWindow().dismiss();
        }
        // Pauses rather than stops, so onResume can continue the same stream.
        if (mLivePLVideoView != null) {
            mLivePLVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
       // Logout is sent before close because sendMessage needs a non-null mWebSocket; closing
       // first could clear it through onClosing.
       if(mWebSocket!=null){
           sendMessage(4);
           LogUtils.loge("聊天室退出");
           // Status 1000 asks the server for a normal close with no reason text.
           mWebSocket.close(1000,null);
       }
        // Stops the 5-second audience poll; without this the Handler would keep running it after
        // the screen is gone.
        mHandler.removeCallbacks(heartBeatRunnable);
        mThreadFlad=false;
        // Frees the player; it must be the last use of the view in this screen.
        mLivePLVideoView.stopPlayback();
    }

    // use to get Metadata information
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        // Each info code is only logged, except 20001 and 20002, which refresh the speed label.
        @Override
        public void onInfo(int what, int extra) {
            Log.i(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            // Codes 701 and 702 reach a break with no action, so buffering start and end produce
            // only the generic log line above.
            switch (what) {
                case 3:
                    Log.i(TAG, "Response: " + mLivePLVideoView.getResponseInfo());
                    break;
                case 200:
                    Log.i(TAG, "Connected !");
                    break;
                case 340:
                    Log.i(TAG, mLivePLVideoView.getMetadata().toString());
                    break;
                case 802:
                    Log.i(TAG, "Hardware decoding failure, switching software decoding!");
                    break;
                case 901:
                    Log.i(TAG, "Cache done");
                    break;
                case 8088:
                    Log.i(TAG, "Loop done");
                    break;
                case 701:
                case 702:
                    break;
                // 视频码率 / 帧率 更新时刷新网速显示
                case 20001:
                case 20002:
                    updateStatInfo();
                    break;
                case 30008:
                    Log.i(TAG, "State paused");
                    break;
                case 30009:
                    Log.i(TAG, "State released");
                    break;
                case 10001:
                    Log.i(TAG, "Rotation changed: " + extra);
                    break;
                case 10003:
                    Log.i(TAG, "Gop Time: " + extra);
                    break;
                case 10004:
                    Log.i(TAG, "video frame rendering, ts = " + extra);
                    break;
                case 10005:
                    Log.i(TAG, "audio frame rendering, ts = " + extra);
                    break;
            }
        }
    };

    // use to get error msg
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        // Returns whether the error has been dealt with here; for codes other than -3 and -4 the
        // screen is closed.
        @Override
        public boolean onError(int errorCode) {
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                // IO error
                case -3:
                    Log.e(TAG, "IO Error!");
                    // return false means the mLivePLVideoView will handle the error
                    return false;
                // seek failed, ignored
                case -4:
                    return true;
            }
            // Any error code not handled above finishes the activity, so the viewer leaves the
            // room on other playback errors.
            finish();
            // Return true means the error has been handled
            return true;
        }
    };

    // use to get the completion of a playing video
    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            Log.i(TAG, "Play Completed !");
            T.shortToast(LiveActivity.this,"Play Completed !");
            // For live streams this is always skipped, and the event only shows a toast.
            if (!mIsLiveStreaming) {
                mMediaController.refreshProgress();
            }

        }
    };

    //use to buffer the video
    private PLOnBufferingUpdateListener mOnBufferingUpdateListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            Log.i(TAG, "onBufferingUpdate: " + percent);
        }
    };

    // changed Listener
    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            Log.i(TAG, "onVideoSizeChanged: width = " + width + ", height = " + height);
        }
    };

    // get the corresponding data frame
    private PLOnVideoFrameListener mOnVideoFrameListener = new PLOnVideoFrameListener() {
        // Only called when the video-data-callback extra turned this option on in initView.
        @Override
        public void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts) {
            // Logs the whole frame, byte by byte, on every call.
            Log.i(TAG, "onVideoFrameAvailable: " + "format=" + format + ", size=" + size + ", data-length=" + data.length + ", " + width + " x " + height + ", time=" + ts + " ,data=" + Arrays.toString(data));
            //use for SEI  判断是否是h.264格式 (format 2)
            if(format == 2 && size > 0) {
                // 若 size> 0 则需要逐个判断 SEI头 SEI原载荷类型 长度 数据
                int index = 2;
                // Sums the SEI payload size: each 0xff byte adds 255 and means more size bytes
                // follow, the first other byte ends the size.
                int seiLength = 0;
                // Bytes 0 and 1 are skipped; scanning starts at index 2 and never reads past
                // data.length.
                while (index < data.length) {
                    int detLength = data[index] & 0xff;
                    seiLength += detLength;
                    // Example: bytes 0xff, 0x14 at index 2 and 3 give 255 + 20 = 275; the first is
                    // 0xff so the loop continues, the second ends it with index at 4.
                    boolean end = data[index] != (byte) 0xff;
                    index++;
                    if (end) {
                        // A 16-byte identifier must follow the size bytes; if fewer remain the
                        // frame is left unparsed.
                        if (index + 16 > data.length) {
                            break;
                        }
                        byte[] Identifier = Arrays.copyOfRange(data, index, index + 16);
                        // The identifier is turned into 32 hex characters, e.g. bytes 0x3A, 0x01
                        // start the string with 3A01, and the result is only held locally.
                        String bytesToHex = bytesToHex(Identifier);
                        index += 16;
                        // The identifier counts toward the size, so continuing the example, 275 -
                        // 16 = 259 content bytes starting at index 20.
                        seiLength -= 16;
                        // Content is read only when it is non-empty and fits in data, e.g. 20 +
                        // 259 must not exceed the frame length.
                        if(index >= 0 && seiLength > 0 && index + seiLength <= data.length) {
                            //表示获取到SEI数据了
                            String content = new String(data, index , seiLength);
                            // The content is decoded with the platform default charset and only
                            // logged.
                            Log.i(TAG, " SEI data size:" + data.length + " content: " + content + " length = "  + seiLength);
                        }
                        break;
                    }
                }
            }
        }
    };

    // get the corresponding data frame
        private PLOnAudioFrameListener mOnAudioFrameListener = new PLOnAudioFrameListener() {
        // Only called when the audio-data-callback extra turned this option on; it logs the
        // frame's format details.
        @Override
        public void onAudioFrameAvailable(byte[] data, int size, int samplerate, int channel, int datawidth, long ts) {
            Log.i(TAG, "onAudioFrameAvailable: " + size + ", "
                    + samplerate + ", " + channel + ", " + datawidth + ", " + ts);
        }
    };

    // 播放速度：高16位为分子，低16位为分母
    private MediaController.OnClickSpeedAdjustListener mOnClickSpeedAdjustListener = new MediaController.OnClickSpeedAdjustListener() {
        @Override
        public void onClickNormal() {
            // 1/1
            mLivePLVideoView.setPlaySpeed(0X00010001);
        }

        // The same layout as above: high half 0x0002 over low half 0x0001 gives 2/1.
        @Override
        public void onClickFaster() {
            // 2/1
            mLivePLVideoView.setPlaySpeed(0X00020001);
        }

        // High half 0x0001 over low half 0x0002 gives 1/2, so playback runs at half speed.
        @Override
        public void onClickSlower() {
            // 1/2
            mLivePLVideoView.setPlaySpeed(0X00010002);
        }
    };
    /**
     * Converts each byte to two uppercase hex digits, so the output is twice the input length.
     */
    private String bytesToHex(byte[] bytes) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking with 0xFF turns a signed byte such as -1 into 255 before splitting it into
            // two 4-bit halves.
            v = bytes[j] & 0xFF;
            // The unsigned shift takes the high half: 0x3A gives 3, and 0x3A & 0x0F gives 10,
            // which maps to A.
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
    private void updateStatInfo() {
        // Integer division truncates: 2,560,000 bits per second gives 2500, shown with the frame
        // rate as, e.g., 2500kbps, 25fps.
        long bitrate = mLivePLVideoView.getVideoBitrate() / 1024;
        final String stat = bitrate + "kbps, " + mLivePLVideoView.getVideoFps() + "fps";
            // The label is updated through runOnUiThread so the TextView is touched only on the
            // main thread, whatever thread delivered the info event.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mNetWorkSpeed.setText("实时网速"+stat);
                }
            });
    }

    /**
     * Maps the BaseView loading calls onto the base activity's own loading display.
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
    public void showToast(String toast) {
        showShortToast(toast);
    }

    /**
     * The status bar color and layout resource are supplied to the base activity through these two
     * overrides.
     */
    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }

    @Override
    protected Object setLayout() {
        return R.layout.activity_live;
    }

    /**
     * Built once in onStart and kept across stop and start, so listeners are not registered twice.
     */
    private PanelSwitchHelper mHelper;

    /**
     * Sets up keyboard and panel tracking for the chat input; most listeners only log.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The null check makes the build run only on the first onStart; later restarts reuse the
        // same helper.
        if (null == mHelper) {
            mHelper = new PanelSwitchHelper.Builder(LiveActivity.this)
                    .addKeyboardStateListener((visible, height) ->
                            Log.d(TAG, "系统键盘是否可见 : " + visible + " 高度为：" + height))
                    .addEditTextFocusChangeListener((v, hasFocus) ->
                            Log.d(TAG, "输入框是否获得焦点 : " + hasFocus))
                    .addViewClickListener(v -> {
                        // Only the send button is logged here; the message itself is sent by
                        // onClick.
                        if(v.getId()==R.id.send_message_tv){
                            LogUtils.loge("send。。。。");
                            Log.d(TAG, "点击了View : " + v);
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
                            // When the keyboard and every panel are hidden, the chat input row is
                            // hidden too, so it does not stay open without a keyboard.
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

    /**
     * This screen has no presenter; requests are made directly from the activity.
     */
    @Override
    protected BasePresenter createPersenter() {
        return null;
    }
}
