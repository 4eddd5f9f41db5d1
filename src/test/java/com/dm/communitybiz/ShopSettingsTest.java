/*
 * Drives the shop-settings screens, the keeper verification screen and the identity and
 * business-licence forms against the ShopServer that ShopTest starts for each test. It checks
 * which screen each row opens and with what extras, how each verification state is shown, and what
 * the forms store. Each test logs in first and seeds server fields with setShopField or setVerify
 * before starting a screen, because the screens load their data from the server once they are set
 * up. Later changes reach an open screen only when the test posts a RefreshEvent and then waits on
 * the main looper. Uploaded photos are fetched back from the server's attachs path to check that
 * they are JPEGs of the expected width. The picked source files are compared byte for byte to
 * check that the upload left them unchanged.
 */
package com.dm.communitybiz;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dm.communitybiz.activity.AlbumManagerActivity;
import com.dm.communitybiz.activity.BusinessLicenseActivity;
import com.dm.communitybiz.activity.CateringLicenseActivity;
import com.dm.communitybiz.activity.IdentityVerifyActivity;
import com.dm.communitybiz.activity.NoticeManagerActivity;
import com.dm.communitybiz.activity.PreviewActivity;
import com.dm.communitybiz.activity.SetBankActivity;
import com.dm.communitybiz.activity.ShopBasicInfoActivity;
import com.dm.communitybiz.activity.ShopKeeperActivity;
import com.dm.communitybiz.model.Api;
import com.dm.communitybiz.model.Data;
import com.dm.communitybiz.model.RefreshEvent;
import com.dm.communitybiz.model.Verify;
import com.github.johnpersano.supertoasts.SuperToast;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The shop settings, the keeper's verification states and the two verification forms. */
public class ShopSettingsTest extends ShopTest {

    /**
     * Runs the same checks on two ShopSettingActivity classes from different packages. The notice
     * text is seeded once, before the loop. The title is reset on each pass because the first pass
     * renames the shop to 新店名 near its end.
     */
    @Test
    public void bothShopSettingScreensShowTheShopAndOpenEachRow() throws Exception {
        loggedIn();
        server.setShopField(MOBILE, "info", "本店公告");
        for (Class<? extends Activity> cls : Arrays.asList(com.dm.communitybiz.activity.ShopSettingActivity.class,
                com.elbera.communitybiz.activity.ShopSettingActivity.class)) {
            server.setShopField(MOBILE, "title", "小店");
            Activity a = start(cls);
            // The title is filled in from the server's reply, which can arrive after start
            // returns, so the test idles the looper until the title shows instead of reading it at
            // once.
            waitFor(() -> "小店".equals(text(a, R.id.tv_shop_title)));
            assertEquals("店铺设置", text(a, R.id.title_name));
            click(a, R.id.ll_base_material);
            // Each click is followed by next, which consumes the intent that click started, so a
            // later next never sees an earlier row's intent.
            Intent i = next(a);
            assertEquals(ShopBasicInfoActivity.class.getName(), i.getComponent().getClassName());
            assertEquals("小店", ((Data) i.getSerializableExtra("data")).title);
            // All three verification rows pass the shop's Verify object. The account was given no
            // verify values after loggedIn, so verify_yyzz carries the "-1" that a fresh account
            // has here.
            for (Object[] row : new Object[][]{{R.id.ll_verify_identity, IdentityVerifyActivity.class},
                    {R.id.ll_business_license, BusinessLicenseActivity.class},
                    {R.id.ll_catering_license, CateringLicenseActivity.class}}) {
                click(a, (Integer) row[0]);
                i = next(a);
                assertEquals(((Class<?>) row[1]).getName(), i.getComponent().getClassName());
                assertEquals("-1", ((Verify) i.getSerializableExtra("verify")).verify_yyzz);
            }
            click(a, R.id.ll_bank_setting);
            assertEquals(SetBankActivity.class.getName(), next(a).getComponent().getClassName());
            click(a, R.id.ll_notice_manager);
            i = next(a);
            assertEquals(NoticeManagerActivity.class.getName(), i.getComponent().getClassName());
            assertEquals("本店公告", i.getStringExtra("info"));
            click(a, R.id.ll_album);
            assertEquals(AlbumManagerActivity.class.getName(), next(a).getComponent().getClassName());

            // Changing the server alone does not change the open screen. The screen reloads only
            // after RefreshEvent "shop_set" is posted, and the wait ends once the new title shows.
            server.setShopField(MOBILE, "title", "新店名");
            EventBus.getDefault().post(new RefreshEvent("shop_set"));
            waitFor(() -> "新店名".equals(text(a, R.id.tv_shop_title)));
            // The back arrow finishes the screen; isFinishing is true even though Robolectric has
            // not destroyed the activity.
            click(a, R.id.title_back);
            assertTrue(a.isFinishing());

            // tapped with no info (not yet, or refused): the notice screen opens with no notice
            String token = Api.TOKEN;
            // With a stale token the shop request is refused, so this screen never receives shop
            // info. The real token was saved just above and is restored afterwards so the next
            // pass can load again.
            Api.TOKEN = "stale";
            Activity early = start(cls);
            click(early, R.id.ll_notice_manager);
            assertNull(next(early).getStringExtra("info"));
            Api.TOKEN = token;
        }
    }

    /**
     * Gives each verification a different state so that the three labels can be told apart.
     * Identity is left unseeded and shows 待提交, business "0" shows 认证中, and catering "1" shows 已认证.
     */
    @Test
    public void shopKeeperShowsTheThreeStatesOpensTheFormsAndReloadsOnVerify() throws Exception {
        loggedIn();
        server.setVerify(MOBILE, "yyzz", "0");
        server.setVerify(MOBILE, "cy", "1");
        ShopKeeperActivity a = start(ShopKeeperActivity.class);
        waitFor(() -> "待提交".equals(text(a, R.id.tv_identity_status)));
        assertEquals("掌柜认证", text(a, R.id.title_name));
        assertEquals("认证中", text(a, R.id.tv_business_status));
        assertEquals("已认证", text(a, R.id.tv_catering_status));
        for (Object[] row : new Object[][]{{R.id.ll_verify_identity, IdentityVerifyActivity.class},
                {R.id.ll_business_license, BusinessLicenseActivity.class},
                {R.id.ll_catering_license, CateringLicenseActivity.class}}) {
            click(a, (Integer) row[0]);
            Intent i = next(a);
            assertEquals(((Class<?>) row[1]).getName(), i.getComponent().getClassName());
            // Every row hands over the same Verify object, so a verify_yyzz of "0" on the identity
            // and catering rows shows that they also carry the business state.
            assertEquals("0", ((Verify) i.getSerializableExtra("verify")).verify_yyzz);
        }
        // Only the identity state changes. The wait succeeds only after the "verify" event makes
        // the keeper reload and apply the new value.
        server.setVerify(MOBILE, "dianzhu", "1");
        EventBus.getDefault().post(new RefreshEvent("verify"));
        waitFor(() -> "已认证".equals(text(a, R.id.tv_identity_status)));
    }

    /** Through the keeper screen: camera and picker photos, preview, upload; then read-only in "0" and "1". */
    @Test
    public void identityVerifyUploadsTheCompressedPhotosAndThenShowsReadOnly() throws Exception {
        loggedIn();
        ShopKeeperActivity keeper = start(ShopKeeperActivity.class);
        waitFor(() -> "待提交".equals(text(keeper, R.id.tv_identity_status)));
        click(keeper, R.id.ll_verify_identity);
        // The form is started with the keeper's own intent, so it receives the keeper's Verify
        // with identity still unsent; that Verify gives the 保存 label and editable fields.
        IdentityVerifyActivity form = start(IdentityVerifyActivity.class, next(keeper));
        assertEquals("保存", text(form, R.id.bt_keep));
        type(form, R.id.et_name, "张三");
        type(form, R.id.et_id_card_num, "110101199001011234");
        // With no photo yet, the sheet offers the camera and the picker. Position 0 starts a
        // capture intent, and camera() answers it with a 2000 by 1500 PNG written into the file
        // the form named.
        click(form, R.id.fL_add_my_photo);
        assertEquals(Arrays.asList("拍照", "从相册选择"), sheetItems());
        sheet(0);
        camera(form, 2000, 1500);
        click(form, R.id.fl_add_shop_photo);
        sheet(1);
        String shop = picture("shop.png", 300, 200);
        byte[] picked = Files.readAllBytes(Paths.get(shop));
        pick(form, shop);
        click(form, R.id.fL_add_my_photo);
        // Once a photo is set, the same frame's sheet switches to preview and delete. A single
        // local photo is previewed in the touch view, not in the pager.
        assertEquals(Arrays.asList("预览", "删除"), sheetItems());
        sheet(0);
        PreviewActivity preview = start(PreviewActivity.class, next(form));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.preview_touchview).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.viewPager).getVisibility());

        click(form, R.id.bt_keep);
        waitFor(form::isFinishing);
        assertTrue(toasted("提交成功"));
        Map<?, ?> verify = verify();
        assertEquals("0", verify.get("verify_dianzhu"));
        assertEquals("张三", verify.get("id_name"));
        assertEquals("110101199001011234", verify.get("id_number"));
        // The 2000-wide camera shot comes back 1000 pixels wide, while the 300-wide picked picture
        // comes back 300 wide. Both come back as JPEG even though PNGs were written.
        assertEquals(1000, compressedJpegWidth(server.url() + "attachs/" + verify.get("id_photo")));
        assertEquals(300, compressedJpegWidth(server.url() + "attachs/" + verify.get("shop_photo")));
        assertArrayEquals(picked, Files.readAllBytes(Paths.get(shop))); // the picked photo stays as it was
        // The test posts no RefreshEvent before this wait, so the keeper's label must change from
        // the form's submission alone.
        waitFor(() -> "认证中".equals(text(keeper, R.id.tv_identity_status)));

        // each state differs from the one shown before, so each wait sees its own reload answered
        for (String[] state : new String[][]{{"1", "认证通过"}, {"0", "认证中"}}) {
            server.setVerify(MOBILE, "dianzhu", state[0]);
            EventBus.getDefault().post(new RefreshEvent("verify"));
            // The keeper label for "1" (已认证) differs from the form button's text for "1" (认证通过),
            // so the expected label is chosen here instead of being taken from state[1].
            waitFor(() -> ("0".equals(state[0]) ? "认证中" : "已认证").equals(text(keeper, R.id.tv_identity_status)));
            click(keeper, R.id.ll_verify_identity);
            IdentityVerifyActivity shown = start(IdentityVerifyActivity.class, next(keeper));
            assertEquals("张三", text(shown, R.id.et_name));
            assertEquals("110101199001011234", text(shown, R.id.et_id_card_num));
            assertEquals(state[1], text(shown, R.id.bt_keep));
            // In both submitted states, every input, both photo frames and the save button are
            // disabled, so nothing can be resent.
            for (int id : new int[]{R.id.et_name, R.id.et_id_card_num, R.id.fL_add_my_photo, R.id.fl_add_shop_photo, R.id.bt_keep}) {
                assertFalse(shown.findViewById(id).isEnabled());
            }
        }
    }

    /** Each missing field refused, delete from the sheet, several photos in the pager, the server's message. */
    @Test
    public void identityVerifyRefusesAMissingFieldAndShowsTheServersMessage() throws Exception {
        loggedIn();
        // A hand-built Verify with identity "-1" gives the form its unsent, editable mode without
        // going through the keeper screen.
        Verify unsent = new Verify();
        unsent.verify_dianzhu = "-1";
        IdentityVerifyActivity form = start(IdentityVerifyActivity.class, new Intent().putExtra("verify", unsent));
        // the screen is made again while the camera is open: the new one takes the photo
        click(form, R.id.fL_add_my_photo);
        sheet(0);
        // The capture intent comes from the first form, but receiveResult delivers it, with no
        // data, to a second form built from the same intent. The sheet then offering preview and
        // delete shows that the second form set the photo.
        Intent shot = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        IdentityVerifyActivity again = start(IdentityVerifyActivity.class, form.getIntent());
        Shadows.shadowOf(again).receiveResult(shot, Activity.RESULT_OK, null);
        click(again, R.id.fL_add_my_photo);
        assertEquals(Arrays.asList("预览", "删除"), sheetItems());

        type(form, R.id.et_name, "张三");
        type(form, R.id.et_id_card_num, "110101199001011234");
        click(form, R.id.fL_add_my_photo);
        sheet(1);
        // Two paths are picked at once. With more than one photo, the preview shows the pager and
        // hides the touch view.
        pick(form, picture("a.png", 40, 30), picture("b.png", 40, 30));
        click(form, R.id.fL_add_my_photo);
        sheet(0);
        PreviewActivity preview = start(PreviewActivity.class, next(form));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.viewPager).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.preview_touchview).getVisibility());
        // the current page and both neighbours each have a view of their own, though both neighbours show b
        ViewPager pager = preview.findViewById(R.id.viewPager);
        // distinct compares the children with equals, which View does not override, so a count of
        // 3 means three separate view objects.
        assertEquals(3, IntStream.range(0, pager.getChildCount()).mapToObj(pager::getChildAt).distinct().count());
        // From here each save lacks one thing in turn: the shop photo, a name that is only a
        // space, the ID number, and finally the own photo, which is removed through the sheet's 删除
        // entry.
        refused(form); // no shop photo
        click(form, R.id.fl_add_shop_photo);
        sheet(1);
        pick(form, picture("c.png", 40, 30));
        type(form, R.id.et_name, " ");
        refused(form);
        type(form, R.id.et_name, "张三");
        type(form, R.id.et_id_card_num, "");
        refused(form);
        type(form, R.id.et_id_card_num, "110101199001011234");
        click(form, R.id.fL_add_my_photo);
        sheet(1); // 删除
        refused(form);
        // After four refusals the server still holds "-1", so no refused save sent anything.
        assertEquals("-1", verify().get("verify_dianzhu"));

        click(form, R.id.fL_add_my_photo);
        sheet(1);
        pick(form, picture("d.png", 40, 30));
        // A stale upload token makes the photo upload fail. The form then shows the server's
        // message, stays open, and the stored state stays "-1".
        Api.UPLOAD_TOKEN = "stale";
        click(form, R.id.bt_keep);
        waitFor(() -> toasted("请先登录"));
        assertFalse(form.isFinishing());
        assertEquals("-1", verify().get("verify_dianzhu"));
    }

    /** From the shop settings row: a picker photo, preview of the local file, upload; then read-only in "0" and "1". */
    @Test
    public void businessLicenseUploadsTheCompressedPhotoAndThenShowsReadOnly() throws Exception {
        loggedIn();
        // This test reaches the form through the settings row rather than through the keeper, so
        // the form starts from the Verify the settings screen loaded.
        com.dm.communitybiz.activity.ShopSettingActivity settings = start(com.dm.communitybiz.activity.ShopSettingActivity.class);
        waitFor(() -> "小店".equals(text(settings, R.id.tv_shop_title)));
        click(settings, R.id.ll_business_license);
        BusinessLicenseActivity form = start(BusinessLicenseActivity.class, next(settings));
        type(form, R.id.et_business_num, "91110000123456789X");
        // Only the number is filled, so the company and the photo are both missing.
        refused(form); // no company, no photo
        type(form, R.id.et_id_company, "小店有限公司");
        refused(form); // no photo
        click(form, R.id.fL_add_my_photo);
        sheet(1);
        String licence = picture("licence.png", 1600, 2400);
        byte[] picked = Files.readAllBytes(Paths.get(licence));
        pick(form, licence);
        // The photo is set now, so clearing the number is the only gap.
        type(form, R.id.et_business_num, "");
        refused(form);
        type(form, R.id.et_business_num, "91110000123456789X");
        click(form, R.id.fL_add_my_photo);
        sheet(0);
        Intent previewIntent = next(form);
        assertEquals(PreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        // For a photo that is still a local file, the preview intent carries "load" as its path
        // extra instead of a server path.
        assertEquals("load", previewIntent.getStringExtra("path"));
        click(form, R.id.bt_keep);
        waitFor(form::isFinishing);
        assertTrue(toasted("提交成功"));
        Map<?, ?> verify = verify();
        assertEquals("0", verify.get("verify_yyzz"));
        assertEquals("91110000123456789X", verify.get("yz_number"));
        assertEquals("小店有限公司", verify.get("company_name"));
        // The 1600 by 2400 licence picture comes back 800 pixels wide.
        assertEquals(800, compressedJpegWidth(server.url() + "attachs/" + verify.get("yz_photo")));
        assertArrayEquals(picked, Files.readAllBytes(Paths.get(licence))); // the picked photo stays as it was

        // Each pass starts a new keeper after seeding, so no RefreshEvent is needed. The keeper
        // shows 认证通过 as 已认证, so the expected label is chosen here as well.
        for (String[] state : new String[][]{{"0", "认证中"}, {"1", "认证通过"}}) {
            server.setVerify(MOBILE, "yyzz", state[0]);
            ShopKeeperActivity keeper = start(ShopKeeperActivity.class);
            waitFor(() -> ("0".equals(state[0]) ? "认证中" : "已认证").equals(text(keeper, R.id.tv_business_status)));
            click(keeper, R.id.ll_business_license);
            BusinessLicenseActivity shown = start(BusinessLicenseActivity.class, next(keeper));
            assertEquals("91110000123456789X", text(shown, R.id.et_business_num));
            assertEquals("小店有限公司", text(shown, R.id.et_id_company));
            assertEquals(state[1], text(shown, R.id.bt_keep));
            for (int id : new int[]{R.id.et_business_num, R.id.et_id_company, R.id.fL_add_my_photo, R.id.bt_keep}) {
                assertFalse(shown.findViewById(id).isEnabled());
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    private Map<?, ?> verify() {
        // Reads the verify map from the server's shop record for MOBILE, so assertions check what
        // was stored rather than what a screen shows.
        return (Map<?, ?>) server.shopInfo(MOBILE).get("verify");
    }

    /** Save tapped: the form's refusal toast, the screen stays. */
    private static void refused(Activity form) {
        // Both toast records are reset first, so a refusal toast left from an earlier tap cannot
        // satisfy this check.
        SuperToast.cancelAllSuperToasts();
        ShadowToast.reset();
        click(form, R.id.bt_keep);
        assertTrue(toasted("请将信息补充完整"));
        assertFalse(form.isFinishing());
    }

    /** The server's copy of an upload is a JPEG (the app's PNG recompressed); returns its width. */
    static int compressedJpegWidth(String url) throws Exception {
        // Fetches the stored file over HTTP with a new OkHttpClient.
        byte[] bytes = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build())
                .execute().body().bytes();
        // FF D8 is the JPEG start-of-image marker, so the stored copy is a JPEG, not the PNG that
        // was written.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        return image.getWidth();
    }
}
