/*
 * Checks that RouterCenter maps a club page path to InsideBrowserActivity and that the browser
 * loads that page over HTTPS from a StandInServer. Each test inits ClubInitializer, saves
 * CommonConfig.SERVER_HOST_APP, starts the server and serves its web host with a key store in a
 * fresh temp directory. It stores the returned trust in WebPages.trust and points the host at the
 * server's property. It then routes, opens the activity, finds the WebView under the decor view
 * and reads the page through WebPages. tearDown undoes this shared static state whether or not the
 * test passed.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.hybird.InsideBrowserActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ClubWebHostTest {
    /**
     * Held in fields rather than locals so tearDown can still stop them when an assertion fails
     * midway.
     */
    private StandInServer server;
    /**
     * The host value from before the test; null means the test never reached the point of changing
     * it, so tearDown leaves it alone.
     */
    private String host;
    private ActivityController<InsideBrowserActivity> browser;

    @After
    public void tearDown() {
        // Destroys the browser and runs what that queues on the main thread before the server is
        // stopped.
        if (browser != null) browser.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) server.stop();
        if (host != null) CommonConfig.SERVER_HOST_APP = host;
        // The trust is static, so it is cleared here to keep one test's setting from reaching the
        // next.
        WebPages.trust = null;
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null if the tree has
     * none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        // For a view that is not a ViewGroup, the loop condition fails at once and the method
        // returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** A club page's path opens the in-app browser on the club's web host, which under the start is the stand-in over TLS. */
    @Test
    public void aClubPagePathOpensItsPageFromTheWebHostOverTls() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        // Read after ClubInitializer.init, so tearDown restores the value the initialized program
        // had.
        host = CommonConfig.SERVER_HOST_APP;
        server = StandInServer.start().pointProgramAtIt();
        // resolve only names web.p12 inside the new directory; a fresh directory per run keeps
        // runs from sharing a key store.
        Path keys = Files.createTempDirectory("web-tls").resolve("web.p12");
        WebPages.trust = server.serveWebHost(keys);
        // Set before routing because the assertion below expects the loaded URL to start with this
        // host.
        CommonConfig.SERVER_HOST_APP = System.getProperty(StandInServer.WEB_PROPERTY);

        Intent intent = RouterCenter.create(app).setPathParams("/club/thread/14").route();
        assertEquals(InsideBrowserActivity.class.getName(), intent.getComponent().getClassName());
        // visible() attaches the decor view to a window, which is the tree searched for the
        // WebView below.
        browser = Robolectric.buildActivity(InsideBrowserActivity.class, intent).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = browser.get().getWindow().getDecorView();
        WebPages.load(screen);
        // By the checks below, entry 0 is the loaded URL and entry 2 is the page's text being
        // compared.
        List<String> page = WebPages.page(webView(screen));
        assertNotNull(page);
        // startsWith lets a query string follow the path, and the URL serves as the failure
        // message.
        assertTrue(page.get(0), page.get(0).startsWith("https://" + CommonConfig.SERVER_HOST_APP + "/club/thread/14"));
        assertEquals("A month with the new phone", page.get(2));
    }

    /** A tips post's page path (its id the held post's) opens in the in-app browser with the post from the web host. */
    @Test
    public void aTipsPagePathOpensThePostsPage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        host = CommonConfig.SERVER_HOST_APP;
        server = StandInServer.start().pointProgramAtIt();
        WebPages.trust = server.serveWebHost(Files.createTempDirectory("web-tls").resolve("web.p12"));
        CommonConfig.SERVER_HOST_APP = System.getProperty(StandInServer.WEB_PROPERTY);

        // Same flow as the club test, but with a tips page path.
        Intent intent = RouterCenter.create(app).setPathParams("/tips-16-1-1.html").route();
        assertEquals(InsideBrowserActivity.class.getName(), intent.getComponent().getClassName());
        browser = Robolectric.buildActivity(InsideBrowserActivity.class, intent).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = browser.get().getWindow().getDecorView();
        WebPages.load(screen);
        List<String> page = WebPages.page(webView(screen));
        assertNotNull(page);
        // Only the text is checked here, not the URL.
        assertEquals("Three gestures worth learning", page.get(2));
    }
}
