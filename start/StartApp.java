/*
 * Sets Api.BASE_URL to the local server's address before the activity is built, so any request the
 * app sends while starting goes to that server. The launcher class comes from the package's launch
 * intent, setup() takes it through creation to a resumed, visible state, and the main looper is
 * idled once so work already posted runs before the screen is read. Texts are gathered by a
 * depth-first walk of the decor view. The same view is then laid out at a fixed 1080 by 1920 and
 * drawn into an ARGB bitmap that is saved as a PNG.
 */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dm.communitybiz.model.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import shopserver.ShopServer;

/**
 * The start: runs the shop-server stand-in, launches the launcher activity under Robolectric as a
 * phone's launcher would, prints the texts on its screen and writes a picture of it to
 * target/screen.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShopServer server = new ShopServer();
        server.start();
        Api.BASE_URL = server.url();
        System.out.println("shop server stand-in at " + server.url());

        Context context = RuntimeEnvironment.getApplication();
        // The manifest must declare a MAIN/LAUNCHER activity for this intent to exist; its
        // component gives the class name to build.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs only what is already queued on the main looper. Replies that okhttp delivers later
        // on its own threads are not waited for, so their callbacks may not have run before the
        // texts are printed.
        ShadowLooper.idleMainLooper();

        System.out.println("screen: " + launcher.getName() + " \"" + activity.getTitle() + "\"");
        View root = activity.getWindow().getDecorView();
        printTexts(root);

        // Measured and laid out at exactly 1080x1920 so the drawing fills the bitmap created below
        // at the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, because FileOutputStream does not create missing
        // folders and throws FileNotFoundException instead.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/screen.png");
        server.stop();
    }

    private static void printTexts(View view) {
        // A view that is INVISIBLE or GONE ends the walk for its whole subtree, so texts inside
        // hidden containers are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text comes first, and an empty field falls back to its hint in brackets: an empty
            // box with the hint Password prints "[Password]". With neither text nor hint, shown is
            // empty and nothing is printed.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (!shown.isEmpty()) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
