/*
 * Drives the album screens end to end against the test server. The manager screen opens the
 * environment album and the product album as the same activity, told apart by a type extra. Photos
 * are added through a bottom sheet, from a picked file or from the camera, and edit mode checks
 * cells and deletes them. Each grid ends with an add cell, so the number of photos is the grid
 * count minus one, and both helpers at the end rely on that layout.
 */
package com.dm.communitybiz;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import com.dm.communitybiz.activity.AlbumManagerActivity;
import com.dm.communitybiz.activity.EviAlbumActivity;
import com.dm.communitybiz.model.Api;
import com.dm.communitybiz.model.Items;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dm.communitybiz.ShopSettingsTest.camera;
import static com.dm.communitybiz.ShopSettingsTest.compressedJpegWidth;
import static com.dm.communitybiz.ShopSettingsTest.picture;
import static com.dm.communitybiz.ShopSettingsTest.pick;
import static com.dm.communitybiz.ShopSettingsTest.sheet;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The two albums, upload from camera or picker, edit mode and delete. */
public class AlbumTest extends ShopTest {

    /**
     * The add cell's position moves with the photo count. With no photos it is cell 0, and after
     * the first upload it is cell 1, which is why the second upload taps position 1.
     */
    @Test
    public void albumsListUploadAndDeleteTheirOwnPhotos() throws Exception {
        loggedIn();
        AlbumManagerActivity manager = start(AlbumManagerActivity.class);
        assertEquals("相册管理", text(manager, R.id.title_name));
        click(manager, R.id.ll_evi_album);
        EviAlbumActivity album = start(EviAlbumActivity.class, next(manager));
        assertEquals("1", album.getIntent().getStringExtra("type"));
        assertEquals("环境相册", text(album, R.id.title_name));
        GridView grid = album.findViewById(R.id.grid_view);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(1, grid.getCount()); // the add cell

        tap(grid, 0);
        // Index 1 of the sheet leads to the picker and index 0 to the camera, matching the pick
        // and camera calls that follow each choice.
        sheet(1);
        String room = picture("room.png", 1600, 1200);
        // The bytes are read before the upload so that, further down, the test can show the file
        // on disk was not rewritten by the compression step.
        byte[] picked = Files.readAllBytes(Paths.get(room));
        pick(album, room);
        waitFor(() -> grid.getCount() == 2);
        assertTrue(toasted("上传图片成功"));
        // The picked picture is 1600 pixels wide and the uploaded photo comes back 800 wide, so
        // the upload is scaled down.
        assertEquals(800, compressedJpegWidth(((Items) grid.getItemAtPosition(0)).photo));
        assertArrayEquals(picked, Files.readAllBytes(Paths.get(room))); // the picked photo stays as it was
        tap(grid, 1);
        sheet(0);
        camera(album, 200, 100);
        waitFor(() -> grid.getCount() == 3);

        // Entering edit mode hides the edit button and shows the select-all label in its place.
        click(album, R.id.title_right);
        assertEquals(View.GONE, album.findViewById(R.id.title_right).getVisibility());
        assertEquals("全选", text(album, R.id.tv_second_right));
        // Idling the looper lets the grid rebind its cells, so the checkbox visibility read next
        // reflects edit mode.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, ((CheckBox) grid.getChildAt(0).findViewById(R.id.cb_check)).getVisibility());
        // The grid holds two photos and the add cell. Tapping cell 0 checks the first photo, so
        // the photo at index 1 is the only one that should remain.
        String kept = ids(grid).get(1);
        tap(grid, 0);
        click(album, R.id.tv_bottom);
        waitFor(() -> grid.getCount() == 2);
        assertTrue(toasted("删除成功"));
        assertEquals(Arrays.asList(kept), ids(grid));
        // After a successful delete, edit mode ends and the edit button shows again.
        assertEquals(View.VISIBLE, album.findViewById(R.id.title_right).getVisibility());

        // The manager activity is still running. The product album opens with only the add cell,
        // so the two albums keep separate photo lists.
        click(manager, R.id.ll_product_album);
        EviAlbumActivity products = start(EviAlbumActivity.class, next(manager));
        assertEquals("商品相册", text(products, R.id.title_name));
        GridView productGrid = products.findViewById(R.id.grid_view);
        waitFor(() -> productGrid.getAdapter() != null);
        assertEquals(1, productGrid.getCount());
    }

    /** Select all / none, delete refused with nothing checked, and only the checked photos go. */
    @Test
    public void editModeSelectsAllOrNoneAndDeletesOnlyTheCheckedPhotos() throws Exception {
        loggedIn();
        // Started directly with type 2, without going through the manager screen.
        EviAlbumActivity album = start(EviAlbumActivity.class, new android.content.Intent().putExtra("type", "2"));
        GridView grid = album.findViewById(R.id.grid_view);
        // Each pass taps the add cell, which is the last position, and waits for the grid to grow
        // by one.
        for (int n = 1; n <= 3; n++) {
            waitFor(() -> grid.getAdapter() != null);
            tap(grid, grid.getCount() - 1);
            sheet(1);
            pick(album, picture("p" + n + ".png", 40, 30));
            // The lambda cannot capture the loop variable n, so the expected count is copied into
            // an effectively final local.
            int count = n + 1;
            waitFor(() -> grid.getCount() == count);
        }
        List<String> ids = ids(grid);
        click(album, R.id.title_right);
        // Delete is pressed with nothing checked. It only toasts, and the ids are compared
        // unchanged further down.
        click(album, R.id.tv_bottom);
        assertTrue(toasted("没有选中需要删除的照片"));
        // Select all checks 3 items: the photo cells only, not the add cell. The label then flips
        // to "deselect all".
        click(album, R.id.tv_second_right);
        assertEquals("取消全选", text(album, R.id.tv_second_right));
        assertEquals(3, grid.getCheckedItemCount());
        click(album, R.id.tv_second_right);
        assertEquals("全选", text(album, R.id.tv_second_right));
        assertEquals(0, grid.getCheckedItemCount());
        // Checking cells 2 and 0 leaves the middle photo, ids.get(1), as the one to keep.
        tap(grid, 2);
        tap(grid, 0);
        // no reply body (an HTTP error): the generic error, and nothing goes
        Api.BASE_URL = server.url() + "gone/";
        click(album, R.id.tv_bottom);
        waitFor(() -> toasted("出现异常"));
        assertEquals(ids, ids(grid));
        // The checks made before the failed request are still in place, so pressing delete again
        // removes two of the three photos. That leaves two cells: one photo and the add cell.
        Api.BASE_URL = server.url();
        click(album, R.id.tv_bottom);
        waitFor(() -> grid.getCount() == 2);
        assertEquals(Arrays.asList(ids.get(1)), ids(grid));
    }

    /**
     * Passes the child at the same index as the adapter position; the two match only while the
     * first cell is on screen. Idling the looper runs the work the click posted before the next
     * assertion.
     */
    private static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Collects the photo_id of every cell except the last one, the add cell. An album with no
     * photos yields an empty list.
     */
    private static List<String> ids(GridView grid) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < grid.getCount() - 1; i++) {
            ids.add(((Items) grid.getItemAtPosition(i)).photo_id);
        }
        return ids;
    }
}
