/*
 * Robolectric tests that drive the account screens: login, new-shop login, password recovery, and
 * changes to contact, mobile and password. Each test types into views and clicks, then checks the
 * toasts, the next screen started and the state ShopServer ends with. Replies arrive
 * asynchronously, so each check after a request waits with waitFor. Several flows ask for a code
 * twice and answer the image-code dialog on the second request.
 */
package com.dm.communitybiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.dm.communitybiz.activity.ForgetPasswordActivity;
import com.dm.communitybiz.activity.LoginActivity;
import com.dm.communitybiz.activity.RegisterActivity;
import com.dm.communitybiz.activity.RepairMobileActivity;
import com.dm.communitybiz.activity.RepairPasswordActivity;
import com.dm.communitybiz.model.Api;
import com.dm.communitybiz.model.Data;
import com.dm.communitybiz.model.Global;
import com.elbera.communitybiz.activity.MainActivity;
import com.elbera.communitybiz.activity.ShopingActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in, reset the password and change the account, through the real screens against the stand-in. */
public class AccountTest extends ShopTest {
    /**
     * A valid 11-digit number that differs from MOBILE, used as the target of the mobile change.
     */
    static final String NEW_MOBILE = "13900139000";

    /** The "user" extra that SettingActivity hands on. */
    static Intent user() {
        // The order matters: the receiving screen reads contact first and then mobile, matching
        // SettingActivity's list.
        return new Intent().putStringArrayListExtra("user", new ArrayList<>(Arrays.asList("张三", MOBILE)));
    }

    /** The class of the screen the activity started last. */
    static Class<?> nextScreen(Activity activity) throws ClassNotFoundException {
        // Resolves the class named in the latest intent, so that tests can compare screens by
        // class.
        return Class.forName(next(activity).getComponent().getClassName());
    }

    /** Whether the loading dialog (or any latest dialog) is showing. */
    static boolean dialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /** Clicks "get code" and lets its 60 s countdown run out, so that the button can be used again. */
    static void askCode(Activity activity) {
        click(activity, R.id.bt_obtain_code);
        waitFor(() -> toasted("获取验证码成功"));
        // Idling 60 seconds of main-looper time runs the countdown to its end, so the button is
        // enabled again before the next click.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
    }

    /** Asks for a code again: the server wants the image code, which is answered; returns the new SMS code. */
    static String codeAfterImageCode(ShopServer server, Activity activity, String mobile) {
        // The previous SMS code is kept so that the wait below can tell when a new one has been
        // issued.
        String first = server.lastSmsCode(mobile);
        click(activity, R.id.bt_obtain_code);
        // The second request brings up the image-code dialog instead of an SMS code.
        waitFor(AccountTest::dialogShown);
        answerImageCode(server::lastImageCode);
        waitFor(() -> !first.equals(server.lastSmsCode(mobile)));
        return server.lastSmsCode(mobile);
    }

    /** Types the code (read once the picture has come) into the image-code dialog, and sends it. */
    static void answerImageCode(Supplier<String> code) {
        // Relies on the image-code dialog being the latest dialog created.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView image = dialog.findViewById(R.id.util_iv_image_code);
        // The picture arrives through an OkHttp callback posted to the main thread, so the code is
        // read only once the picture shows, after the server has made it.
        waitFor(() -> image.getDrawable() != null);
        ((EditText) dialog.findViewById(R.id.util_et_image_code)).setText(code.get());
        dialog.findViewById(R.id.util_bt_image_code_ok).performClick();
        // Runs work posted by the click before returning.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loginOpensHomeAndKeepsBothTokens() throws Exception {
        server.addAccount(MOBILE, PASSWD, "张三", "小店");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_login_user_name, MOBILE);
        type(login, R.id.et_login_user_pwd, PASSWD);
        click(login, R.id.bt_login);
        // Captured right after the click, while the request is in flight, so the test can check
        // later that it was dismissed.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(login::isFinishing);
        assertFalse(loading.isShowing());
        assertEquals(MainActivity.class, nextScreen(login));
        assertTrue(toasted("登录成功"));
        // The token is held in Api.TOKEN and also saved in Hawk under "token", with the user Data
        // under "user".
        assertEquals(Api.TOKEN, Hawk.get("token"));
        assertEquals(MOBILE, ((Data) Hawk.get("user")).mobile);
        // The upload token comes from a separate, later request, so the test waits for it; it must
        // differ from the login token.
        waitFor(() -> Api.UPLOAD_TOKEN != null);
        assertNotEquals(Api.TOKEN, Api.UPLOAD_TOKEN);

        // A fresh login screen checks the register and forgot-password links.
        LoginActivity again = start(LoginActivity.class);
        click(again, R.id.tv_shop);
        assertEquals(RegisterActivity.class, nextScreen(again));
        click(again, R.id.tv_forget_password);
        assertEquals(ForgetPasswordActivity.class, nextScreen(again));
    }

    @Test
    public void loginRefusesBadInputAndShowsFailures() throws Exception {
        server.addAccount(MOBILE, PASSWD, "张三", "小店");
        LoginActivity login = start(LoginActivity.class);
        // Empty fields are refused before any request.
        click(login, R.id.bt_login);
        assertTrue(toasted("手机号为空"));
        // Eleven digits, but starting with "12", so the number is refused as invalid.
        type(login, R.id.et_login_user_name, "12800138000");
        click(login, R.id.bt_login);
        assertTrue(toasted("无效手机号"));
        type(login, R.id.et_login_user_name, MOBILE);
        // A password made only of spaces counts as empty.
        type(login, R.id.et_login_user_pwd, "  ");
        click(login, R.id.bt_login);
        assertTrue(toasted("密码不能为空"));
        // No dialog has been created yet, so none of these checks sent a request.
        assertNull("nothing sent", ShadowDialog.getLatestDialog());

        type(login, R.id.et_login_user_pwd, "wrong");
        click(login, R.id.bt_login);
        waitFor(() -> toasted("密码错误"));
        assertFalse(login.isFinishing());
        // A refused login leaves Api.TOKEN null and keeps the screen open.
        assertNull(Api.TOKEN);

        // a reply that can't be read: the generic toast, and the exception in a crash file
        Api.BASE_URL = server.url() + "gone/";
        click(login, R.id.bt_login);
        waitFor(() -> toasted("出现异常"));
        File[] crashes = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crash").listFiles();
        // Exactly one crash file shows that the single failure was written once.
        assertEquals(1, crashes.length);
        assertTrue(new String(Files.readAllBytes(crashes[0].toPath()), "UTF-8").contains("NullPointerException"));

        // With the server stopped, the request fails at the network level: the network toast
        // shows, the loading dialog closes, and the server is restarted before the test ends.
        server.stop();
        Api.BASE_URL = server.url();
        click(login, R.id.bt_login);
        waitFor(() -> toasted("网络异常"));
        assertFalse(dialogShown());
        server.start();
    }

    @Test
    public void shopingLogsInTheNewShop() throws Exception {
        server.addAccount(MOBILE, PASSWD, "张三", "小店");
        // ShopingActivity shows Global.mobile as the login phone, so it is set before the screen
        // starts.
        Global.mobile = MOBILE;
        ShopingActivity shoping = start(ShopingActivity.class);
        assertEquals(MOBILE, text(shoping, R.id.tv_login_phone));
        click(shoping, R.id.bt_login);
        // This screen's empty-password toast ends with "!", unlike LoginActivity's.
        assertTrue(toasted("密码不能为空!"));
        type(shoping, R.id.et_login_user_pwd, PASSWD);
        click(shoping, R.id.bt_login);
        waitFor(shoping::isFinishing);
        assertEquals(MainActivity.class, nextScreen(shoping));
        assertEquals(Api.TOKEN, Hawk.get("token"));
        waitFor(() -> Api.UPLOAD_TOKEN != null);
    }

    @Test
    public void forgetPasswordSetsTheNextLoginsPassword() throws Exception {
        server.addAccount(MOBILE, PASSWD, "张三", "小店");
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        type(forget, R.id.et_user_phone, MOBILE);
        askCode(forget);
        // The code typed is the one issued after the image code was answered.
        type(forget, R.id.et_verify_code, codeAfterImageCode(server, forget, MOBILE));
        type(forget, R.id.et_login_user_pwd, "newpass");
        click(forget, R.id.bt_confirm);
        waitFor(forget::isFinishing);
        assertTrue(toasted("找回密码成功"));
        assertEquals("newpass", server.password(MOBILE));
    }

    @Test
    public void forgetPasswordRefusesBadInputAndWrongCodes() throws Exception {
        server.addAccount(MOBILE, PASSWD, "张三", "小店");
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        click(forget, R.id.bt_obtain_code);
        assertTrue(toasted("手机号为空"));
        // Ten digits: refused for length.
        type(forget, R.id.et_user_phone, "1380013800");
        click(forget, R.id.bt_obtain_code);
        assertTrue(toasted("手机号长度为11位"));
        // Still enabled, because a refused request starts no countdown.
        assertTrue(forget.findViewById(R.id.bt_obtain_code).isEnabled());
        click(forget, R.id.bt_confirm);
        assertTrue(toasted("请将信息补充完整"));
        // No SMS code exists for MOBILE, so nothing reached the server.
        assertNull(server.lastSmsCode(MOBILE));

        type(forget, R.id.et_user_phone, MOBILE);
        askCode(forget);
        click(forget, R.id.bt_obtain_code);
        waitFor(AccountTest::dialogShown);
        answerImageCode(() -> "0000");
        // a wrong image code: asked again
        waitFor(AccountTest::dialogShown);
        // A made-up SMS code, so the reset is refused and the password stays.
        type(forget, R.id.et_verify_code, "000000");
        type(forget, R.id.et_login_user_pwd, "newpass");
        click(forget, R.id.bt_confirm);
        waitFor(() -> toasted("验证码不正确"));
        assertFalse(forget.isFinishing());
        assertEquals(PASSWD, server.password(MOBILE));
    }

    @Test
    public void userSettingChangesContactAndMobile() throws Exception {
        loggedIn();
        // Named in full because a class with the same simple name exists in
        // com.dm.communitybiz.activity.
        com.elbera.communitybiz.activity.UserSettingActivity setting =
                start(com.elbera.communitybiz.activity.UserSettingActivity.class, user());
        assertEquals("张三", text(setting, R.id.tv_user_name));
        assertEquals(MOBILE, text(setting, R.id.tv_user_phone));

        click(setting, R.id.ll_repair_phone);
        Intent repair = next(setting);
        // The phone row passes the current mobile to RepairMobileActivity under "mobile".
        assertEquals(MOBILE, repair.getStringExtra("mobile"));
        RepairMobileActivity mobile = start(RepairMobileActivity.class, repair);
        assertEquals(MOBILE, text(mobile, R.id.tv_mobile));
        type(mobile, R.id.et_user_phone, NEW_MOBILE);
        click(mobile, R.id.bt_obtain_code);
        waitFor(() -> toasted("请稍等"));
        // The code for the new number is read straight from the server; this flow needs no
        // image-code round.
        type(mobile, R.id.et_verify_code, server.lastSmsCode(NEW_MOBILE));
        type(mobile, R.id.et_login_user_pwd, PASSWD);
        click(mobile, R.id.bt_login);
        waitFor(mobile::isFinishing);
        // Exactly one "setting" message has been posted, the one that makes SettingActivity
        // reload.
        assertEquals(Arrays.asList("setting"), posted);
        // The shop info has moved from the old number to the new one and kept its contact.
        assertNull(server.shopInfo(MOBILE));
        assertEquals("张三", server.shopInfo(NEW_MOBILE).get("contact"));
        // Passes the repair screen's result back to the settings screen, as the system would, so
        // that it shows the new number.
        Shadows.shadowOf(setting).receiveResult(repair, Shadows.shadowOf(mobile).getResultCode(),
                Shadows.shadowOf(mobile).getResultIntent());
        assertEquals(NEW_MOBILE, text(setting, R.id.tv_user_phone));

        click(setting, R.id.ll_repair_name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_confirm).performClick();
        assertTrue(toasted("用户名不能为空!"));
        // An empty name keeps the dialog open.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_user_name)).setText("李四");
        dialog.findViewById(R.id.bt_confirm).performClick();
        waitFor(setting::isFinishing);
        assertTrue(toasted("修改成功"));
        assertEquals("李四", server.shopInfo(NEW_MOBILE).get("contact"));
        // Each successful change posts its own "setting" message.
        assertEquals(Arrays.asList("setting", "setting"), posted);
    }

    @Test
    public void userSettingChangesPassword() throws Exception {
        loggedIn();
        // This time the com.dm.communitybiz version of the screen, with the same user extra.
        com.dm.communitybiz.activity.UserSettingActivity setting =
                start(com.dm.communitybiz.activity.UserSettingActivity.class, user());
        assertEquals("张三", text(setting, R.id.tv_user_name));
        click(setting, R.id.ll_repair_password);
        RepairPasswordActivity repair = start(RepairPasswordActivity.class, next(setting));
        assertEquals(MOBILE, text(repair, R.id.tv_mobile));
        askCode(repair);
        type(repair, R.id.et_verify_code, codeAfterImageCode(server, repair, MOBILE));
        click(repair, R.id.bt_login);
        // The password field is still empty, so the form counts as incomplete.
        assertTrue(toasted("请将信息补充完整"));
        type(repair, R.id.et_login_user_pwd, "newpass");
        click(repair, R.id.bt_login);
        waitFor(repair::isFinishing);
        assertEquals("newpass", server.password(MOBILE));
        assertEquals(Arrays.asList("setting"), posted);

        // opened with no user list: both rows still open their screens
        setting = start(com.dm.communitybiz.activity.UserSettingActivity.class);
        click(setting, R.id.ll_repair_phone);
        assertEquals(RepairMobileActivity.class, nextScreen(setting));
        click(setting, R.id.ll_repair_password);
        assertEquals(RepairPasswordActivity.class, nextScreen(setting));
    }

    @Test
    public void repairPasswordShowsRepliesWithNoBody() throws Exception {
        loggedIn();
        RepairPasswordActivity repair = start(RepairPasswordActivity.class, new Intent().putExtra("mobile", MOBILE));
        Api.BASE_URL = server.url() + "gone/"; // an HTTP error: no body
        type(repair, R.id.et_verify_code, "123456");
        type(repair, R.id.et_login_user_pwd, "newpass");
        click(repair, R.id.bt_login);
        waitFor(() -> toasted("出现异常"));
        // The failed reply leaves the screen open.
        assertFalse(repair.isFinishing());
        click(repair, R.id.bt_obtain_code);
        // The code request fails the same way and shows the same toast.
        waitFor(() -> ShadowToast.showedToast("出现异常"));
        // Neither request changed the stored password.
        assertEquals(PASSWD, server.password(MOBILE));
    }

    @Test
    public void repairMobileRefusesBadInputAndAWrongPassword() throws Exception {
        loggedIn();
        RepairMobileActivity mobile = start(RepairMobileActivity.class, new Intent().putExtra("mobile", MOBILE));
        click(mobile, R.id.bt_obtain_code);
        assertTrue(toasted("手机号为空"));
        // Twelve digits: refused for length.
        type(mobile, R.id.et_user_phone, "139001390001");
        click(mobile, R.id.bt_obtain_code);
        assertTrue(toasted("手机号长度为11位"));
        click(mobile, R.id.bt_login);
        assertTrue(toasted("请将信息补充完整"));
        type(mobile, R.id.et_user_phone, NEW_MOBILE);
        type(mobile, R.id.et_verify_code, "123456");
        type(mobile, R.id.et_login_user_pwd, "wrong");
        click(mobile, R.id.bt_login);
        waitFor(() -> toasted("密码错误"));
        assertFalse(mobile.isFinishing());
        // The wrong password leaves the shop info under the old number.
        assertEquals(MOBILE, server.shopInfo(MOBILE).get("mobile"));
    }
}
