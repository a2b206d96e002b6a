/*
 * Robolectric tests that start each of the app's entry screens and check the screen it opens next:
 * the launcher, the demo broker list, the typed-address screen, the scheme link, the splash screen
 * and the guide pages. One test also checks what the app sets up at startup: the video service,
 * crash reports and the toast shown when the app goes to the background. Each test reads the
 * Intent a screen started through nextStarted, which takes entries from the application's queue of
 * started activities. Each call uses up one entry, so a second call after a single start returns
 * null.
 */
package com.torvora.khapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.obrito.lib.core.file.DataType;
import com.obrito.lib.core.file.FileManager;
import com.obrito.lib.core.sdk.CRHServiceCore;
import com.obrito.module.anychat.CRHAnyChatService;
import com.torvora.app.sjkh.MainActivity;
import com.torvora.khapp.app.R;
import com.torvora.khapp.cnht.GuideActivity;
import com.torvora.khapp.cnht.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DemoAppTest {
    /**
     * The application Robolectric builds for the test; its shadow records each activity started
     * through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the oldest Intent the application was asked to start off the queue, or returns null
     * when nothing is waiting.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void appStartsTheModulesReportsCrashesAndSaysWhenItGoesToTheBackground() throws Exception {
        // Startup is expected to have put the video service into the core's singleton before the
        // test body runs.
        assertTrue(CRHServiceCore.getInstance().getCRHDVideoService() instanceof CRHAnyChatService);

        // Calls the installed default handler directly, as a crash in a worker thread would, so
        // the report is written while the test thread keeps running.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("worker"), new IllegalStateException("boom in worker"));
        // Reads the first file in the crash folder of the app's private data and expects the
        // thrown message in its text.
        File[] reports = new File(FileManager.getDir(DataType.Private, "crash")).listFiles();
        assertTrue(reports.length > 0);
        assertTrue(new String(Files.readAllBytes(reports[0].toPath()), "UTF-8").contains("boom in worker"));

        // Taking the demo screen through pause and stop is what sends the app to the background;
        // the toast checked next is the latest one shown.
        Robolectric.buildActivity(DemoActivity.class).setup().pause().stop();
        assertEquals("手机开户已经进入后台!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void launcherOpensThePageWithTheChannelThemeColourAndCloseTip() {
        // setup runs create, start and resume, so the launcher has already started the page and
        // called finish by the time get returns.
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent page = nextStarted();
        assertEquals(MainActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("khapp_demo", page.getStringExtra("channel"));
        // The colour is compared as the packed ARGB int from resources; the default 0 would show
        // that the extra is missing.
        assertEquals(app.getResources().getColor(R.color.theme_color), page.getIntExtra("statusBarColorInt", 0));
        assertTrue(page.getBooleanExtra("isShowCloseTip", false));
        // A bitwise test for the new-task flag, so any other flags set on the Intent don't matter.
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The launcher is expected to leave the video service's camera-switch flag off.
        assertFalse(CRHAnyChatService.IS_NEED_SWITCH_CAMERA);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void launcherWithoutAChannelGivesNoChannelParameter() throws Exception {
        // Removes the channel entry from the package's meta-data before the launcher reads it,
        // which gives the no-channel case.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.remove("CRH_CHANNEL");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent page = nextStarted();
        assertFalse(page.hasExtra("channel"));
        // Building the page from that Intent also checks the URL it loads; getQueryParameter
        // returns null only when no channel parameter is present.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, page).setup().get();
        assertNull(Uri.parse(shadowOf(main.getWebView()).getLastLoadedUrl()).getQueryParameter("channel"));
    }

    @Test
    public void brokerListOpensThePickedBroker() {
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        demo.findViewById(R.id.btn_open).performClick();
        // With no broker picked, the open button only shows a toast and starts nothing.
        assertEquals("请选择券商", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        ((EditText) demo.findViewById(R.id.et_username)).setText("u1");
        ((EditText) demo.findViewById(R.id.et_password)).setText("pw");
        ((EditText) demo.findViewById(R.id.et_channel)).setText("c1");
        ((EditText) demo.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) demo.findViewById(R.id.et_app_id)).setText("a1");
        ListView list = demo.findViewById(R.id.listview);
        // ListView rows exist only after layout; populateItems creates them so that getChildAt can
        // reach the row views.
        shadowOf(list).populateItems();
        // Clicks position 1, the second row, whose broker has the broker02 host.
        list.performItemClick(list.getChildAt(1), 1, 1);
        demo.findViewById(R.id.btn_open).performClick();
        Intent page = nextStarted();
        assertEquals(MainActivity.class.getName(), page.getComponent().getClassName());
        // The cookie name is the host of the index URL, and the upload URL sits on the same host.
        assertEquals("http://broker02.example/index", page.getStringExtra("indexUrl"));
        assertEquals("broker02.example", page.getStringExtra("cookiename"));
        assertEquals("/", page.getStringExtra("cookiePath"));
        assertEquals("http://broker02.example/upload", page.getStringExtra("uploadPicUrl"));
        assertEquals("u1", page.getStringExtra("username"));
        assertEquals("pw", page.getStringExtra("password"));
        assertEquals("c1", page.getStringExtra("channel"));
        assertEquals("13800000000", page.getStringExtra("mobileNo"));
        assertEquals("a1", page.getStringExtra("appId"));

        // Creates the rows again and picks the fourth row by its checkbox instead of a row click;
        // this newer pick replaces the earlier one.
        shadowOf(list).populateItems();
        list.getChildAt(3).findViewById(R.id.cb_check).performClick();
        demo.findViewById(R.id.btn_open).performClick();
        assertEquals("http://broker04.example/index", nextStarted().getStringExtra("indexUrl"));
    }

    @Test
    public void typedAddressOpensThePageWithItsUploadUrl() {
        InputDemoAty input = Robolectric.buildActivity(InputDemoAty.class).setup().get();
        EditText text = input.findViewById(R.id.et_input);
        input.findViewById(R.id.btn_open).performClick();
        assertNull("an empty field does nothing", nextStarted());

        // Text that doesn't parse as an address gives an error toast and starts nothing.
        text.setText("not a url");
        input.findViewById(R.id.btn_open).performClick();
        assertEquals("输入地址错误", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // The upload URL replaces the last path segment with upload and keeps the query, so
        // IndexNew?from=app gives upload?from=app. The cookie name is the host, kh.example.com.
        text.setText("https://kh.example.com/h5/IndexNew?from=app");
        input.findViewById(R.id.btn_open).performClick();
        Intent page = nextStarted();
        assertEquals("https://kh.example.com/h5/IndexNew?from=app", page.getStringExtra("indexUrl"));
        assertEquals("kh.example.com", page.getStringExtra("cookiename"));
        assertEquals("/", page.getStringExtra("cookiePath"));
        assertEquals("https://kh.example.com/h5/upload?from=app", page.getStringExtra("uploadPicUrl"));

        // With no query, start.html becomes upload with nothing added after it.
        text.setText("https://kh.example.com/h5/start.html");
        input.findViewById(R.id.btn_open).performClick();
        assertEquals("https://kh.example.com/h5/upload", nextStarted().getStringExtra("uploadPicUrl"));
    }

    @Test
    public void schemeLinkOpensThePageWithItsParameters() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("torvorakh://open?type=2&channel=c9&mobileNo=13800000000&username=u1"));
        // The manifest must send this scheme link to SchemeActivity; resolveActivity checks that
        // before the screen is built by hand.
        assertEquals(SchemeActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Activity scheme = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();
        Intent page = nextStarted();
        assertEquals(MainActivity.class.getName(), page.getComponent().getClassName());
        // type arrives as text in the link but must be put as an int extra; -1 would mean the
        // extra is missing.
        assertEquals(2, page.getIntExtra("type", -1));
        assertEquals("c9", page.getStringExtra("channel"));
        assertEquals("13800000000", page.getStringExtra("mobileNo"));
        assertEquals("u1", page.getStringExtra("username"));
        assertTrue(scheme.isFinishing());

        // A link without type must leave the extra out rather than put in a default.
        Robolectric.buildActivity(SchemeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("torvorakh://open?channel=c9"))).setup();
        assertFalse("no type when it is absent", nextStarted().hasExtra("type"));
    }

    @Test
    public void splashShowsTheGuideOnFirstLaunchAndThePageAfterThat() {
        // The splash waits on the main looper. Idling 1900 ms starts nothing, and 200 ms more
        // passes the delay, so the delay falls after 1900 ms and no later than 2100 ms.
        Activity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // A second splash, after the first launch has shown the guide, goes straight to the page
        // once 2 seconds pass.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void guidePagesEndWithTheButtonThatOpensThePage() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        // Runs pending main-looper work so that the pager attaches the fragment for page 3.
        shadowOf(Looper.getMainLooper()).idle();
        // The tag FragmentPagerAdapter gives each page fragment is made of android:switcher, the
        // pager's view id and the page index.
        Fragment last = guide.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":3");
        last.getView().findViewById(R.id.btn_open).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
