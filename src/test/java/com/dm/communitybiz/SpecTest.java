/*
 * Drives AddSpecificationActivity in add and edit mode against the server. It checks the fields
 * stored, the photo choice made through the action sheet, the refusal of incomplete input, and
 * that a successful save finishes the screen, shows a toast and posts the RefreshEvent "spe_ok".
 * Edit mode starts from an Items holding a spec that the server already has.
 */
package com.dm.communitybiz;

import android.app.Activity;
import android.content.Intent;

import com.dm.communitybiz.activity.AddSpecificationActivity;
import com.dm.communitybiz.model.Items;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;



import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** A product's specification is added or edited, with an optional photo. */
public class SpecTest extends ShopTest {
    /**
     * Only sets the three text fields; the form checks them when the save is tapped.
     */
    private static void fill(Activity a, String name, String sku, String price) {
        type(a, R.id.ed_product_name, name);
        type(a, R.id.et_ku_num, sku);
        type(a, R.id.et_price, price);
    }

    @Test
    public void aSpecIsAddedWithAPickedPhoto() throws Exception {
        loggedIn();
        // Add mode takes the product id from the intent, and the server stores it as product_id.
        AddSpecificationActivity add = start(AddSpecificationActivity.class,
                new Intent().putExtra("type", "add").putExtra("product_id", "7"));
        fill(add, "大份", "20", "18.5");
        click(add, R.id.iv_add_photo);
        assertEquals(Arrays.asList("拍照", "从相册选择"), sheetItems());
        sheet(1);
        pick(add, picture("pick.png", 64, 48));
        click(add, R.id.title_right);
        waitFor(add::isFinishing);
        assertTrue(toasted("添加成功"));
        assertEquals(Arrays.asList("spe_ok"), posted);
        Map<String, Object> spec = server.specs(MOBILE).get(0);
        assertEquals(Arrays.asList("7", "大份", "20", "18.5"), Arrays.asList(spec.get("product_id"),
                spec.get("spec_name"), spec.get("sale_sku"), spec.get("price")));
        // The picked photo was uploaded, so the stored spec_photo is not empty.
        assertNotEquals("", spec.get("spec_photo"));
    }

    @Test
    public void eachMissingFieldIsRefusedAndACameraPhotoCanBeDeleted() throws Exception {
        loggedIn();
        AddSpecificationActivity add = start(AddSpecificationActivity.class,
                new Intent().putExtra("type", "add").putExtra("product_id", "7"));
        // Each row leaves exactly one field missing, and a name that is only a space counts as
        // missing.
        String[][] missing = {{" ", "20", "18.5"}, {"大份", "", "18.5"}, {"大份", "20", ""}};
        for (String[] f : missing) {
            fill(add, f[0], f[1], f[2]);
            click(add, R.id.title_right);
            assertTrue(toasted("请将信息补充完整"));
        }
        // None of the three saves finished the screen.
        assertFalse(add.isFinishing());

        click(add, R.id.iv_add_photo);
        sheet(0);
        camera(add, 64, 48);
        click(add, R.id.iv_add_photo);
        assertEquals(Arrays.asList("预览", "删除"), sheetItems());
        // Deleting the photo brings the sheet back to the camera and picker entries, as the next
        // assertion shows.
        sheet(1);
        click(add, R.id.iv_add_photo);
        assertEquals(Arrays.asList("拍照", "从相册选择"), sheetItems());
        // The open sheet is dismissed so the save below is made without a dialog on screen.
        ShadowDialog.getLatestDialog().dismiss();

        fill(add, "大份", "20", "18.5");
        click(add, R.id.title_right);
        waitFor(add::isFinishing);
        assertTrue(server.specs(MOBILE).size() == 1);
        // The photo was deleted before saving, so the spec is stored with an empty spec_photo.
        assertEquals("", server.specs(MOBILE).get(0).get("spec_photo"));
    }

    @Test
    public void anEditedSpecIsUpdatedAndAServerRefusalIsShown() throws Exception {
        loggedIn();
        Items item = new Items();
        // The item uses the id that the server gave the spec, so the edit updates that record
        // instead of adding a new one.
        item.spec_id = server.addSpec(MOBILE, "7", "小份", "5", "9");
        item.spec_name = "小份";
        item.sale_sku = "5";
        item.price = "9";
        item.spec_photo = "";
        AddSpecificationActivity edit = start(AddSpecificationActivity.class,
                DeliveryTest.delivered(new Intent().putExtra("type", "edit").putExtra("item", item)));
        assertEquals("小份", text(edit, R.id.ed_product_name));
        assertEquals("5", text(edit, R.id.et_ku_num));
        assertEquals("9", text(edit, R.id.et_price));
        type(edit, R.id.et_price, "9.5");
        click(edit, R.id.title_right);
        waitFor(edit::isFinishing);
        assertTrue(toasted("修改成功"));
        assertEquals(Arrays.asList("spe_ok"), posted);
        assertEquals("9.5", server.specs(MOBILE).get(0).get("price"));

        // No spec on the server has id "404", so the server refuses the edit, its message is shown
        // as a toast, and the screen stays open.
        item.spec_id = "404";
        AddSpecificationActivity gone = start(AddSpecificationActivity.class,
                new Intent().putExtra("type", "edit").putExtra("item", item));
        click(gone, R.id.title_right);
        waitFor(() -> toasted("规格不存在"));
        assertFalse(gone.isFinishing());
    }
}
