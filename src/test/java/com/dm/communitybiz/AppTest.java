/*
 * Checks the app's declared screens from two sides. The launcher intent must resolve to the login
 * screen with its name field, password field and login button. Every activity the package declares
 * must also start after login, all with one shared intent. That intent carries the extras the
 * screens read, so a screen that looks for one of them finds a value.
 */
package com.dm.communitybiz;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.dm.communitybiz.activity.LoginActivity;
import com.dm.communitybiz.model.Global;
import com.dm.communitybiz.model.Items;
import com.dm.communitybiz.model.PeiTime;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app starts on its login form, and every declared screen opens. */
public class AppTest extends ShopTest {

    @Test
    public void launcherShowsTheLoginForm() {
        // The launch intent comes from the package manager of the Robolectric application, which
        // reads the app's manifest.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dm.communitybiz");
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = start(LoginActivity.class, launch);
        assertNotNull(login.findViewById(R.id.et_login_user_name));
        assertNotNull(login.findViewById(R.id.et_login_user_pwd));
        // Spaces are removed before comparing, so a label written with spaces between its
        // characters still matches.
        assertEquals("登录", text(login, R.id.bt_login).replace(" ", ""));
    }

    @Test
    public void everyDeclaredActivityOpens() throws Exception {
        loggedIn();
        // The static selected-photo list is filled beforehand for screens that read it while
        // starting.
        Global.selectedPhotos = new ArrayList<>(Arrays.asList("a.jpg"));
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.dm.communitybiz", PackageManager.GET_ACTIVITIES).activities;
        // Requiring more than 50 entries keeps the loop from passing when the query returns few or
        // no activities.
        assertTrue(activities.length > 50);
        for (ActivityInfo info : activities) {
            Intent intent = new Intent();
            // the extras that the screens' callers always hand on
            intent.putStringArrayListExtra("function", new ArrayList<>(Arrays.asList("0", "0", "0", "0", "0", "0", "0")));
            intent.putStringArrayListExtra("pics", new ArrayList<>(Arrays.asList("a.jpg")));
            intent.putExtra("pei_times", new ArrayList<PeiTime>());
            intent.putExtra("type", "shop");
            intent.putExtra("add", "1");
            Items item = new Items();
            item.score = "5";
            item.photo_list = new ArrayList<>();
            item.dateline = "1700000000";
            item.member = new com.dm.communitybiz.model.Member();
            intent.putExtra("item", item);
            // asSubclass throws if a declared entry is not an Activity. The class name serves as
            // the assertion message, so a failure names the screen that broke.
            Activity activity = start(Class.forName(info.name).asSubclass(Activity.class), intent);
            assertNotNull(info.name, activity.getWindow().getDecorView());
        }
    }
}
