/*
 * Robolectric tests of the core library. They cover URL parameters, the server entries read from
 * servers.xml, path lookups in XML, config parsing into models, the string converter, Base64 image
 * helpers, the activity and kernel registries, and private folders. Several tests change shared
 * singletons (URLParamManager, XmlManager, ActivityCollector, KernelManager), so each one removes,
 * resets or unregisters what it added. The bundled servers.xml holds three servers in order,
 * identified as kh, zt and malls, and several tests depend on that order.
 */
package com.obrito.lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.obrito.lib.core.constant.ContentType;
import com.obrito.lib.core.file.DataType;
import com.obrito.lib.core.file.FileManager;
import com.obrito.lib.core.http.converter.StringConverter;
import com.obrito.lib.core.info.url.BaseUrlParam;
import com.obrito.lib.core.info.url.URLParamManager;
import com.obrito.lib.core.info.xml.UrlContent;
import com.obrito.lib.core.info.xml.XmlContent;
import com.obrito.lib.core.info.xml.XmlManager;
import com.obrito.lib.core.info.xml.XmlModel;
import com.obrito.lib.core.sdk.CRHParams;
import com.obrito.lib.core.xml.XmlDocument;
import com.obrito.lib.core.xml.finger.ConditionProvider;
import com.obrito.lib.core.xml.finger.XmlFinger;
import com.obrito.module.livedetect.util.ImageUtil;
import com.torvora.app.sjkh.KernelHelper;
import com.torvora.app.sjkh.core.ActivityCollector;
import com.torvora.app.sjkh.core.KernelManager;
import com.torvora.app.sjkh.xml.config.ConfigXmlHandle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CoreLibraryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a manager for the content type and the caller's params and applies it to a URL that
     * already has a query and a fragment, so tests can check that both survive.
     */
    private static Uri withParam(ContentType type, CRHParams params) {
        return Uri.parse(URLParamManager.createManager(RuntimeEnvironment.getApplication(), type, params).withParam("http://h.example/p?x=1#top"));
    }

    @Test
    public void urlParamsComeFromTheGlobalsTheFactoryOfTheTypeAndTheCallersParams() {
        // These globals sit in the shared singleton, so the finally block removes them; otherwise
        // later tests would see g and channel in every URL.
        URLParamManager.getInstance().put("g", "1");
        URLParamManager.getInstance().put("channel", "global");
        try {
            CRHParams params = CRHParams.create().setChannel("c").setExt("e");
            params.getUrlParams().put("k", "v w");
            Uri account = withParam(ContentType.REGISTER_ACCOUNT, params);
            // Clearing query and fragment shows that the scheme, host and path come through
            // unchanged.
            assertEquals("http://h.example/p", account.buildUpon().clearQuery().fragment(null).toString());
            assertEquals("top", account.getFragment());
            // The URL's own x=1 stays alongside the added parameters.
            assertEquals("1", account.getQueryParameter("x"));
            assertEquals("1", account.getQueryParameter("g"));
            assertEquals("the factory's channel replaces the global one", "c", account.getQueryParameter("channel"));
            assertEquals("e", account.getQueryParameter("ext"));
            // The space in "v w" is encoded when added, and getQueryParameter decodes it back.
            assertEquals("v w", account.getQueryParameter("k"));

            // A null type and each other type also carry the caller's channel and ext, so the
            // caller's values win whatever the type.
            for (ContentType type : new ContentType[]{null, ContentType.DEFAULT, ContentType.MALL, ContentType.ONLINE_BUSINESS}) {
                Uri typed = withParam(type, params);
                assertEquals("c", typed.getQueryParameter("channel"));
                assertEquals("e", typed.getQueryParameter("ext"));
            }
        } finally {
            URLParamManager.getInstance().remove("g");
            URLParamManager.getInstance().remove("channel");
        }
    }

    @Test
    public void managerChangesApplyToTheNextUrlAndUserAgentsJoin() {
        URLParamManager manager = URLParamManager.createManager();
        // With nothing set, the URL comes back exactly as given, with no dangling "?".
        assertEquals("http://h.example/p", manager.withParam("http://h.example/p"));
        manager.put("a", "1");
        manager.put(Collections.singletonMap("b", "2"));
        manager.remove("a");
        // put of one key, put of a map and remove all apply to the next withParam; a was removed,
        // so only b=2 is appended.
        assertEquals("http://h.example/p?b=2", manager.withParam("http://h.example/p"));

        // This param has no key or value, so it adds only a user-agent part and no query
        // parameter.
        BaseUrlParam first = new BaseUrlParam() {
            public String withUseAgent() {
                return "A";
            }
        };
        manager.registerURLParam(first);
        manager.registerURLParam(new BaseUrlParam("c", "3") {
            public String withUseAgent() {
                return "B";
            }
        });
        // Each registered param's user agent is followed by a space, in registration order: A then
        // B gives "A B ".
        assertEquals("A B ", manager.withUseAgent());
        manager.unRegisterURLParam(first);
        assertEquals("B ", manager.withUseAgent());
        // Only the second param carries a key, so c=3 follows the b=2 set earlier.
        assertEquals("http://h.example/p?b=2&c=3", manager.withParam("http://h.example/p"));
        // A null param is rejected with an exception rather than stored.
        assertThrows(RuntimeException.class, () -> manager.registerURLParam((BaseUrlParam) null));
    }

    @Test
    public void serverEntriesGiveTheirValuesAndFallbacks() {
        // The argument picks a servers.xml entry: "0" gives the kh entry, "1" zt and "2" mall,
        // while "9" matches none and throws.
        XmlContent kh = new XmlContent("0");
        assertEquals("https://kh.broker.example/m/open/index.html", kh.getBaseUrl());
        assertEquals("kh.broker.example", kh.getDomain());
        // kh's upload URL stays under its page folder, unlike the bare URL below, whose upload
        // goes to the host root.
        assertEquals("https://kh.broker.example/m/open/upload", kh.getUploadUrl());
        assertEquals("您的开户申请尚未完成，确定退出吗?", kh.getMessage());
        assertEquals(ContentType.REGISTER_ACCOUNT, kh.getFrom());
        assertTrue(kh.isFrom("kh"));
        // The kh entry's model reports 8906 as its video server port.
        assertEquals(8906, kh.getXmlModel().getCrh_video_server_port());

        XmlContent zt = new XmlContent("1");
        assertEquals("zt.broker.example", zt.getDomain());
        assertEquals("https://zt.broker.example/upload", zt.getUploadUrl());
        assertEquals(ContentType.ONLINE_BUSINESS, zt.getFrom());
        assertEquals(ContentType.MALL, new XmlContent("2").getFrom());
        assertThrows(RuntimeException.class, () -> new XmlContent("9"));

        // For a bare URL, the base is the URL as given, the domain drops the port, the upload URL
        // keeps scheme, host and port and adds /upload, and the message is empty.
        UrlContent bare = new UrlContent("http://b.example:8080/h5/index?x=1");
        assertEquals("http://b.example:8080/h5/index?x=1", bare.getBaseUrl());
        assertEquals("b.example", bare.getDomain());
        assertEquals("http://b.example:8080/upload", bare.getUploadUrl());
        assertEquals("", bare.getMessage());
    }

    @Test
    public void serversXmlIsReadOnceUntilTheFileChanges() {
        XmlManager manager = XmlManager.getInstance();
        // Caches the parsed servers.xml; the same instance comes back until the file name really
        // changes.
        XmlDocument first = manager.getServerXml();
        manager.changeXml("servers.xml");
        // Re-selecting the current file, or passing an empty name, keeps the cached document, so
        // no re-parse happens.
        manager.changeXml("");
        assertSame(first, manager.getServerXml());
        manager.changeXml("missing.xml");
        // A file that does not exist gives null, not an exception.
        assertNull(manager.getServerXml());
        manager.changeXml("servers.xml");
        // Switching back parses again, so the result is a new instance.
        assertNotSame(first, manager.getServerXml());
    }

    @Test
    public void fingersWalkTheTreeByNameIndexAndCondition() {
        XmlDocument document = XmlManager.getInstance().getServerXml();
        // The server index is zero-based: 1 is the second server, zt.
        assertEquals("zt", new XmlFinger.Builder().getNodeFirst("servers").getNode("server", 1).getNodeFirst("identifier").build().findValue(document));
        // An index past the three servers gives null instead of throwing.
        assertNull(new XmlFinger.Builder().getNodeFirst("servers").getNode("server", 5).build().findValue(document));
        assertNull("no server of type 9, so no identifier", new XmlFinger.Builder().getNodeFirst("servers")
                .addCondition(new ConditionProvider.Builder().getNode("crh_app_type", "9").build()).getNodeFirst("identifier").build().findNode(document));
        // With no path steps, the finder matches nothing, not even the root.
        assertNull("the document itself is no node", new XmlFinger.Builder().build().findNode(document));

        // The condition selects the server whose identifier child equals malls, and findNodeToBean
        // maps that node's children onto XmlModel fields.
        XmlModel mall = new XmlFinger.Builder().getNodeFirst("servers")
                .addCondition(new ConditionProvider.Builder().getNode("identifier", "malls").build()).build()
                .findNodeToBean(document, XmlModel.class);
        assertEquals(2, mall.getCrh_app_type());
        // An empty condition matches any server, so the first one, kh, supplies the identifier.
        assertEquals("kh", new XmlFinger.Builder().getNodeFirst("servers").addCondition(new ConditionProvider.Builder().build())
                .getNodeFirst("identifier").build().findValue(document));
    }

    @Test
    public void configFilesReadIntoModelsWithTheirDefaults() throws Exception {
        List<XmlModel> servers = new ConfigXmlHandle(context).readXml("servers.xml");
        assertEquals(3, servers.size());
        // Entries keep file order, so index 2 is the mall server.
        assertEquals("https://mall.broker.example/m/mall/index.html", servers.get(2).getCrh_server_url());
        // A missing config gives null rather than an empty list.
        assertNull(new ConfigXmlHandle(context).readXml("missing.xml"));

        File local = folder.newFile("config.xml");
        // The first server has empty elements to exercise defaults; the second's type x cannot be
        // parsed as a number.
        Files.write(local.toPath(), ("<servers><server><crh_app_type></crh_app_type><crh_video_server_port></crh_video_server_port>"
                + "<crh_exit_tip_msg></crh_exit_tip_msg></server><server><crh_app_type>x</crh_app_type></server></servers>")
                .getBytes(StandardCharsets.UTF_8));
        List<XmlModel> read = new ConfigXmlHandle(context).readLocalXml(local);
        assertEquals("the bad type ends reading, what came before stays", 1, read.size());
        // An empty type reads as 0, an empty port falls back to 8906, and an empty tip falls back
        // to the generic exit prompt.
        assertEquals(0, read.get(0).getCrh_app_type());
        assertEquals(8906, read.get(0).getCrh_video_server_port());
        assertEquals("尊敬的用户,您是否退出此功能?", read.get(0).getCrh_exit_tip_msg());

        // available() returning 0 mimics streams that report no size; the reader must keep reading
        // to end of stream rather than trusting available().
        InputStream unsized = new FilterInputStream(new ByteArrayInputStream("<servers/>".getBytes(StandardCharsets.UTF_8))) {
            @Override
            public int available() {
                return 0;
            }
        };
        // Runs on a pool with a ten-second limit, so a reader that loops or blocks fails the test
        // instead of hanging it.
        byte[] whole = ForkJoinPool.commonPool().submit(() -> new ConfigXmlHandle(context).readInputStream(unsized)).get(10, TimeUnit.SECONDS);
        assertEquals("a stream that tells no size is read whole", "<servers/>", new String(whole, StandardCharsets.UTF_8));
    }

    @Test
    public void stringConverterPassesStringsAndWritesOthersAsJson() {
        StringConverter converter = new StringConverter();
        // Strings pass through unchanged, other objects are written as JSON, and null becomes an
        // empty string.
        assertEquals("plain", converter.convert("plain"));
        assertEquals("{\"a\":1}", converter.convert(Collections.singletonMap("a", 1)));
        assertEquals("", converter.convert(null));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imagesEncodeToBase64AndBack() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        Bitmap back = ImageUtil.imgFromBase64(ImageUtil.bitmaptoString(bitmap));
        assertEquals(8, back.getWidth());
        assertEquals(6, back.getHeight());
        byte[] bytes = {1, 2, 3, (byte) 0xfb};
        String twice = ImageUtil.imgToBase64(bytes);
        // imgToBase64 URL-encodes its Base64 twice; decoding twice recovers AQID+w== for bytes 1,
        // 2, 3, 0xfb, whose + and = would otherwise stay escaped.
        String once = URLDecoder.decode(URLDecoder.decode(twice, "utf-8"), "utf-8");
        // trim drops any line break the encoder appends.
        assertEquals("AQID+w==", once.trim());
        // null bytes give an empty string, and an empty string gives no bitmap.
        assertEquals("", ImageUtil.imgToBase64(null));
        assertNull(ImageUtil.imgFromBase64(""));
    }

    @Test
    public void activityAndKernelListsKeepOrderAndOwnership() {
        Activity a = Robolectric.buildActivity(Activity.class).get();
        Activity b = Robolectric.buildActivity(Activity.class).get();
        Activity c = Robolectric.buildActivity(Activity.class).get();
        // Clears whatever earlier tests left in the static collector, so the checks below see only
        // a, b and c.
        ActivityCollector.finishAll();
        ActivityCollector.addActivity(a);
        ActivityCollector.addActivity(b);
        ActivityCollector.addActivity(c);
        assertSame(c, ActivityCollector.getTopActivity());
        assertSame(b, ActivityCollector.getPreviousActivity());
        // The top is the last added and the previous is the one below it; lookup by class returns
        // the earliest match, a, although all three share the class.
        assertSame(a, ActivityCollector.getActivity(Activity.class));
        ActivityCollector.removeActivity(b);
        // With b removed, a is directly below c.
        assertSame(a, ActivityCollector.getPreviousActivity());
        ActivityCollector.finishAll();
        // finishAll finishes only the activities still listed and then empties the list.
        assertTrue(a.isFinishing() && c.isFinishing());
        assertFalse("a removed activity is not finished", b.isFinishing());
        assertNull(ActivityCollector.getTopActivity());

        KernelHelper kernel = new KernelHelper(new Bundle(), null, context);
        KernelManager.getInstance().registerKernel(kernel);
        // Registering the same kernel twice leaves it in the list once.
        KernelManager.getInstance().registerKernel(kernel);
        assertEquals(1, Collections.frequency(KernelManager.getInstance().getKernels(), kernel));
        KernelManager.getInstance().unRegisterKernel(kernel);
        assertFalse(KernelManager.getInstance().getKernels().contains(kernel));
    }

    @Test
    public void privateFoldersAreCreatedUnderTheAppsFiles() {
        // getDir creates the folder on demand; the test accepts either the internal or the
        // external files directory as its parent.
        File crash = new File(FileManager.getDir(DataType.Private, "crash"));
        assertTrue(crash.isDirectory());
        assertTrue(crash.getParentFile().equals(context.getFilesDir()) || crash.getParentFile().equals(context.getExternalFilesDir(null)));
        File photo = new File(FileManager.getPhotoFile(DataType.Private, "p.png"));
        // Photo paths go into a Photos subfolder, which is created as well.
        assertEquals("Photos", photo.getParentFile().getName());
        assertTrue(photo.getParentFile().isDirectory());
    }
}
