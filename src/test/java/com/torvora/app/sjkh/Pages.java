/*
 * Opens MainActivity under Robolectric and plays the page side of the prompt-based JavaScript
 * bridge. call sends a prompt message to the WebView's chrome client. call, answerPermission and
 * lastJs idle the main looper so posted work has run before a result is read. answerPermission
 * must follow a call that started a permission screen, since it takes that intent from the
 * activity's started activities.
 */
package com.torvora.app.sjkh;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * Opens the SDK's page and calls it as the page's JavaScript would.
 */
public class Pages {

    /**
     * setup runs create, start, postCreate, resume and visible, so the page has loaded its URL by
     * the time the controller is returned.
     */
    public static ActivityController<MainActivity> open(android.os.Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtras(extras);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * prompt('{"method":…,"args":[…]}') from the page; gives the bridge's answer.
     */
    public static String call(WebView webView, String method, String... args) throws Exception {
        // For call(w, "saveTo", "step", "3") the message is
        // {"method":"saveTo","args":["step","3"]}.
        String message = new JSONObject().put("method", method).put("args", new JSONArray(Arrays.asList(args))).toString();
        // The receiver does nothing; the answer is read from getStringResult after the call
        // returns.
        JsPromptResult result = new JsPromptResult(r -> { });
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, "", message, "", result);
        idle();
        return result.getStringResult();
    }

    /**
     * The user's answer to the permission request the last screen asked for.
     */
    public static void answerPermission(android.app.Activity from, boolean grant) {
        // The permission screen's intent lists the requested permissions in its permissions extra.
        Intent request = shadowOf(from).getNextStartedActivity();
        String[] permissions = request.getStringArrayExtra("permissions");
        int[] results = new int[permissions.length];
        Arrays.fill(results, grant ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        android.app.Activity asking = Robolectric.buildActivity(com.obrito.lib.core.permission.PermissionActivity.class, request).setup().get();
        // Consumes the next started activity, so a test's following getNextStartedActivity sees
        // what the page itself starts.
        shadowOf(from).getNextStartedActivity(); // the system's permission dialog
        // Every permission gets the same result, grant or denial, under request code 0.
        asking.onRequestPermissionsResult(0, permissions, results);
        idle();
    }

    public static String lastJs(WebView webView) {
        // Idles first, so JavaScript evaluated by posted work is recorded before the last one is
        // read.
        idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
