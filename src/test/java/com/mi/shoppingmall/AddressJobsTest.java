package com.mi.shoppingmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mi.shoppingmall.message.EventMessage;
import com.mi.shoppingmall.ui.mine.AddressListActivityImpl;
import com.mi.shoppingmall.ui.mine.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 77-80: list, add, edit, delete and pick delivery addresses. */
public class AddressJobsTest extends AppTest {

    private ActivityController<AddressListActivityImpl> list;

    /** Settings > address: the list in manage mode. */
    private AddressListActivityImpl manageList() {
        loginAs("13800138000");
        click(launch(SettingActivity.class), R.id.setting_address);
        return open(nextStarted());
    }

    private AddressListActivityImpl open(Intent intent) {
        list = Robolectric.buildActivity(AddressListActivityImpl.class, intent).setup();
        settle();
        return list.get();
    }

    /** Back on the list from a screen it opened. */
    private void backToList() {
        list.pause().resume();
        settle();
    }

    private static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.address_recy);
    }

    private static String row(Activity activity, int index) {
        return shownText(rows(activity).getChildAt(index));
    }

    private static void tapInRow(Activity activity, int index, int id) {
        click(rows(activity).getChildAt(index).findViewById(id));
    }

    private static void pickRow(Dialog dialog, int wheel, int row) {
        ListView list = dialog.findViewById(wheel);
        list.performItemClick(list.getChildAt(row), row, row);
    }

    @Test
    public void listTheAddressesAndDeleteOne() {
        AddressListActivityImpl addresses = manageList();
        assertEquals(2, rows(addresses).getChildCount());
        assertTrue(row(addresses, 0), row(addresses, 0).contains("张三\n13800138000\n"));
        assertTrue(row(addresses, 0), row(addresses, 0).contains("广东省广州市天河区天河路100号"));
        assertTrue(rows(addresses).getChildAt(0).findViewById(R.id.item_address_default).isShown());
        assertFalse(rows(addresses).getChildAt(1).findViewById(R.id.item_address_default).isShown());

        tapInRow(addresses, 1, R.id.item_address_delete);
        confirmDialog();

        assertEquals("删除成功", toast());
        assertEquals(1, rows(addresses).getChildCount());
        assertTrue(row(addresses, 0).contains("张三"));
    }

    @Test
    public void addAnAddressWithARegionFromTheList() throws Exception {
        AddressListActivityImpl addresses = manageList();
        click(addresses, R.id.top_right_ly);
        Activity edit = follow();
        type(edit, R.id.address_user_ed, "王小明");
        type(edit, R.id.address_phone_ed, "13500135000");
        click(edit, R.id.address_location_tv);
        Dialog regions = ShadowDialog.getLatestDialog();
        pickRow(regions, R.id.dialog_choose_time_year, 1);
        pickRow(regions, R.id.dialog_choose_time_month, 1);
        pickRow(regions, R.id.dialog_choose_time_day, 1);
        click(regions.findViewById(R.id.dialog_choose_time_submit));
        assertEquals("广东省深圳市南山区", text(edit, R.id.address_location_tv));
        type(edit, R.id.address_describe_ed, "科技园1号");
        click(edit, R.id.default_address_switch);
        click(edit, R.id.bottom_submit);

        assertEquals("添加成功", toast());
        assertTrue(edit.isFinishing());
        backToList();
        assertEquals(3, rows(addresses).getChildCount());
        assertTrue(row(addresses, 0), row(addresses, 0).contains("王小明\n13500135000\n"));
        assertTrue(row(addresses, 0), row(addresses, 0).contains("广东省深圳市南山区科技园1号"));
        assertTrue(rows(addresses).getChildAt(0).findViewById(R.id.item_address_default).isShown());
    }

    @Test
    public void editAnAddress() throws Exception {
        AddressListActivityImpl addresses = manageList();
        tapInRow(addresses, 1, R.id.item_address_edit);
        Activity edit = follow();
        assertEquals("李四", text(edit, R.id.address_user_ed));
        assertEquals("13600136000", text(edit, R.id.address_phone_ed));
        assertEquals("北京市北京市朝阳区", text(edit, R.id.address_location_tv));
        assertEquals("建国路88号", text(edit, R.id.address_describe_ed));
        assertFalse(((SwitchCompat) edit.findViewById(R.id.default_address_switch)).isChecked());

        type(edit, R.id.address_user_ed, "李四光");
        type(edit, R.id.address_describe_ed, "建国路99号");
        click(edit, R.id.bottom_submit);

        assertEquals("修改成功", toast());
        assertTrue(edit.isFinishing());
        backToList();
        assertTrue(row(addresses, 1), row(addresses, 1).contains("李四光\n13600136000\n"));
        assertTrue(row(addresses, 1), row(addresses, 1).contains("北京市北京市朝阳区建国路99号"));
    }

    @Test
    public void deleteAnAddressFromItsEditScreen() throws Exception {
        AddressListActivityImpl addresses = manageList();
        tapInRow(addresses, 0, R.id.item_address_edit);
        Activity edit = follow();
        click(edit, R.id.delete_address_tv);
        confirmDialog();

        assertEquals("删除成功", toast());
        assertTrue(edit.isFinishing());
        backToList();
        assertEquals(1, rows(addresses).getChildCount());
        assertTrue(row(addresses, 0), row(addresses, 0).contains("李四"));
        assertTrue("the other address became the default", rows(addresses).getChildAt(0).findViewById(R.id.item_address_default).isShown());
    }

    @Test
    public void anEmptyDetailKeepsTheAddressFromGoingOutAndAReopenedPickerListsEachRegionOnce() throws Exception {
        AddressListActivityImpl addresses = manageList();
        click(addresses, R.id.top_right_ly);
        Activity edit = follow();
        type(edit, R.id.address_user_ed, "王小明");
        type(edit, R.id.address_phone_ed, "13500135000");
        click(edit, R.id.bottom_submit);
        assertEquals("请选择所在地区", toast());

        for (int i = 0; i < 2; i++) {
            click(edit, R.id.address_location_tv);
            Dialog regions = ShadowDialog.getLatestDialog();
            assertEquals(3, ((ListView) regions.findViewById(R.id.dialog_choose_time_year)).getAdapter().getCount());
            pickRow(regions, R.id.dialog_choose_time_year, 2);
            click(regions.findViewById(R.id.dialog_choose_time_submit));
        }
        assertEquals("浙江省杭州市上城区", text(edit, R.id.address_location_tv));
        click(edit, R.id.bottom_submit);
        assertEquals("请填写详细地址", toast());
        assertFalse(edit.isFinishing());
        backToList();
        assertEquals(2, rows(addresses).getChildCount());
    }

    /** What a settlement screen receives. */
    public static class Settlement {
        EventMessage received;

        @Subscribe
        public void getAddress(EventMessage message) {
            received = message;
        }
    }

    @Test
    public void pickTheDeliveryAddressForTheSettlementScreen() {
        loginAs("13800138000");
        Settlement settlement = new Settlement();
        EventBus.getDefault().register(settlement);
        try {
            AddressListActivityImpl addresses = open(new Intent(RuntimeEnvironment.getApplication(), AddressListActivityImpl.class)
                    .putExtra("PAGE_TYPE", 36865));
            click(rows(addresses).getChildAt(1));

            assertEquals(EventMessage.SELECT_ADDRESS, settlement.received.getEventType());
            assertEquals("2", settlement.received.getAddressBean().getAddress_id());
            assertEquals("李四", settlement.received.getAddressBean().getConsignee());
            assertTrue(addresses.isFinishing());
        } finally {
            EventBus.getDefault().unregister(settlement);
        }
    }
}
