/*
 * Starts the app the way a launcher would. It takes the component name from the package's launch
 * Intent, loads that class by reflection and builds it with Robolectric. It then takes the Intent
 * that screen started off the application's queue and uses it to build MainActivity. Native
 * graphics mode lets the decor view draw real pixels.
 */
package com.torvora.khapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import com.torvora.app.sjkh.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its host would: the manifest's launcher activity, then the screen it opens.
 * Prints the URL MainActivity's WebView loaded and the status bar colour, and saves a screenshot
 * to target/screenshot.png. Run: mvn -q test -Pstart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        // The launcher is known only by its class name, so it is loaded by reflection; asSubclass
        // throws ClassCastException if the class isn't an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).setup();

        // The launcher is expected to have started a screen; when it started none, this returns
        // null.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        WebView webView = main.getWebView();
        System.out.println("Started " + started.getComponent().getClassName());
        System.out.println("WebView loaded: " + shadowOf(webView).getLastLoadedUrl());
        // %08x prints all four ARGB bytes, alpha first and padded with zeros, so 0xff3366cc prints
        // as ff3366cc.
        System.out.println(String.format("Status bar colour: #%08x", main.getWindow().getStatusBarColor()));

        View root = main.getWindow().getDecorView();
        // The decor view has a size only because setup ran layout; createBitmap throws on a zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
