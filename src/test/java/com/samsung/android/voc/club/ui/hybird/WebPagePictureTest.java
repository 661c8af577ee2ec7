/*
 * Runs a picture upload end to end. A club page in InsideBrowserActivity calls the bridge's
 * callUpload, and PickImageNewActivity opens on the gallery. The test picks a picture and
 * confirms. The page then receives the uploaded picture's address through a getURL script, and the
 * test downloads it from the StandInServer club server to check its size. Before that, the test
 * signs a member in, writes a PNG to disk, registers it with the gallery provider from
 * PhotoPostPictureTest.Gallery and grants the media permissions. tearDown also clears the static
 * PickImageNewActivity.instance, so no picker reference carries into the next test.
 */
package com.samsung.android.voc.club.ui.hybird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.hybird.base.InterConnection;
import com.samsung.android.voc.club.ui.mine.selectphoto.PickImageNewActivity;
import com.samsung.android.voc.club.ui.post.PhotoPostPictureTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WebPagePictureTest {
    private StandInServer server;
    private String[] bases;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        // Saves only V1 and V2, the two bases this test changes.
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        PickImageNewActivity.instance = null;
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Unlike idle(), idleFor moves the looper clock forward 20 ms each round, so tasks posted with
     * a delay also run while waiting.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return result;
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A club page asks its bridge for a picture: the one picked in the gallery is uploaded and its address handed to the page. */
    @Test
    public void aPicturePickedForAClubPageIsUploadedAndHandedToIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(app);
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);
        // The picture goes into a Camera folder under the app's external files directory.
        File camera = new File(app.getExternalFilesDir(null), "Camera");
        camera.mkdirs();
        File lake = new File(camera, "lake.png");
        try (FileOutputStream out = new FileOutputStream(lake)) {
            // A 44×28 bitmap saved as PNG. These dimensions are what the final asserts check on
            // the downloaded file.
            Bitmap.createBitmap(44, 28, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers the file with the gallery provider under the same 44×28 size, so the picker
        // lists it.
        Robolectric.setupContentProvider(PhotoPostPictureTest.Gallery.class, MediaStore.AUTHORITY).put(lake, 44, 28);
        // Both media read permissions are granted up front, so the picker can read the gallery
        // without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);

        // a club page in the inside browser; its script asks the bridge for a picture
        String page = "https://" + CommonConfig.SERVER_HOST_APP + "/info/faqs";
        Intent intent = RouterCenter.create(app).setPathParams(page).route();
        InsideBrowserActivity browser = Robolectric.buildActivity(InsideBrowserActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = webView(browser.getWindow().getDecorView());
        InterConnection bridge = (InterConnection) shadowOf(web).getJavascriptInterface("interConnection");
        bridge.callUpload();

        // The picker's start may be posted rather than immediate, so the test waits for the
        // recorded intent.
        Intent pick = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(PickImageNewActivity.class.getName(), pick.getComponent().getClassName());
        PickImageNewActivity picker = Robolectric.buildActivity(PickImageNewActivity.class, pick).setup().visible().get();
        GridView grid = await(() -> {
            GridView shown = picker.findViewById(R.id.gv_image_uilib);
            // The grid counts as ready once it has an adapter and two children; the picture is
            // then clicked at position 1.
            return shown.getAdapter() != null && shown.getChildCount() == 2 ? shown : null;
        });
        assertNotNull(grid);
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        // Confirming ends the selection, which starts the upload.
        picker.findViewById(R.id.bt_confirm_uilib).performClick();

        String handed = await(() -> {
            String js = shadowOf(web).getLastEvaluatedJavascript();
            // Other script may have been evaluated earlier, so this waits specifically for the
            // getURL call.
            return js != null && js.startsWith("javascript:getURL(") ? js : null;
        });
        assertNotNull(handed);
        Matcher url = Pattern.compile("(http://[^\"']+)").matcher(handed);
        assertTrue(handed, url.find());
        Bitmap uploaded;
        // Downloads the picture from the server itself; a 44×28 result shows the picked file is
        // what was uploaded.
        try (InputStream in = new URL(url.group(1)).openStream()) {
            uploaded = BitmapFactory.decodeStream(in);
        }
        assertEquals(44, uploaded.getWidth());
        assertEquals(28, uploaded.getHeight());
    }
}
