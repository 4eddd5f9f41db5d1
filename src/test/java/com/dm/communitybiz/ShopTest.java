/*
 * Shared base for the Robolectric tests. Before each test, a new ShopServer is started and Api is
 * pointed at it with both tokens cleared, and the EventBus default instance and the SuperToast
 * queue are reset so that nothing carries over; the server is stopped after the test. The helpers
 * drive screens through Robolectric shadows: start, click, sheet, camera and pick idle the main
 * looper after acting, and waitFor keeps idling while server replies arrive from other threads.
 * next, camera and pick read the intents a screen started, and the sheet helpers act on the latest
 * dialog. The test instance subscribes to EventBus and records each RefreshEvent message in
 * posted.
 */
package com.dm.communitybiz;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import static org.junit.Assert.assertEquals;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dm.communitybiz.model.Api;
import com.dm.communitybiz.model.RefreshEvent;
import com.github.johnpersano.supertoasts.ManagerSuperToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Base of the tests: a fresh shop-server stand-in per test, the app pointed at it, and the helpers
 * that wait for its replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    protected static final String MOBILE = "13800138000";
    protected static final String PASSWD = "secret1";

    protected ShopServer server;
    /** The RefreshEvents posted during the test. */
    protected final List<String> posted = new ArrayList<>();

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        posted.add(event.getmMsg());
    }

    @Before
    public void startServer() throws Exception {
        // The Api fields are static and would otherwise keep the previous test's server address
        // and tokens, so each test resets them here.
        server = new ShopServer();
        server.start();
        Api.BASE_URL = server.url();
        Api.TOKEN = null;
        Api.UPLOAD_TOKEN = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * SuperToast's queue and EventBus's subscribers outlive a test (its removals are dropped with
     * the looper): forget earlier tests' toasts and screens.
     */
    @Before
    public void forgetEarlierTests() throws ReflectiveOperationException {
        // Setting defaultInstance to null makes the next getDefault build a new bus, which drops
        // subscribers left by earlier tests; this test then registers on the new bus.
        Field eventBus = EventBus.class.getDeclaredField("defaultInstance");
        eventBus.setAccessible(true);
        eventBus.set(null, null);
        EventBus.getDefault().register(this);
        // getInstance and mQueue are reached through reflection. Clearing the queue drops
        // SuperToasts that earlier tests left queued, so toasted cannot match them.
        Method getInstance = ManagerSuperToast.class.getDeclaredMethod("getInstance");
        getInstance.setAccessible(true);
        Field queue = ManagerSuperToast.class.getDeclaredField("mQueue");
        queue.setAccessible(true);
        ((Queue<?>) queue.get(getInstance.invoke(null))).clear();
    }

    /** Idles the main looper until the condition holds (the server's reply has been handled). */
    protected static void waitFor(BooleanSupplier condition) {
        // Polls for at most 10 seconds of wall time, idling the looper and then sleeping 10 ms, so
        // replies posted from other threads get run. The condition is checked after each idle, so
        // a condition that already holds returns after one pass.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** An account on the server, logged in as LoginActivity leaves it. */
    protected void loggedIn() throws Exception {
        server.addAccount(MOBILE, PASSWD, "张三", "小店");
        // Logs in by posting to the server's biz/account/login endpoint instead of through a
        // screen. The data field is a JSON string holding mobile and passwd, and the token is read
        // from data.token in the reply.
        okhttp3.FormBody body = new okhttp3.FormBody.Builder()
                .add("data", "{\"mobile\":\"" + MOBILE + "\",\"passwd\":\"" + PASSWD + "\"}").build();
        okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.url() + "biz/account/login").post(body).build()).execute();
        String token = new org.json.JSONObject(response.body().string()).getJSONObject("data").getString("token");
        // The same token goes into Api.TOKEN, Api.UPLOAD_TOKEN and Hawk, so a test can spoil one
        // of them on its own.
        Api.TOKEN = token;
        Api.UPLOAD_TOKEN = token;
        Hawk.put("token", token);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start and resume. The idle afterwards runs
        // whatever those steps posted to the looper.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails with "view shown" when the id is not in the layout, instead of throwing a
        // NullPointerException.
        assertTrue("view shown", view != null);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen the activity started last, or null. */
    protected static Intent next(Activity activity) {
        // Robolectric consumes the returned intent, so a second call returns a different intent or
        // null.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Whether a SuperToast (shown or queued) or a Toast with this text has been shown. */
    protected static boolean toasted(String text) {
        // Platform Toasts are checked through ShadowToast first. SuperToasts are then matched by
        // contentEquals, because getText returns a CharSequence.
        if (ShadowToast.showedToast(text)) {
            return true;
        }
        try {
            Method getInstance = ManagerSuperToast.class.getDeclaredMethod("getInstance");
            getInstance.setAccessible(true);
            Field queue = ManagerSuperToast.class.getDeclaredField("mQueue");
            queue.setAccessible(true);
            for (Object toast : (Queue<?>) queue.get(getInstance.invoke(null))) {
                if (text.contentEquals(((SuperToast) toast).getText())) {
                    return true;
                }
            }
            return false;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The action sheet (ActionSheetDialog) shown last. */
    protected static ListView sheetList() {
        // Reads the item list from whichever dialog Robolectric saw last, so it must be called
        // while the sheet of interest is still the latest dialog.
        return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_items);
    }

    protected static ArrayList<String> sheetItems() {
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < sheetList().getCount(); i++) {
            items.add(String.valueOf(sheetList().getItemAtPosition(i)));
        }
        return items;
    }

    protected static void sheet(int position) {
        // The click is made with a null view, and the position is also passed as the item id.
        sheetList().performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }

    /** A real PNG in the app's files dir. */
    protected static String picture(String name, int w, int h) throws Exception {
        // The file goes in the app's files dir so the app can read it. An existing file with the
        // same name is overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        writePicture(new FileOutputStream(file), w, h);
        return file.getAbsolutePath();
    }

    private static void writePicture(OutputStream out, int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A solid-colour bitmap of exactly w by h; the PNG quality value has no effect because PNG
        // is lossless.
        bitmap.eraseColor(0xFF3366CC);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** The camera shoots into the file the screen asked for. */
    protected static void camera(Activity a, int w, int h) throws Exception {
        // Takes the capture intent the screen started for a result, writes the PNG to the path of
        // its EXTRA_OUTPUT Uri, and then returns RESULT_OK with no data.
        Intent intent = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.getAction());
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(new FileOutputStream(output.getPath()), w, h);
        Shadows.shadowOf(a).receiveResult(intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
    }

    /** The picker stand-in returns these paths. */
    protected static void pick(Activity a, String... paths) {
        Intent intent = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), intent.getComponent().getClassName());
        // The chosen paths go back in the select_result string list, which is the only data the
        // result carries.
        Shadows.shadowOf(a).receiveResult(intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(paths))));
        ShadowLooper.idleMainLooper();
    }
}
