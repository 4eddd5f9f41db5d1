/*
 * Robolectric tests for signing up through the dm and elbera RegisterActivity screens, run against
 * ShopTest's server. The static helpers do the shared steps. fill types the text fields. pick
 * turns the two-column category picker and confirms it. place sets a GPS fix, confirms an address
 * on MapActivity and passes its result back. Each test then asks for or reads an SMS code and
 * commits. It checks the screens opened, the values kept in Global and Hawk, and the shop record
 * the server stored under NEW.
 */
package com.dm.communitybiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.webkit.WebView;

import com.dm.communitybiz.activity.MapActivity;
import com.dm.communitybiz.activity.RegisterActivity;
import com.dm.communitybiz.model.Api;
import com.dm.communitybiz.model.Global;
import com.elbera.communitybiz.activity.MainActivity;
import com.elbera.communitybiz.activity.ShopingActivity;
import com.elbera.communitybiz.activity.WebViewActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.dm.communitybiz.AccountTest.codeAfterImageCode;
import static com.dm.communitybiz.AccountTest.dialogShown;
import static com.dm.communitybiz.AccountTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Signing up through both RegisterActivity screens against the stand-in. */
public class RegisterTest extends ShopTest {
    /**
     * The phone number used for signup. The refusal test expects the server to have no shop under
     * it.
     */
    static final String NEW = "13700137000";

    /** Opens the category picker, turns its columns to (first, second) and confirms. */
    static String[] pick(Activity register, int first, int second) {
        click(register, R.id.iv_type);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup columns = (ViewGroup) Shadows.shadowOf(dialog).getView();
        NumberPicker one = (NumberPicker) columns.getChildAt(0);
        NumberPicker two = (NumberPicker) columns.getChildAt(1);
        one.setValue(first);
        // setValue does not fire the change listener, so the listener is called by hand. That call
        // makes the second column load the children of the chosen parent.
        Shadows.shadowOf(one).getOnValueChangeListener().onValueChange(one, 0, first);
        two.setValue(second);
        // The displayed values are read after the children are loaded and before confirming, and
        // the caller gets them back.
        String[] shown = two.getDisplayedValues();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted by the confirm click so the chosen category text is shown before the
        // caller reads it.
        ShadowLooper.idleMainLooper();
        return shown;
    }

    /** Picks the place on MapActivity (GCJ-02 30.25, 120.15) and hands its result back. */
    static void place(Activity register, String address) {
        // A last known GPS fix at 30.25, 120.15 is set so the map screen starts from that point.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.15);
        Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        click(register, R.id.iv_select_address);
        Intent intent = next(register);
        assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Register", intent.getStringExtra("type"));
        MapActivity map = start(MapActivity.class, intent);
        type(map, R.id.et_address, address);
        click(map, R.id.bt_confirm);
        assertTrue(map.isFinishing());
        // Robolectric does not pass results between activities by itself, so the map screen's
        // result code and Intent are handed to the register screen as its activity result.
        Shadows.shadowOf(register).receiveResult(intent, Shadows.shadowOf(map).getResultCode(),
                Shadows.shadowOf(map).getResultIntent());
    }

    static void fill(Activity register) {
        // Only the text fields are filled. The code, category and address are left for each test
        // to set.
        type(register, R.id.et_user_name, "王五");
        type(register, R.id.et_user_phone, NEW);
        type(register, R.id.et_password, "pass12");
        type(register, R.id.et_shop_name, "王五小吃");
        type(register, R.id.et_shop_phone, "0571-1234567");
        type(register, R.id.et_intro, "好吃");
    }

    @Test
    public void dmRegisterSignsUpAndLogsIn() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        waitFor(() -> !dialogShown());
        fill(register);
        Button code = register.findViewById(R.id.bt_obtain_code);
        click(register, R.id.bt_obtain_code);
        assertFalse(code.isEnabled());
        // While the countdown runs, the code button is disabled and shows digits followed by "s".
        assertTrue(code.getText().toString().matches("\\d+s"));
        waitFor(() -> toasted("获取验证码成功"));
        // Moving the main looper 60 seconds ahead ends the countdown, which enables the button
        // again and brings back its label.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(code.isEnabled());
        assertEquals("获取验证码", code.getText().toString());
        // This screen's code request goes through the image-code step, so the AccountTest helper
        // is used to get a valid SMS code.
        type(register, R.id.et_code, codeAfterImageCode(server, register, NEW));

        assertEquals(Arrays.asList("便利店", "水果生鲜"), Arrays.asList(pick(register, 1, 1)));
        assertEquals("超市便利-水果生鲜", text(register, R.id.et_shop_type));
        place(register, "文三路1号");
        assertEquals("文三路1号", text(register, R.id.et_shop_address));
        click(register, R.id.bt_commit);
        waitFor(register::isFinishing);
        // next() gives the latest first: ShopingActivity was opened, then MainActivity
        assertEquals(MainActivity.class, nextScreen(register));
        assertEquals(ShopingActivity.class, nextScreen(register));
        assertEquals(NEW, Global.mobile);
        assertEquals(Api.TOKEN, Hawk.get("token"));

        Map<String, Object> shop = server.shopInfo(NEW);
        assertEquals("王五小吃", shop.get("title"));
        assertEquals("文三路1号", shop.get("addr"));
        // the stand-in's id of 超市便利's second child
        assertEquals(Math.abs("超市便利".hashCode() % 1000) + "2", shop.get("cate_id"));
        // BD-09 of the GCJ-02 point
        assertEquals(30.256002, Double.parseDouble((String) shop.get("lat")), 1e-6);
        assertEquals(120.156510, Double.parseDouble((String) shop.get("lng")), 1e-6);
    }

    @Test
    public void dmRegisterRefusesBadInputAndWrongCode() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        waitFor(() -> !dialogShown());
        click(register, R.id.bt_obtain_code);
        assertTrue(toasted("手机号为空"));
        // Ten digits are refused as an invalid number before any request, so the button stays
        // enabled and the server records no code.
        type(register, R.id.et_user_phone, "1370013700");
        click(register, R.id.bt_obtain_code);
        assertTrue(toasted("无效手机号"));
        assertTrue(register.findViewById(R.id.bt_obtain_code).isEnabled());
        assertNull(server.lastSmsCode("1370013700"));

        // a category with no children: the parent itself, and the next one still lists its own
        assertEquals(Arrays.asList(""), Arrays.asList(pick(register, 2, 0)));
        assertEquals("生活服务", text(register, R.id.et_shop_type));
        assertEquals(Arrays.asList("美发", "美甲"), Arrays.asList(pick(register, 3, 1)));
        assertEquals("丽人-美甲", text(register, R.id.et_shop_type));
        fill(register);
        click(register, R.id.bt_commit);
        // The address is still empty here, so the commit is refused before a request is sent.
        assertTrue(toasted("请将信息补充完整"));
        place(register, "文三路1号");
        // With all fields set but a wrong code, the server refuses. The screen stays open and no
        // shop is created.
        type(register, R.id.et_code, "000000");
        click(register, R.id.bt_commit);
        waitFor(() -> toasted("验证码不正确"));
        assertFalse(register.isFinishing());
        assertNull(server.shopInfo(NEW));
    }

    @Test
    public void elberaRegisterNeedsTheAgreementAndSignsUp() throws Exception {
        com.elbera.communitybiz.activity.RegisterActivity register =
                start(com.elbera.communitybiz.activity.RegisterActivity.class);
        waitFor(() -> !dialogShown());
        Button commit = register.findViewById(R.id.bt_commit);
        CheckBox agree = register.findViewById(R.id.checkbox);
        // Unchecking the agreement relabels the commit button, greys it and makes it not
        // clickable; checking it again restores all three.
        agree.setChecked(false);
        assertEquals("未同意协议", commit.getText().toString());
        assertFalse(commit.isClickable());
        assertEquals(Color.parseColor("#9BA3B4"), ((ColorDrawable) commit.getBackground()).getColor());
        agree.setChecked(true);
        assertEquals("立即注册", commit.getText().toString());
        assertTrue(commit.isClickable());
        assertEquals(Color.parseColor("#f55b10"), ((ColorDrawable) commit.getBackground()).getColor());

        click(register, R.id.xieyi);
        Intent web = next(register);
        WebViewActivity page = start(WebViewActivity.class, web);
        // The agreement page loads exactly the URL passed in the "url" extra.
        assertEquals(web.getStringExtra("url"),
                Shadows.shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        fill(register);
        click(register, R.id.bt_obtain_code);
        waitFor(() -> toasted("请稍等"));
        // On this screen the code is read straight from the server's last SMS for NEW, with no
        // image-code step.
        type(register, R.id.et_code, server.lastSmsCode(NEW));
        // 丽人 follows 生活服务, which has no children
        assertEquals(Arrays.asList("美发", "美甲"), Arrays.asList(pick(register, 3, 1)));
        // Index 2 in the second column picks the first parent's third child.
        pick(register, 0, 2);
        assertEquals("美食-甜品饮品", text(register, R.id.et_shop_type));
        place(register, "文三路1号");
        click(register, R.id.bt_commit);
        waitFor(register::isFinishing);
        assertEquals(ShopingActivity.class, nextScreen(register));
        assertEquals(NEW, Global.mobile);
        Map<String, Object> shop = server.shopInfo(NEW);
        // The id ends in the child's index plus one: index 2 gives "3", just as index 1 gave "2"
        // in the dm test.
        assertEquals(Math.abs("美食".hashCode() % 1000) + "3", shop.get("cate_id"));
        assertEquals(120.156510, Double.parseDouble((String) shop.get("lng")), 1e-6);
    }
}
