package com.quavidor.twopiconwword;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its user does under Robolectric: the launcher activity named in the manifest,
 * Allow on the permission request, and the splash left to run on into the next screen.
 */
public final class AppRun {

    private AppRun() {
    }

    /** Opens the launcher activity and returns the screen the splash hands on to, set up. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        Class<? extends Activity> start = Class.forName(name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(start, launcher).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (request != null) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
        Intent next = null;
        for (int i = 0; i < 100 && (next == null || next.getComponent() == null); i++) {
            idle(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next == null || next.getComponent() == null) {
            throw new AssertionError("the splash opened no screen");
        }
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Lets the main looper run for the given time, and background threads for a moment. */
    public static void idle(long millis) throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
