/*
 * Exercises the delivery screens against the fake server. The home grid opens the delivery screen,
 * and the settings screen opens the business status screen. The status screen hands its send-time
 * slots to the slot list, which in turn hands them to the editor. The tests seed the waimai map of
 * the logged-in shop, drive the screens, then read that map back to check what was saved. Intents
 * pass through delivered, so each screen sees parcelled copies as on a device, and results are fed
 * back with receiveResult to close the loop between screens.
 */
package com.dm.communitybiz;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import com.dm.communitybiz.activity.BasicInfoActivity;
import com.dm.communitybiz.activity.OutDeliverTypeSelectActivity;
import com.dm.communitybiz.model.Api;
import com.dm.communitybiz.model.Data;
import com.dm.communitybiz.model.PeiTime;
import com.dm.communitybiz.model.RefreshEvent;
import com.elbera.communitybiz.activity.EditorSendTimeActivity;
import com.elbera.communitybiz.activity.MainActivity;
import com.elbera.communitybiz.activity.SetSendTimeActivity;
import com.elbera.communitybiz.activity.SettingActivity;
import com.elbera.communitybiz.activity.ShopStatusActivity;
import com.elbera.communitybiz.activity.WaimaiDeliverActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The delivery screens (WaimaiDeliverActivity, business status and delivery times). */
public class DeliveryTest extends ShopTest {
    /** The Intent as the started screen gets it on a device: its extras parcelled, so copies. */
    static Intent delivered(Intent intent) {
        // The parcel must be rewound to position 0 after writing; otherwise the read would start
        // at the end and find nothing. Recycling returns the parcel to the pool once the copy has
        // been read.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> waimai() {
        // The tests put values into this map to seed the server and read it again after saves,
        // which relies on shopInfo returning the map the server keeps.
        return (Map<String, Object>) server.shopInfo(MOBILE).get("waimai");
    }

    /**
     * Each range has the form HH:mm-HH:mm. For example, "08:00-11:00" gives stime "08:00" (the
     * first five characters) and ltime "11:00" (everything after the dash at index 5). The slots
     * replace the server's yy_peitime list.
     */
    private void setSlots(String... ranges) {
        List<Map<String, Object>> slots = new ArrayList<>();
        for (String r : ranges) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("stime", r.substring(0, 5));
            t.put("ltime", r.substring(6));
            slots.add(t);
        }
        waimai().put("yy_peitime", slots);
    }

    /**
     * Joins each slot back into the same HH:mm-HH:mm form, so it can be compared directly with
     * what setSlots was given.
     */
    private List<String> serverSlots() {
        List<String> out = new ArrayList<>();
        for (Object o : (List<?>) waimai().get("yy_peitime")) {
            Map<?, ?> t = (Map<?, ?>) o;
            out.add(t.get("stime") + "-" + t.get("ltime"));
        }
        return out;
    }

    /**
     * Reads the pei_times extra as a list of PeiTime, in the same form as serverSlots, so screen
     * data and server data compare directly.
     */
    private static List<String> slots(Intent data) {
        List<String> out = new ArrayList<>();
        for (Object o : (List<?>) data.getSerializableExtra("pei_times")) {
            out.add(((PeiTime) o).stime + "-" + ((PeiTime) o).ltime);
        }
        return out;
    }

    /**
     * Each row is built fresh through getView with no view to recycle, so the text comes from the
     * adapter's data even for rows that are not on screen.
     */
    private static List<String> rows(SetSendTimeActivity a) {
        ListView list = (ListView) a.findViewById(R.id.list_view);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(((android.widget.TextView) row.findViewById(R.id.tv_time)).getText().toString());
        }
        return out;
    }

    /**
     * The latest dialog must be the TimePickerDialog opened by the click just before. Setting the
     * time and pressing OK, then idling the looper, runs the screen's time listener.
     */
    private static void pickTime(int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens ShopStatusActivity from the settings screen, as the program does. */
    private ShopStatusActivity openStatus() {
        // Waits until the latest dialog is no longer showing before tapping the row. This assumes
        // the settings screen has shown a dialog by then.
        SettingActivity setting = start(SettingActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(setting, R.id.ll_business_status);
        return start(ShopStatusActivity.class, delivered(next(setting)));
    }

    /**
     * Opening waimai with verification approved lets the home grid open the delivery screen, and
     * tmpl_type 2 is the value checked on the type-row intent.
     */
    @Test
    public void homeGridOpensDeliveryWhichShowsTheShopAndOpensItsRows() throws Exception {
        loggedIn();
        server.approveVerify(MOBILE);
        server.openWaimai(MOBILE, "1", "1");
        server.setShopField(MOBILE, "money", "12.50");
        server.setShopField(MOBILE, "tmpl_type", "2");
        MainActivity main = start(MainActivity.class);
        // Waiting for the balance shows that the shop info has loaded before the grid is tapped.
        waitFor(() -> "12.50".equals(text(main, R.id.tv_account)));
        ((GridView) main.findViewById(R.id.gv_home_function)).performItemClick(null, 2, 2);
        Intent intent = next(main);
        assertEquals(WaimaiDeliverActivity.class.getName(), intent.getComponent().getClassName());

        WaimaiDeliverActivity deliver = start(WaimaiDeliverActivity.class, delivered(intent));
        assertEquals("外送管理", text(deliver, R.id.title_name));
        waitFor(() -> "小店".equals(text(deliver, R.id.tv_shop_info)));
        click(deliver, R.id.ll_deliver_type_setting);
        intent = next(deliver);
        assertEquals(OutDeliverTypeSelectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("tmpl_type"));
        click(deliver, R.id.ll_deliver_shop_info);
        intent = next(deliver);
        assertEquals(BasicInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("小店", ((Data) intent.getSerializableExtra("data")).title);

        server.setShopField(MOBILE, "title", "新店名");
        // A refresh event with this tag makes the delivery screen load the shop again, so the
        // renamed title appears.
        EventBus.getDefault().post(new RefreshEvent("out_deliver_info"));
        waitFor(() -> "新店名".equals(text(deliver, R.id.tv_shop_info)));
    }

    @Test
    public void deliveryShowsTheServersRefusalAndReloadsOnlyOnItsEvent() throws Exception {
        loggedIn();
        String token = Api.TOKEN;
        // A stale token makes the server refuse the shop info, so the login prompt is toasted and
        // the shop row stays empty.
        Api.TOKEN = "stale";
        com.dm.communitybiz.activity.WaimaiDeliverActivity deliver =
                start(com.dm.communitybiz.activity.WaimaiDeliverActivity.class);
        waitFor(() -> toasted("请先登录"));
        assertEquals("", text(deliver, R.id.tv_shop_info));
        // the type row opens with no type while no info has come back, in both screens
        click(deliver, R.id.ll_deliver_type_setting);
        assertNull(next(deliver).getStringExtra("tmpl_type"));
        // A screen of the same name from the other package also opens the type screen when no info
        // has come back.
        WaimaiDeliverActivity other = start(WaimaiDeliverActivity.class);
        click(other, R.id.ll_deliver_type_setting);
        assertEquals(OutDeliverTypeSelectActivity.class.getName(), next(other).getComponent().getClassName());
        Api.TOKEN = token;
        // An event with the "setting" tag must not reload this screen. The fixed sleep and looper
        // idle give any reload time to land, so the still-empty text shows that none happened.
        EventBus.getDefault().post(new RefreshEvent("setting"));
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("", text(deliver, R.id.tv_shop_info));
        EventBus.getDefault().post(new RefreshEvent("out_deliver_info"));
        waitFor(() -> "小店".equals(text(deliver, R.id.tv_shop_info)));
    }

    @Test
    public void businessStatusIsShownPickedAndSaved() throws Exception {
        loggedIn();
        // Status "2" shows as the busy button, and yuyue_day "2" shows as two days.
        waimai().put("yy_status", "2");
        waimai().put("yuyue_day", "2");
        setSlots("08:00-11:00", "17:00-20:00");
        ShopStatusActivity status = openStatus();
        assertTrue(((RadioButton) status.findViewById(R.id.rb_busy)).isChecked());
        // The slots appear joined by commas in their server order.
        assertEquals("08:00-11:00,17:00-20:00", text(status, R.id.tv_send_time));
        assertEquals("2天", text(status, R.id.tv_order_time));

        click(status, R.id.ll_order_time);
        android.app.AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The day picker is the first child of the dialog's layout.
        NumberPicker days = (NumberPicker) ((LinearLayout) Shadows.shadowOf(picker).getView()).getChildAt(0);
        assertEquals(Arrays.asList("1天", "2天", "3天", "4天", "5天", "6天"), Arrays.asList(days.getDisplayedValues()));
        // The picker's values start at 0, so value 2 selects the third label, "3天".
        days.setValue(2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("3天", text(status, R.id.tv_order_time));

        click(status, R.id.ll_send_time);
        Intent intent = next(status);
        assertEquals(SetSendTimeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList("08:00-11:00", "17:00-20:00"), slots(intent));
        PeiTime slot = new PeiTime();
        slot.stime = "09:00";
        slot.ltime = "12:00";
        // Stands in for the send-time screen returning one slot; that slot replaces the two shown
        // before.
        Shadows.shadowOf(status).receiveResult(intent, Activity.RESULT_OK,
                new Intent().putExtra("pei_times", new ArrayList<>(Arrays.asList(slot))));
        assertEquals("09:00-12:00", text(status, R.id.tv_send_time));

        // Closing saves status "0" together with the three picked days, finishes the screen and
        // posts "setting".
        click(status, R.id.rb_close);
        click(status, R.id.bt_repair);
        waitFor(status::isFinishing);
        assertTrue(toasted("修改成功"));
        assertTrue(posted.contains("setting"));
        assertEquals("0", waimai().get("yy_status"));
        assertEquals("3", waimai().get("yuyue_day"));
    }

    @Test
    public void statusCodesKeepTheDaysUnlessPickedAndShowTheServersRefusal() throws Exception {
        loggedIn();
        waimai().put("yy_status", "1");
        waimai().put("yuyue_day", "4");
        // Status "1" shows as the open button.
        waimai().remove("yy_peitime"); // no send times at all: the days still show
        ShopStatusActivity status = openStatus();
        assertTrue(((RadioButton) status.findViewById(R.id.rb_open)).isChecked());
        assertEquals("4天", text(status, R.id.tv_order_time));
        assertFalse(toasted("出现异常"));
        click(status, R.id.rb_busy);
        String token = Api.TOKEN;
        // With a stale token the save is refused: the screen stays open and the server keeps
        // status "1".
        Api.TOKEN = "stale";
        click(status, R.id.bt_repair);
        waitFor(() -> toasted("请先登录"));
        assertFalse(status.isFinishing());
        assertEquals("1", waimai().get("yy_status"));

        Api.TOKEN = token;
        click(status, R.id.bt_repair);
        waitFor(status::isFinishing);
        // The retry saves busy as "2". The days stay "4" because none were picked.
        assertEquals("2", waimai().get("yy_status"));
        assertEquals("4", waimai().get("yuyue_day"));
    }

    /**
     * Reaches the slot list through the status screen, so its intent carries the slots the status
     * screen parcelled.
     */
    private SetSendTimeActivity openTimes(String... ranges) throws Exception {
        loggedIn();
        setSlots(ranges);
        ShopStatusActivity status = openStatus();
        click(status, R.id.ll_send_time);
        return start(SetSendTimeActivity.class, delivered(next(status)));
    }

    /**
     * An id of 0 taps the row itself. Any other id clicks that child in a row built by getView,
     * after asserting the child is visible; the delete button, for example, is expected to show
     * only in edit mode.
     */
    private static void tapRow(SetSendTimeActivity a, int position, int id) {
        ListView list = (ListView) a.findViewById(R.id.list_view);
        if (id == 0) {
            list.performItemClick(null, position, position);
        } else {
            View row = list.getAdapter().getView(position, null, list);
            assertEquals(View.VISIBLE, row.findViewById(id).getVisibility());
            row.findViewById(id).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void sendTimesAreListedDeletedAndHandedBack() throws Exception {
        SetSendTimeActivity times = openTimes("08:00-11:00", "17:00-20:00");
        assertEquals(Arrays.asList("08:00-11:00", "17:00-20:00"), rows(times));
        // Outside edit mode, tapping a row opens the editor in repair mode with that row's
        // position.
        tapRow(times, 1, 0);
        Intent edit = next(times);
        assertEquals(EditorSendTimeActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("repair", edit.getStringExtra("type"));
        assertEquals(1, edit.getIntExtra("position", -1));

        // The right title text toggles edit mode, and its label switches between "编辑" and "完成".
        click(times, R.id.right_tv);
        assertEquals("完成", text(times, R.id.right_tv));
        // Deleting row 0 removes the slot both from the list and from the server.
        tapRow(times, 0, R.id.tv_delete);
        waitFor(() -> toasted("删除成功"));
        assertEquals(Arrays.asList("17:00-20:00"), rows(times));
        assertEquals(Arrays.asList("17:00-20:00"), serverSlots());

        // The keep button opens the editor in add mode, with the remaining slots as its list.
        click(times, R.id.bt_keep);
        Intent add = next(times);
        assertEquals("add", add.getStringExtra("type"));
        assertEquals(Arrays.asList("17:00-20:00"), slots(add));
        // Going back returns RESULT_OK with the current slots and posts "setting".
        click(times, R.id.title_back);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(times).getResultCode());
        assertEquals(Arrays.asList("17:00-20:00"), slots(Shadows.shadowOf(times).getResultIntent()));
        assertTrue(posted.contains("setting"));
    }

    @Test
    public void aRowStaysWhenTheServerRefusesAndEditModeTapsOpenNothing() throws Exception {
        SetSendTimeActivity times = openTimes("08:00-11:00", "17:00-20:00");
        click(times, R.id.right_tv);
        // In edit mode a row tap starts nothing, so no next intent is recorded.
        tapRow(times, 0, 0);
        assertNull(next(times));
        // With a stale token the delete is refused; the list and the server both keep both slots.
        Api.TOKEN = "stale";
        tapRow(times, 0, R.id.tv_delete);
        waitFor(() -> toasted("删除失败"));
        assertEquals(Arrays.asList("08:00-11:00", "17:00-20:00"), rows(times));
        assertEquals(Arrays.asList("08:00-11:00", "17:00-20:00"), serverSlots());
        // no reply body (an HTTP error): the same failure
        ShadowToast.reset();
        Api.BASE_URL = server.url() + "gone/";
        tapRow(times, 0, R.id.tv_delete);
        waitFor(() -> toasted("删除失败"));
        assertEquals(Arrays.asList("08:00-11:00", "17:00-20:00"), rows(times));
        Api.BASE_URL = server.url();
        // Leaving edit mode restores the "编辑" label, and row taps open the editor again.
        click(times, R.id.right_tv);
        assertEquals("编辑", text(times, R.id.right_tv));
        tapRow(times, 0, 0);
        assertEquals("repair", next(times).getStringExtra("type"));
    }

    @Test
    public void anAddedTimeIsPickedSavedAndListed() throws Exception {
        SetSendTimeActivity times = openTimes("08:00-11:00");
        click(times, R.id.bt_keep);
        Intent add = next(times);
        EditorSendTimeActivity editor = start(EditorSendTimeActivity.class, delivered(add));
        click(editor, R.id.ll_start_time);
        pickTime(9, 5);
        // Picked hours and minutes are shown zero-padded, so 9 and 5 give "09:05".
        assertEquals("09:05", text(editor, R.id.tv_start_time));
        click(editor, R.id.ll_end_time);
        pickTime(13, 30);
        assertEquals("13:30", text(editor, R.id.tv_end_time));
        click(editor, R.id.bt_keep);
        waitFor(editor::isFinishing);
        assertTrue(toasted("保存成功"));
        // The new slot is appended after the existing one, both on the server and in the returned
        // list.
        assertEquals(Arrays.asList("08:00-11:00", "09:05-13:30"), serverSlots());
        Intent result = Shadows.shadowOf(editor).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(editor).getResultCode());
        assertEquals(Arrays.asList("08:00-11:00", "09:05-13:30"), slots(result));
        // The editor's result is parcelled before it is fed back, just as the list screen would
        // receive it.
        Shadows.shadowOf(times).receiveResult(add, Activity.RESULT_OK, delivered(result));
        assertEquals(Arrays.asList("08:00-11:00", "09:05-13:30"), rows(times));
    }

    @Test
    public void theEditorRefusesMissingTimesReplacesInPlaceAndShowsTheServersRefusal() throws Exception {
        SetSendTimeActivity times = openTimes("08:00-11:00", "17:00-20:00");
        click(times, R.id.bt_keep);
        EditorSendTimeActivity editor = start(EditorSendTimeActivity.class, delivered(next(times)));
        // With both times empty, the start-time error is shown first. Once a start time is picked,
        // the end-time error follows and the editor stays open.
        click(editor, R.id.bt_keep);
        assertTrue(toasted("开始时间不能为空"));
        click(editor, R.id.ll_start_time);
        pickTime(9, 0);
        click(editor, R.id.bt_keep);
        assertTrue(toasted("结束时间不能为空"));
        assertFalse(editor.isFinishing());

        // Editing row 1 prefills its start time of 17:00. Saving a new end of 21:00 replaces that
        // slot in place rather than adding one.
        tapRow(times, 1, 0);
        editor = start(EditorSendTimeActivity.class, delivered(next(times)));
        assertEquals("17:00", text(editor, R.id.tv_start_time));
        click(editor, R.id.ll_end_time);
        pickTime(21, 0);
        String token = Api.TOKEN;
        Api.TOKEN = "stale";
        click(editor, R.id.bt_keep);
        waitFor(() -> toasted("请先登录"));
        // A refused save keeps the editor open and leaves the server's slots as they were.
        assertFalse(editor.isFinishing());
        assertEquals(Arrays.asList("08:00-11:00", "17:00-20:00"), serverSlots());
        Api.TOKEN = token;
        click(editor, R.id.bt_keep);
        waitFor(editor::isFinishing);
        assertEquals(Arrays.asList("08:00-11:00", "17:00-21:00"), serverSlots());
    }
}
