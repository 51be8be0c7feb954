/*
 * Robolectric UI tests that drive the live-streaming screens against a stub backend and chat
 * server: viewers enter a room, chat and buy, and an anchor prepares, stocks, airs and closes a
 * room. Screens built through open() are recorded and torn down after each test so their chat
 * sockets close. The helpers chain as log in, open a main tab, tap, take the started intent and
 * build its screen. Several results are then checked by asking the backend directly with the
 * user's token.
 */
package com.mi.shoppingmall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mi.shoppingmall.http.MyUrl;
import com.mi.shoppingmall.ui.goods.GoodDetailsActivityImpl;
import com.mi.shoppingmall.ui.live.CreateLiveActivity;
import com.mi.shoppingmall.ui.live.LiveActivity;
import com.mi.shoppingmall.ui.live.LiveAddGoodsActivity;
import com.mi.shoppingmall.ui.live.LiveAddGoodsAleardlyListActivity;
import com.mi.shoppingmall.ui.live.LiveAddGoodsListActivity;
import com.mi.shoppingmall.ui.live.ReadyToLiveActivity;
import com.mi.shoppingmall.ui.login.LoginActivity;
import com.mi.shoppingmall.ui.main.MainActivity;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import mallstub.ChatServer;
import mallstub.MallServer;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 81-87: live rooms, watched, chatted in and bought from; my room prepared, stocked, aired and closed. */
public class LiveJobsTest extends AppTest {

    /**
     * Every controller that open() builds, in order; leaveScreens is the only reader.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Live screens keep chat sockets open: each test ends them as leaving the screen does. */
    @After
    public void leaveScreens() {
        for (ActivityController<?> c : opened) {
            // Screens already destroyed are skipped, so destroy is not driven a second time.
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        settle();
    }

    /** Starts the screen that the app asked to start last, kept to be left after the test. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's explicit component, so the intent must name one. The
        // cast to T is unchecked, so a wrong type at the call site fails only at the caller's
        // assignment, with ClassCastException.
        ActivityController<T> c = Robolectric.buildActivity(
                (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        opened.add(c);
        settle();
        return c.get();
    }

    /** The live tab of the main screen, as the user opens it. */
    private static MainActivity liveTab() {
        return mainOnTab(1);
    }

    /** Opens room 1 from the live tab as this user and waits until the user is in its chat. */
    private LiveActivity watchRoom1(String phone) throws Exception {
        loginAs(phone);
        MainActivity main = liveTab();
        // Row 0 is the on-air room 1. The tap starts the watch screen, whose intent nextStarted()
        // hands to open().
        click(((RecyclerView) main.findViewById(R.id.list_recy)).getChildAt(0));
        LiveActivity live = open(nextStarted());
        // Returns only once the user's own join line is in the chat list, so callers can chat at
        // once.
        waitFor("the chat login", () -> chat(live, R.id.live_message_list).contains("进入了直播间"));
        return live;
    }

    /**
     * The viewer and anchor screens use different list ids, so the caller passes the one to read.
     */
    private static String chat(Activity live, int listId) {
        return shownText(live.findViewById(listId));
    }

    @Test
    public void liveTabListsTheRoomsAndOpensAnOnAirOne() throws Exception {
        loginAs("13800138000");
        MainActivity main = liveTab();

        // Each text of the rows is shown on its own line, so a contains check also pins the order
        // of a row's fields.
        String shown = shownText(main.findViewById(R.id.list_recy));
        // The shown text is passed as the failure message, so a mismatch prints what was on
        // screen.
        assertTrue(shown, shown.contains("星辰新机发布直播\n星辰数码旗舰店"));
        assertTrue(shown, shown.contains("未开播\n0人观看\n远山水果产地直播"));
        click(((RecyclerView) main.findViewById(R.id.list_recy)).getChildAt(0));
        Intent watch = nextStarted();
        assertEquals(LiveActivity.class.getName(), watch.getComponent().getClassName());
        // The watch intent carries the room's play address and stream key as extras.
        assertEquals("rtmp://127.0.0.1/live/room1", watch.getStringExtra("LIVE_URL"));
        assertEquals("room1", watch.getStringExtra("STREAM_KEY"));
        assertFalse(spinsAfterAFailedRefresh(main, R.id.list_refresh));
    }

    @Test
    public void aRoomOffAirOpensNothingAndAGuestIsSentToLogIn() {
        // There is no loginAs call, so the screen is used as a guest.
        MainActivity main = liveTab();
        RecyclerView rooms = main.findViewById(R.id.list_recy);

        // Row 2 must start nothing at all, not even the login screen that a guest's tap on row 0
        // starts below.
        click(rooms.getChildAt(2));
        assertNull(nextStarted());
        click(rooms.getChildAt(0));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Only the login screen is started; no watch screen is queued behind it.
        assertNull(nextStarted());
    }

    @Test
    public void watchingARoomPlaysItWithItsTitleGoodsAndChat() throws Exception {
        LiveActivity live = watchRoom1("13800138000");

        assertEquals("星辰新机发布直播", text(live, R.id.live_room_name_tv));
        // The player must already be playing once the chat has been joined.
        assertTrue(((com.pili.pldroid.player.widget.PLVideoView) live.findViewById(R.id.live_PLVideoView)).isPlaying());
        assertEquals(View.GONE, live.findViewById(R.id.live_loading_view).getVisibility());
        assertEquals("共3件商品", text(live, R.id.goods_list_title_tv));
        // Exactly one line, with its trailing newline: this user's own join.
        assertEquals("测试用户进入了直播间\n", chat(live, R.id.live_message_list));
        // every 5 s the viewer count is asked of the streaming cloud, out of reach here: the screen stays as it is
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle();
        assertEquals("", text(live, R.id.live_room_people_tv));
        assertFalse(live.isFinishing());
    }

    @Test
    public void aChatMessageReachesTheOtherViewersInTheRoom() throws Exception {
        // The other viewer joins first, so its chat list must later show the second user's
        // arrival.
        LiveActivity other = watchRoom1("13700137000");
        LiveActivity me = watchRoom1("13800138000");
        waitFor("the other viewer sees me come in", () -> chat(other, R.id.live_message_list).contains("测试用户进入了直播间"));

        // Tapping the message bar shows the input row, which must be visible before typing.
        click(me, R.id.live_message_tv);
        assertTrue(me.findViewById(R.id.send_message_ly).isShown());
        type(me, R.id.send_message_ed, "有优惠吗");
        click(me, R.id.send_message_tv);

        // Both lists must show the sender's name, a colon and the text, the sender's own list
        // included.
        waitFor("the message in both rooms' lists", () -> chat(other, R.id.live_message_list).contains("测试用户:有优惠吗")
                && chat(me, R.id.live_message_list).contains("测试用户:有优惠吗"));
        // The input field is cleared after a send.
        assertEquals("", text(me, R.id.send_message_ed));
    }

    @Test
    public void buyingAGoodsOfTheRoomOpensItsDetails() throws Exception {
        LiveActivity live = watchRoom1("13800138000");

        click(live, R.id.live_goods_list_img);
        RecyclerView list = live.findViewById(R.id.goods_list_recy);
        assertTrue(list.isShown());
        // The third goods row; its buy button, not the row itself, starts the details screen.
        View third = list.getChildAt(2);
        assertEquals("星辰X1 Lite 智能手机", ((TextView) third.findViewById(R.id.item_goods_name_tv)).getText().toString());
        click(third.findViewById(R.id.item_goods_buy_tv));

        Intent details = nextStarted();
        assertEquals(GoodDetailsActivityImpl.class.getName(), details.getComponent().getClassName());
        // The goods id travels as a string extra. The page type is compared as sent, with 0 as the
        // default when the extra is missing.
        assertEquals("30", details.getStringExtra("ID"));
        assertEquals(0x9041, details.getIntExtra("PAGE_TYPE", 0));
    }

    @Test
    public void aViewerWhoseChatCannotBeReachedIsToldTheLiveEnded() throws Exception {
        // A loopback port where the chat connection is expected to fail.
        MyUrl.SOCKET_URL = "ws://127.0.0.1:1";
        loginAs("13800138000");
        click(((RecyclerView) liveTab().findViewById(R.id.list_recy)).getChildAt(0));
        LiveActivity live = open(nextStarted());

        // The notice is not shown at once, so the test polls until the latest dialog exists and is
        // showing.
        waitFor("the notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View notice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shownText(notice).contains("直播已结束"));
        // Confirming the notice finishes the watch screen.
        click(withText(notice, "确定"));
        assertTrue(live.isFinishing());
    }

    /**
     * Runs the same check first for a viewer's screen and then for the anchor's screen.
     */
    @Test
    public void leavingBeforeTheChatOpensLeavesNoSocketOpen() throws Exception {
        loginAs("13800138000");
        click(((RecyclerView) liveTab().findViewById(R.id.list_recy)).getChildAt(0));
        // Not built through open(): leaveBeforeTheChatOpens builds and destroys the screen itself.
        leaveBeforeTheChatOpens(nextStarted());

        ReadyToLiveActivity ready = prepareAs("13900139000");
        // For the anchor, the start tap first asks for permissions; granting them starts the live
        // screen whose intent is passed on.
        click(ready, R.id.live_start_tv);
        answerPermissions(ready, true);
        leaveBeforeTheChatOpens(nextStarted());
    }

    /** Opens the screen, which asks for its chat; the chat answers only once the screen is left, and then sees the socket closed. */
    private static void leaveBeforeTheChatOpens(Intent intent) throws Exception {
        // The latches mark three points: asked when the handshake is reached, left when the screen
        // is destroyed, which releases the handshake, and opened when the server sees the
        // connection open.
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch left = new CountDownLatch(1);
        CountDownLatch opened = new CountDownLatch(1);
        ChatServer slowRoom = new ChatServer(0) {
            @Override
            public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request) throws InvalidDataException {
                asked.countDown();
                try {
                    left.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and lets the handshake go on.
                    Thread.currentThread().interrupt();
                }
                // The handshake completes only after the screen is gone, which tests whether the
                // client closes a socket that opens late.
                return super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
            }

            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                opened.countDown();
            }
        };
        slowRoom.start();
        // Set before the screen is built, so the screen connects to this server.
        MyUrl.SOCKET_URL = slowRoom.getUrl();
        try {
            // asSubclass throws ClassCastException if the intent names a non-activity. This
            // controller is not added to opened, because this static method destroys the screen
            // itself.
            ActivityController<?> screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            waitFor("the chat to be asked for", () -> asked.getCount() == 0);
            // The screen is destroyed while its handshake is still blocked in the server.
            screen.pause().stop().destroy();
            left.countDown();
            // The late handshake must reach onOpen within ten seconds. The connection list must
            // then empty, showing that the socket which opened after the screen was gone got
            // closed.
            assertTrue(opened.await(10, TimeUnit.SECONDS));
            waitFor("the socket to close", () -> slowRoom.getConnections().isEmpty());
        } finally {
            // Releases a handshake still blocked after an earlier failed assertion, so stop() is
            // not held up by it. A second countDown at zero has no effect.
            left.countDown();
            slowRoom.stop(1000, "");
        }
    }

    /** Mine > create live, as this user. */
    private ReadyToLiveActivity prepareAs(String phone) throws Exception {
        loginAs(phone);
        // Tab 4 is Mine; its create-live entry starts the preparation screen.
        click(mainOnTab(4), R.id.my_create_live_ly);
        return open(nextStarted());
    }

    /** The user answers the system's camera, storage and microphone request. */
    private static void answerPermissions(Activity activity, boolean allow) {
        // The permissions the screen asked for last; every one of them gets the same answer.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Taken off the queue so that a later nextStarted() does not mistake the system screen for
        // the app's next start.
        nextStarted(); // the system's permission screen
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            // Also granted in the shadow application, so later permission checks agree with the
            // answer; a denial grants nothing.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        // The result is delivered by calling the callback directly, with the request's own code.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        settle();
    }

    /** The anchor (user 2) goes on air from Mine > create live > start. */
    private CreateLiveActivity goLive() throws Exception {
        ReadyToLiveActivity ready = prepareAs("13900139000");
        click(ready, R.id.live_start_tv);
        answerPermissions(ready, true);
        CreateLiveActivity live = open(nextStarted());
        waitFor("the anchor's chat login", () -> chat(live, R.id.live_message_list1).contains("星辰主播进入了直播间"));
        return live;
    }

    /** A reply of the backend, asked as the app asks it with this user's token. */
    private static String backend(String phone, String query) throws Exception {
        // The query is appended unchanged to the stub backend's base URL.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + query).openConnection();
        // This user's token goes in the same header the app sends.
        c.setRequestProperty("key", MallServer.tokenFor(phone));
        // getInputStream throws IOException for an error status, so a failed backend call fails
        // the test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void preparingMyRoomSavesItsTitleAndUploadedCover() throws Exception {
        ReadyToLiveActivity ready = prepareAs("13900139000");
        // The title field opens filled with the room's saved title.
        assertEquals("星辰新机发布直播", text(ready, R.id.live_name_ed));
        type(ready, R.id.live_name_ed, "星辰秋季新品直播");

        // Tapping the cover first asks for permissions, then starts a picker for a result.
        click(ready, R.id.live_back_little_img);
        answerPermissions(ready, true);
        assertEquals(188, shadowOf(ready).peekNextStartedActivityForResult().requestCode);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        // These bytes are written as the picked file, and the same bytes must later come back from
        // the cover URL.
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
        Files.write(picked.toPath(), png);
        answerPictureSelector(ready, picked);

        // The saved room is read back from the backend as the anchor, not from the screen.
        JsonObject room = JsonParser.parseString(backend("13900139000", "livebroadcast.php?act=publishDomain"))
                .getAsJsonObject().getAsJsonObject("data");
        assertEquals("星辰秋季新品直播", room.get("live_title").getAsString());
        // The saved cover URL must serve exactly the uploaded bytes.
        try (InputStream in = new URL(room.get("cover").getAsString()).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
        assertEquals("rtmp://127.0.0.1/live/room1", room.get("publishDomain").getAsString());
    }

    @Test
    public void aUserWithoutLivePermissionCannotStart() throws Exception {
        ReadyToLiveActivity ready = prepareAs("13800138000");
        // Just opening the screen already shows the no-permission toast.
        assertEquals("您还没有直播权限，请联系客服开通", toast());

        click(ready, R.id.live_start_tv);
        assertEquals("您没有直播权限", toast());
        // No permission request and no new screen: the start tap stops at the check.
        assertNull(shadowOf(ready).getLastRequestedPermission());
        assertNull(nextStarted());
    }

    @Test
    public void refusingTheCameraPermissionsPointsToTheSettings() throws Exception {
        ReadyToLiveActivity ready = prepareAs("13900139000");
        click(ready, R.id.live_start_tv);
        answerPermissions(ready, false);

        // The latest dialog is the settings hint shown after the denial.
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(shownText(asked.getWindow().getDecorView()).contains("请在设置中开启相机、录音和存储权限"));
        assertNull(nextStarted());
    }

    /** The goods names of a list, top to bottom. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.goods_name_tv);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void choosingMyRoomsGoodsAddsMovesDeletesAndSubmits() throws Exception {
        ReadyToLiveActivity ready = prepareAs("13900139000");
        click(ready, R.id.live_goods_list_img);
        LiveAddGoodsAleardlyListActivity chosen = open(nextStarted());
        RecyclerView rows = chosen.findViewById(R.id.goods_recy);
        assertEquals(Arrays.asList("星辰X1 智能手机", "星辰X1 Max 智能手机", "星辰X1 Lite 智能手机"), names(rows));

        // Ticking Lite and moving puts it on top, giving Lite, X1, Max. Ticking row 1 (X1) and
        // deleting leaves Lite, Max, so the move must also clear Lite's tick, or Lite would be
        // deleted too.
        click(rows.getChildAt(2).findViewById(R.id.item_select_img));
        click(chosen, R.id.bottom_move_tv);
        click(rows.getChildAt(1).findViewById(R.id.item_select_img));
        click(chosen, R.id.bottom_delete_tv);
        assertEquals(Arrays.asList("星辰X1 Lite 智能手机", "星辰X1 Max 智能手机"), names(rows));
        click(chosen, R.id.bottom_add_tv);
        LiveAddGoodsActivity byId = open(nextStarted());
        // A goods id leads to a list of matches; id 8 finds exactly one goods.
        type(byId, R.id.goods_id_ed, "8");
        click(byId, R.id.next_tv);
        LiveAddGoodsListActivity search = open(nextStarted());
        RecyclerView found = search.findViewById(R.id.goods_recy);
        assertEquals(Arrays.asList("青禾碎花连衣裙"), names(found));
        click(found.getChildAt(0).findViewById(R.id.item_select_img));
        assertEquals("已选择1件商品", text(search, R.id.bottom_goods_sum_number_tv));
        click(search, R.id.bottom_determine_tv);

        // the chosen-goods screen comes back to the front (single task), the goods found added
        Intent back = nextStarted();
        assertEquals(LiveAddGoodsAleardlyListActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(back.getComponent(), 0).launchMode);
        // The same RecyclerView object, fetched before the search, now shows the found goods
        // appended at the end.
        assertEquals(Arrays.asList("星辰X1 Lite 智能手机", "星辰X1 Max 智能手机", "青禾碎花连衣裙"), names(rows));
        click(chosen, R.id.bottom_determine_tv);

        assertEquals("提交成功", toast());
        assertTrue(chosen.isFinishing());
        // The submitted ids follow the screen order: Lite is 30, as the buy test shows, Max is 2
        // and the found goods is 8.
        JsonObject room = JsonParser.parseString(backend("13900139000", "livebroadcast.php?act=RoomGoodList&streamKey=room1"))
                .getAsJsonObject().getAsJsonObject("data");
        List<String> ids = new ArrayList<>();
        room.getAsJsonArray("goods_list").forEach(g -> ids.add(g.getAsJsonObject().get("goods_id").getAsString()));
        assertEquals(Arrays.asList("30", "2", "8"), ids);
    }

    @Test
    public void tickingAFoundGoodsTwiceUnticksIt() throws Exception {
        loginAs("13900139000");
        // Opened straight from an intent that carries a goods id, skipping the id-entry screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveAddGoodsListActivity.class);
        intent.putExtra("SELECT_GOODS_ID", "8");
        LiveAddGoodsListActivity search = open(intent);
        View tick = ((RecyclerView) search.findViewById(R.id.goods_recy)).getChildAt(0).findViewById(R.id.item_select_img);

        click(tick);
        // A second tap on the same tick takes the goods out again, so the count returns to zero.
        click(tick);

        assertEquals("已选择0件商品", text(search, R.id.bottom_goods_sum_number_tv));
        type(search, R.id.search_ed, "连衣裙");
        assertFalse(spinsAfterAFailedRefresh(search, R.id.goods_refresh));
    }

    @Test
    public void goingLiveStreamsToMyPushAddressWithMyRoomsGoodsAndChat() throws Exception {
        CreateLiveActivity anchor = goLive();
        // The push address reaches the anchor screen as an intent extra.
        assertEquals("rtmp://127.0.0.1/live/room1", anchor.getIntent().getStringExtra("PUSH_URL"));
        assertEquals("星辰新机发布直播", text(anchor, R.id.live_room_name_tv));
        assertEquals("全部商品(3)", text(anchor, R.id.goods_list_title_tv));
        // Passes only if the latest dialog is not showing; the string is the assertion's failure
        // message.
        assertFalse("a failure dialog", ShadowDialog.getLatestDialog().isShowing());
        click(anchor, R.id.live_goods_list_img);
        // The anchor's goods rows are numbered, so the first row reads 1, then the goods name.
        assertTrue(shownText(anchor.findViewById(R.id.goods_list_recy)).startsWith("1\n星辰X1 智能手机"));
        click(anchor, R.id.goods_list_close_img);
        // After switching the camera, opening the menu must show the skin-care list.
        click(anchor, R.id.switch_camera);
        click(anchor, R.id.switch_menu);
        assertTrue(anchor.findViewById(R.id.skin_care_ry).isShown());

        // The viewer joins after the anchor is on air, and the anchor's own chat list must show
        // the arrival.
        LiveActivity viewer = watchRoom1("13800138000");
        waitFor("the viewer's arrival", () -> chat(anchor, R.id.live_message_list1).contains("测试用户进入了直播间"));
        click(anchor, R.id.live_message_tv);
        type(anchor, R.id.send_message_ed, "欢迎来到直播间");
        click(anchor, R.id.send_message_tv);
        waitFor("the anchor's message at the viewer", () -> chat(viewer, R.id.live_message_list).contains("星辰主播:欢迎来到直播间"));
    }

    @Test
    public void closingTheRoomEndsTheViewersPage() throws Exception {
        CreateLiveActivity anchor = goLive();
        LiveActivity viewer = watchRoom1("13800138000");

        click(anchor, R.id.live_close_img);
        // Closing asks for confirmation first; nothing ends until the confirm button is tapped.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shownText(confirm.getWindow().getDecorView()).contains("确定要结束直播吗？"));
        click(withText(confirm.getWindow().getDecorView(), "确定"));
        assertTrue(anchor.isFinishing());

        // The viewer's notice is a new dialog, told apart from the confirm dialog by object
        // identity.
        waitFor("the viewer's notice", () -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        View notice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shownText(notice).contains("直播已结束"));
        // The viewer's screen stays open until its own notice is confirmed.
        assertFalse(viewer.isFinishing());
        click(withText(notice, "确定"));
        assertTrue(viewer.isFinishing());
    }
}
