/*
 * Robolectric tests for the home screen and the screens it opens, run against the shop server that
 * ShopTest provides. Each test logs in, sets shop fields on the server, and builds MainActivity
 * through home(), which waits for the first load to finish. It then clicks views, posts EventBus
 * RefreshEvents or drives the lifecycle, and waits for the shown values to change. A launched
 * screen is checked through the Intent that next() returns, and some tests start that Intent to
 * test the next screen. Global fields such as Api.BASE_URL and Api.TOKEN are changed only briefly
 * and restored before the load that must succeed.
 */
package com.dm.communitybiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dm.communitybiz.activity.BluPrintSetActivity;
import com.dm.communitybiz.activity.CloudPrintSetActivity;
import com.dm.communitybiz.activity.FunctionSwitchActivity;
import com.dm.communitybiz.activity.PrintSetSelectActivity;
import com.dm.communitybiz.activity.ShopKeeperActivity;
import com.dm.communitybiz.model.Api;
import com.dm.communitybiz.model.Data;
import com.dm.communitybiz.model.RefreshEvent;
import com.elbera.communitybiz.activity.MainActivity;
import com.elbera.communitybiz.activity.SettingActivity;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home screen, function switches, settings, print settings and a plain screen. */
public class HomeTest extends ShopTest {

    /**
     * Kept as a field so a test can drive the lifecycle of the same activity later, as with
     * pause().resume(); every home() call replaces it.
     */
    private ActivityController<MainActivity> homeController;

    /** The home screen after its first load. */
    private MainActivity home() {
        // setup() takes the activity through create, start and resume. The wait on fl_loading then
        // makes sure callers see the screen after its first server load, not while the loading
        // overlay is still up.
        homeController = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity home = homeController.get();
        waitFor(() -> !shown(home, R.id.fl_loading));
        return home;
    }

    /**
     * The id must exist in the activity's layout, or findViewById returns null and this throws.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Intent awaitNext(Activity activity) {
        // A one-element array lets the lambda keep the Intent it polled, since a lambda cannot
        // assign a plain local. Polling is needed when the screen is started only after a network
        // reply.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next(activity)) != null);
        return started[0];
    }

    private static View cell(MainActivity home, int position) {
        // The view is built fresh from the adapter with no convertView, so it reflects the
        // adapter's current data. Call it again after a reload instead of keeping an old view.
        GridView grid = (GridView) home.findViewById(R.id.gv_home_function);
        return grid.getAdapter().getView(position, null, grid);
    }

    private static Intent tapCell(MainActivity home, int position) {
        GridView grid = (GridView) home.findViewById(R.id.gv_home_function);
        // The position is passed as both position and row id. The Intent is read at once, so a
        // click that only shows a toast returns null here.
        grid.performItemClick(cell(home, position), position, position);
        return next(home);
    }

    private static String started(Intent intent) {
        // Only works for Intents with an explicit component; all screens checked in these tests
        // are started that way.
        return intent.getComponent().getClassName();
    }

    @Test
    public void homeShowsTheShopAndReloads() throws Exception {
        loggedIn();
        // A verified shop shows ll_verify and ll_list in place of ll_no_verify, and its grid cells
        // open screens.
        server.approveVerify(MOBILE);
        server.setShopField(MOBILE, "money", "88.50");
        server.setShopField(MOBILE, "today_amount", "12.00");
        server.setShopField(MOBILE, "today_order", "3");
        server.setShopField(MOBILE, "msg", "7");
        MainActivity home = home();
        assertEquals("社区中心", text(home, R.id.title_name));
        assertEquals("88.50", text(home, R.id.tv_account));
        assertEquals("12.00", text(home, R.id.tv_today_money));
        assertEquals("3", text(home, R.id.tv_orders));
        assertEquals("7", text(home, R.id.title_msg));
        assertTrue(shown(home, R.id.title_msg));
        assertTrue(shown(home, R.id.ll_verify) && shown(home, R.id.ll_list));
        assertFalse(shown(home, R.id.ll_no_verify) || shown(home, R.id.no_net));

        GridView grid = (GridView) home.findViewById(R.id.gv_home_function);
        // Nine function cells. The cell indices used below are 0 for discount, 2 for delivery, 3
        // for evaluation and 7 for shop setting.
        assertEquals(9, grid.getAdapter().getCount());
        View discount = cell(home, 0);
        assertEquals("优惠买单", ((TextView) discount.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(R.mipmap.ic_home_discount, Shadows.shadowOf(
                ((ImageView) discount.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, discount.findViewById(R.id.tv_mark).getVisibility());
        // delivery never applied for: the delivery cell is marked as not open
        View delivery = cell(home, 2);
        assertEquals("外送管理", ((TextView) delivery.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("未开通", ((TextView) delivery.findViewById(R.id.tv_mark)).getText().toString());

        // pull-to-refresh loads again: past 99 the badge shows "99+"
        server.setShopField(MOBILE, "msg", "150");
        server.setShopField(MOBILE, "money", "99.00");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) home.findViewById(R.id.refresh_layout);
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener is
        // read by reflection. setRefreshing(true) comes first so the test can see the screen turn
        // the spinner off when the reload ends.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The reload is asynchronous, so the test waits on the money text before checking the
        // other fields it set with it.
        waitFor(() -> text(home, R.id.tv_account).equals("99.00"));
        // 150 is above 99, so the badge shows "99+" instead of the count.
        assertEquals("99+", text(home, R.id.title_msg));
        assertFalse(refresh.isRefreshing());

        // "main_ok" reloads: a count of 0 hides the badge; the delivery cell follows waimai_open and audit
        server.setShopField(MOBILE, "msg", "0");
        server.setShopField(MOBILE, "money", "1.00");
        // With waimai_open and audit both "0", the delivery cell's mark changes from not open to
        // under review.
        server.openWaimai(MOBILE, "0", "0");
        EventBus.getDefault().post(new RefreshEvent("main_ok"));
        waitFor(() -> text(home, R.id.tv_account).equals("1.00"));
        assertFalse(shown(home, R.id.title_msg));
        assertEquals("审核中", ((TextView) cell(home, 2).findViewById(R.id.tv_mark)).getText().toString());

        // and coming back to the screen (onResume) loads again
        server.openWaimai(MOBILE, "1", "1");
        server.setShopField(MOBILE, "money", "2.00");
        // No event is posted this time, so only onResume can bring in the new money value.
        homeController.pause().resume();
        waitFor(() -> text(home, R.id.tv_account).equals("2.00"));
        // With both flags "1", the mark is hidden altogether.
        assertEquals(View.GONE, cell(home, 2).findViewById(R.id.tv_mark).getVisibility());
    }

    @Test
    public void unverifiedShopIsSentToVerification() throws Exception {
        loggedIn();
        // approveVerify is not called, so the shop stays unverified.
        MainActivity home = home();
        assertTrue(shown(home, R.id.ll_no_verify));
        assertFalse(shown(home, R.id.ll_verify) || shown(home, R.id.ll_list));
        click(home, R.id.tv_open_verify);
        assertEquals(ShopKeeperActivity.class.getName(), started(next(home)));

        // title icons and grid cells only prompt
        click(home, R.id.title_back);
        // A null from next means the click started no screen.
        assertNull(next(home));
        click(home, R.id.iv_second_right);
        assertNull(next(home));
        assertNull(tapCell(home, 3));
        assertTrue(toasted("您需要先完成认证"));
    }

    @Test
    public void verifiedShopOpensTheGridAndTitleScreens() throws Exception {
        loggedIn();
        server.approveVerify(MOBILE);
        MainActivity home = home();
        click(home, R.id.title_back);
        assertEquals(com.elbera.communitybiz.activity.MessageManagerActivity.class.getName(), started(next(home)));
        click(home, R.id.iv_second_right);
        assertEquals(com.elbera.communitybiz.activity.ScallingActivity.class.getName(), started(next(home)));
        assertEquals(com.dm.communitybiz.activity.ShopEvaluationActivity.class.getName(), started(tapCell(home, 3)));

        // The shop setting screen gets the loaded shop as a serializable Data extra, and its title
        // is the shop's name.
        Intent shop = tapCell(home, 7);
        assertEquals(com.elbera.communitybiz.activity.ShopSettingActivity.class.getName(), started(shop));
        assertEquals("小店", ((Data) shop.getSerializableExtra("data")).title);

        // cell 2: the page that opens delivery until the platform has opened it
        assertEquals(com.elbera.communitybiz.activity.WaimaiOpenActivity.class.getName(), started(tapCell(home, 2)));
        server.openWaimai(MOBILE, "1", "1");
        EventBus.getDefault().post(new RefreshEvent("main_ok"));
        // The test waits for the reloaded mark to disappear before tapping, because the target
        // screen of cell 2 depends on the loaded open and audit state.
        waitFor(() -> cell(home, 2).findViewById(R.id.tv_mark).getVisibility() == View.GONE);
        assertEquals(com.elbera.communitybiz.activity.WaimaiDeliverActivity.class.getName(), started(tapCell(home, 2)));
    }

    @Test
    public void couponCodeOpensItsResultScreen() throws Exception {
        loggedIn();
        // The coupon type decides the result screen and which field of the Data extra is filled:
        // tuan or waimai.
        server.addCoupon(MOBILE, "T100", "tuan");
        server.addCoupon(MOBILE, "W200", "waimai");
        MainActivity home = home();

        // A code made only of spaces counts as empty, so no request is sent and nothing is
        // started.
        type(home, R.id.et_ticket_code, "  ");
        click(home, R.id.fl_ticket_btn);
        assertTrue(toasted("请输入券码"));
        assertNull(next(home));

        type(home, R.id.et_ticket_code, "X999");
        click(home, R.id.fl_ticket_btn);
        // An unknown code gets a server reply and a toast but no screen, so the test waits for the
        // toast.
        waitFor(() -> toasted("券码不存在"));

        type(home, R.id.et_ticket_code, "T100");
        click(home, R.id.fl_ticket_btn);
        Intent group = awaitNext(home);
        assertEquals(com.elbera.communitybiz.activity.GroupTickResumeActivity.class.getName(), started(group));
        assertNotNull(((Data) group.getSerializableExtra("data")).tuan);

        // Spaces around the code are dropped before lookup, so it still matches W200.
        type(home, R.id.et_ticket_code, " W200 ");
        click(home, R.id.fl_ticket_btn);
        Intent delivery = awaitNext(home);
        assertEquals(com.elbera.communitybiz.activity.WaimaiResumeActivity.class.getName(), started(delivery));
        assertNotNull(((Data) delivery.getSerializableExtra("data")).waimai);
    }

    @Test
    public void failedLoadShowsTheRetryPanelAndATapLoadsAgain() throws Exception {
        loggedIn();
        server.setShopField(MOBILE, "money", "5.00");
        // The URL is saved so it can be restored. The test points the app at a local port with no
        // service, so the first load fails and shows the retry panel.
        String url = Api.BASE_URL;
        Api.BASE_URL = "http://127.0.0.1:1/";
        MainActivity home = home();
        assertTrue(shown(home, R.id.no_net));
        assertTrue(toasted("网络异常"));

        // Restored before the tap, or the retry would fail in the same way.
        Api.BASE_URL = url;
        click(home, R.id.no_net);
        waitFor(() -> text(home, R.id.tv_account).equals("5.00"));
        assertFalse(shown(home, R.id.no_net));
    }

    @Test
    public void plusIconListsTheFunctionsAndTwoBacksLeave() throws Exception {
        loggedIn();
        // Only have_tuan is set, so the group row is the only one shown as open in the list below.
        server.setShopField(MOBILE, "have_tuan", "1");
        MainActivity home = home();
        click(home, R.id.iv_right);
        // The plus icon shows a PopupWindow, and the shadow application keeps the latest one.
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals(Arrays.asList("外卖 未开通", "优惠买单 未开通", "团购 已开通", "优惠券 未开通",
                "排队 未开通", "订座 未开通", "点餐 未开通"), popRows(pop));

        // The first back press only shows a toast. A second press follows it at once here, so it
        // finishes the activity.
        home.onBackPressed();
        assertTrue(toasted("再按一次退出程序"));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    private static List<String> popRows(PopupWindow pop) {
        // Each child of ll_functions is one row. Its name and state are joined with a space, in
        // row order.
        ViewGroup rows = (ViewGroup) pop.getContentView().findViewById(R.id.ll_functions);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            texts.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_state)).getText());
        }
        return texts;
    }

    @Test
    public void printerStateMessagesShowTheirToasts() throws Exception {
        loggedIn();
        MainActivity home = home();
        // The printer handler is private, so reflection fetches it to send messages the way the
        // printer service would.
        Field field = MainActivity.class.getDeclaredField("mHandler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(home);
        // as BluetoothService reports: what 1 = state change (arg1 2 connecting, 3 connected), 5 lost, 6 failed
        handler.obtainMessage(1, 2, -1).sendToTarget();
        handler.obtainMessage(1, 3, -1).sendToTarget();
        // The flag is set to "yes" before the lost and failed messages, so the final check shows
        // that they reset it.
        Hawk.put("connect", "yes");
        handler.obtainMessage(5).sendToTarget();
        handler.obtainMessage(6).sendToTarget();
        // Sent messages wait on the main looper until idled, and then run in the order they were
        // sent.
        ShadowLooper.idleMainLooper();
        for (String toast : new String[]{"正在连接", "已连接", "连接已断开", "无法连接到设备"}) {
            assertTrue(toast, ShadowToast.showedToast(toast));
        }
        assertEquals("no", Hawk.get("connect"));
    }

    @Test
    public void functionSwitchSavesTheFlagsAndHomeShowsThem() throws Exception {
        loggedIn();
        server.setShopField(MOBILE, "have_tuan", "1");
        MainActivity home = home();
        // The switch screen gets the current flags as a string list extra. Seven entries match the
        // seven rows of the plus list.
        click(home, R.id.ll_function_open);
        Intent intent = next(home);
        assertEquals(7, intent.getStringArrayListExtra("function").size());
        FunctionSwitchActivity switches = start(FunctionSwitchActivity.class, intent);
        ToggleButton out = (ToggleButton) switches.findViewById(R.id.tb_out_open);
        ToggleButton group = (ToggleButton) switches.findViewById(R.id.tb_group_open);
        assertTrue(group.isChecked());
        assertFalse(out.isChecked() || ((ToggleButton) switches.findViewById(R.id.tb_discount_open)).isChecked()
                || ((ToggleButton) switches.findViewById(R.id.tb_quan_open)).isChecked());
        out.setChecked(true);
        group.setChecked(false);

        // a server refusal shows its message and keeps the screen
        String token = Api.TOKEN;
        Api.TOKEN = "stale";
        click(switches, R.id.bt_keep);
        waitFor(() -> toasted("请先登录"));
        assertFalse(switches.isFinishing());
        assertEquals("1", server.shopInfo(MOBILE).get("have_tuan"));

        // With the real token restored, the same toggles save, and the screen finishes with a
        // success toast.
        Api.TOKEN = token;
        click(switches, R.id.bt_keep);
        waitFor(switches::isFinishing);
        assertTrue(toasted("设置成功"));
        assertEquals("1", server.shopInfo(MOBILE).get("have_waimai"));
        assertEquals("0", server.shopInfo(MOBILE).get("have_tuan"));

        // "set" reloaded the home screen: its + list shows the new flags
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(home, R.id.iv_right);
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(Arrays.asList("外卖 已开通", "优惠买单 未开通", "团购 未开通"), popRows(pop).subList(0, 3));
    }

    @Test
    public void settingOpensItsScreensAndReloadsOnSetting() throws Exception {
        loggedIn();
        MainActivity home = home();
        click(home, R.id.ll_set);
        // The settings screen is started from the Intent the home screen built. It loads the shop
        // and shows a dialog until the load is done.
        SettingActivity setting = start(SettingActivity.class, next(home));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("设置", text(setting, R.id.title_name));

        click(setting, R.id.ll_account_set);
        Intent account = next(setting);
        assertEquals(com.elbera.communitybiz.activity.UserSettingActivity.class.getName(), started(account));
        // The account screen gets the contact name and the mobile as a string list, in that order.
        assertEquals(Arrays.asList("张三", MOBILE), account.getStringArrayListExtra("user"));
        click(setting, R.id.ll_business_status);
        Intent status = next(setting);
        assertEquals(com.elbera.communitybiz.activity.ShopStatusActivity.class.getName(), started(status));
        // The status screen gets the delivery record, whose yy_status is "0" for this shop.
        assertEquals("0", ((com.dm.communitybiz.model.Waimai) status.getSerializableExtra("waimai")).yy_status);
        click(setting, R.id.ll_print_set);
        assertEquals(PrintSetSelectActivity.class.getName(), started(next(setting)));

        // "setting" (posted by the account and status screens) reloads the shop
        server.setShopField(MOBILE, "contact", "李四");
        EventBus.getDefault().post(new RefreshEvent("setting"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(setting, R.id.ll_account_set);
        // The reloaded contact appears as the first entry of the list passed to the account
        // screen.
        assertEquals("李四", next(setting).getStringArrayListExtra("user").get(0));
        click(setting, R.id.title_back);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void printCountStaysWithinItsBoundsAndCloudPrintOpens() {
        // No login is needed here, since these screens only read and write the print count stored
        // in Hawk.
        PrintSetSelectActivity select = start(PrintSetSelectActivity.class, new Intent());
        click(select, R.id.ll_blu_set);
        Intent blue = next(select);
        BluPrintSetActivity print = start(BluPrintSetActivity.class, blue);
        assertEquals("1", text(print, R.id.printer_num));
        // The count starts at 1 and cannot go lower: the subtract click only shows a toast.
        click(print, R.id.printer_sub);
        assertTrue(toasted("不能减啦"));
        assertEquals("1", text(print, R.id.printer_num));
        click(print, R.id.printer_add);
        assertEquals("2", text(print, R.id.printer_num));
        // Every change is written to Hawk as an Integer under "print".
        assertEquals(Integer.valueOf(2), Hawk.get("print"));

        // Storing 99 and starting the screen again with the same Intent shows that the count is
        // read on start. 99 is the upper bound: an add click there is refused and the stored value
        // stays 99.
        Hawk.put("print", 99);
        print = start(BluPrintSetActivity.class, blue);
        assertEquals("99", text(print, R.id.printer_num));
        click(print, R.id.printer_add);
        assertTrue(toasted("不能加啦"));
        assertEquals(Integer.valueOf(99), Hawk.get("print"));

        // the cloud screen is one of the plain screens: its title, and back closes it
        click(select, R.id.ll_cloud_set);
        CloudPrintSetActivity cloud = start(CloudPrintSetActivity.class, next(select));
        assertEquals("云打印设置", text(cloud, R.id.title_name));
        click(cloud, R.id.title_back);
        assertTrue(cloud.isFinishing());
    }
}
