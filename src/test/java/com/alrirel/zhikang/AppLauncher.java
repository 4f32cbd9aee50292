/*
 * Keeps a stack of ActivityControllers. launch stops the top controller and sets up the next one.
 * The main loop alternates a short real sleep with advancing the main looper, then launches
 * whatever the app started and tears down whatever finished. show turns the decor view into a line
 * of text and an image, and its counter only grows, so file names keep the order in which screens
 * appeared.
 */
package com.alrirel.zhikang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrirel.zhikang.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way Android does, in Robolectric: the manifest's LAUNCHER activity first,
 * then each activity that the app starts. For each screen it prints the class and the texts it
 * shows and writes a PNG under target/screens/. It runs the main looper for -Dlauncher.seconds
 * (default 10) and scripts no user steps. The stand-in server is started first, with the data file
 * -Dserver.data (default stubs/server/data.json). Run by README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AppLauncher {

    /**
     * The last element is the screen in front; launch and the loop both keep that order.
     */
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    private int screens;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The port comes from the app's own server URL, so the app's requests reach StubServer.
        StubServer.start(Uri.parse(app.getString(R.string.server_url)).getPort(),
                System.getProperty("server.data", "stubs/server/data.json"));
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // Every permission the manifest requests is granted up front, so no request dialog stops a
        // screen.
        shadowOf(app).grantPermissions(permissions);

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // The first LAUNCHER match is used. It is set as an explicit class so that launch can load
        // it by name.
        main.setClassName(app, launchers.get(0).activityInfo.name);
        launch(main);

        // Ten steps per second. Each step advances the looper 100 ms, so the default 10 gives 100
        // steps: 10 s of looper time but only about 2 s of real sleep.
        long steps = Long.getLong("launcher.seconds", 10) * 10;
        for (long i = 0; i < steps; i++) {
            // The real sleep gives server and background threads time to answer before the looper
            // runs their callbacks.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            // Drains every start recorded in this step, so a chain of screens opens in one pass.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                launch(next);
            }
            // Iterates over a copy because finished controllers are removed from running inside
            // the loop.
            for (ActivityController<? extends Activity> controller : new ArrayList<>(running)) {
                if (controller.get().isFinishing()) {
                    controller.pause().stop().destroy();
                    running.remove(controller);
                }
            }
        }
        if (!running.isEmpty()) {
            // The front screen is captured once more at the end, showing its state after the whole
            // wait.
            show(running.get(running.size() - 1).get());
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        // Needs an explicit component; the class is loaded by name and cast without a check.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!running.isEmpty()) {
            // The covered screen is paused and stopped first, as when one activity opens over
            // another.
            running.get(running.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        running.add(controller);
        // Lets the new screen's first posted work run before it is captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        show(controller.get());
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== screen " + activity.getClass().getName() + ":" + texts);

        // The decor view must already have a size; the qualifiers on the class give a 360 × 640 dp
        // screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The counter is incremented first, so the first file is 01-<SimpleName>.png.
        File png = new File(dir, String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + png.getPath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not visible skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty EditText reports its hint instead; any other empty text is left out.
            CharSequence text = textView.getText().length() == 0 && view instanceof EditText ? textView.getHint() : textView.getText();
            if (text != null && text.length() > 0) {
                texts.append(" [").append(text).append(']');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
