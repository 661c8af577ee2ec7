/*
 * Checks that a reply carrying a picture chosen in the gallery picker reaches the post's thread
 * with the picture uploaded at its own size. The test writes a 30 by 50 PNG to a Camera folder and
 * registers the Gallery provider from PhotoPostPictureTest under the MediaStore authority so the
 * picker can list it. It then opens the reply screen, goes through the picker, sends the reply and
 * reads the thread page back from the local server. The image address in that page is fetched and
 * decoded to compare its size with the file written.
 */
package com.samsung.android.voc.club.ui.post.replies;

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
import android.widget.EditText;
import android.widget.GridView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.mine.selectphoto.PickImageNewActivity;
import com.samsung.android.voc.club.ui.post.PhotoPostPictureTest;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
public class PostReplyPictureTest {
    /**
     * Stays null until the test starts the server, so tearDown only stops one that exists.
     */
    private StandInServer server;
    /**
     * Holds the base URLs from before the test, because the test overwrites the static fields and
     * tearDown restores them.
     */
    private String[] bases;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        // The picker's static instance is cleared so it does not outlive this test.
        PickImageNewActivity.instance = null;
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        // initClub runs after the URLs are restored, so the club's setup points back at the
        // original addresses.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls found until it is non-null or about 10 seconds pass. Each round moves the main
     * looper's clock 20 ms with idleFor and sleeps 20 ms, so delayed UI work and network results
     * can arrive. On timeout it returns null.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return result;
    }

    /**
     * Depth-first search for the first shown view with the given id. The cast to T is unchecked
     * and only fails where the result is used.
     */
    private static <T extends View> T find(View view, int id) {
        if (view.getId() == id && view.isShown()) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A reply with a picture picked from the gallery stands under the post with the picture uploaded. */
    @Test
    public void aReplysPictureStandsWithItUnderThePost() throws Exception {
        // The server's address comes back as a system property. The base URLs hang off it, and
        // initClub runs only after both are set.
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start().pointProgramAtIt();
        String club = System.getProperty(StandInServer.CLUB_PROPERTY);
        CommonConfig.BASE_URL_V1 = club + "v1/";
        CommonConfig.BASE_URL_V2 = club + "v2/";
        ClubInitializer.initClub(app);
        // The member is installed in LoginUtils directly with a token and uid 7.
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);
        // The same token is also stored in shared preferences under user_info, for code that reads
        // it from there.
        SharedPreferencesUtils.saveData(app, "user_info", "user_token", "member-token");
        // The picture lives in a Camera folder under the app's external files directory, created
        // first in case it does not exist.
        File camera = new File(app.getExternalFilesDir(null), "Camera");
        camera.mkdirs();
        File pier = new File(camera, "pier.png");
        try (FileOutputStream out = new FileOutputStream(pier)) {
            // A blank 30 by 50 PNG at full quality. Its size is what the test checks after the
            // upload.
            Bitmap.createBitmap(30, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The provider set up under the MediaStore authority is told the file and its 30 by 50
        // size, so the picker's gallery query finds it.
        Robolectric.setupContentProvider(PhotoPostPictureTest.Gallery.class, MediaStore.AUTHORITY).put(pier, 30, 50);
        // Granting the media read permissions up front means the picker does not stop to ask for
        // them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);

        // the reply screen as the post's page opens it; its add tile opens the picker
        RepliesActivity replies = Robolectric.buildActivity(RepliesActivity.class, new Intent(app, RepliesActivity.class)
                .putExtra(RepliesActivity.PID_REPLIES_ACTIVITY, 12)).setup().visible().get();
        // The add tile appears in the reply screen's picture row, and it is polled until shown.
        View add = await(() -> find(replies.getWindow().getDecorView(), R.id.rl_club_item_activity_replies_rv));
        add.performClick();
        // Robolectric records the picker's intent instead of launching it. The test builds the
        // picker from that intent.
        Intent pick = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(PickImageNewActivity.class.getName(), pick.getComponent().getClassName());
        PickImageNewActivity picker = Robolectric.buildActivity(PickImageNewActivity.class, pick).setup().visible().get();
        // The grid is ready once its adapter is set and two children are laid out; the test then
        // clicks the second cell, at position 1.
        GridView grid = await(() -> {
            GridView shown = picker.findViewById(R.id.gv_image_uilib);
            return shown.getAdapter() != null && shown.getChildCount() == 2 ? shown : null;
        });
        assertNotNull(grid);
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        // Confirming the pick hands the picture back to the reply screen.
        picker.findViewById(R.id.bt_confirm_uilib).performClick();
        // A thumbnail in the picture row shows the reply now carries the picture.
        assertNotNull(await(() -> find(replies.getWindow().getDecorView(), R.id.iv_club_item_activity_replies_rv_image)));

        ((EditText) replies.findViewById(R.id.et_club_activity_replies_txt)).setText("Seconded");
        replies.findViewById(R.id.btn_club_activity_replies).performClick();
        // The reply screen closes once the reply has gone through.
        assertNotNull(await(() -> replies.isFinishing() ? replies : null));

        String thread;
        // The thread page for post 12, the same id given in the reply screen's intent, is read
        // back from the server as UTF-8 text.
        try (InputStream in = new URL(club + "thread/12").openStream()) {
            thread = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The regex requires the image to follow the reply text inside the same list item, and
        // captures its address.
        Matcher picture = Pattern.compile("<li>Seconded<img src=\"([^\"]+)\"></li>").matcher(thread);
        // On a miss, the whole page is the failure message.
        assertTrue(thread, picture.find());
        Bitmap uploaded;
        try (InputStream in = new URL(picture.group(1)).openStream()) {
            uploaded = BitmapFactory.decodeStream(in);
        }
        // Matching 30 by 50 shows the file served back is the picture written above, at its own
        // size.
        assertEquals(30, uploaded.getWidth());
        assertEquals(50, uploaded.getHeight());
    }
}
