/*
 * Follows a gallery picture through the Mine tab's avatar tile, the image picker and the avatar
 * editor, then checks that the member's avatar address serves a picture of the same size. The test
 * writes a 36 by 24 PNG, registers a gallery provider for it, points the v1 base at a
 * StandInServer, signs a member in, and opens the main screen on its Mine tab by deep link.
 * started pulls the next intent of a given class off the queue, so each screen is built from the
 * intent the previous one started. tearDown undoes the main screen, the member, the picker's
 * static instance, the base and the usability log manager.
 */
package com.samsung.android.voc.club.ui.main.mycommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.mine.selectphoto.EditImageActivity;
import com.samsung.android.voc.club.ui.mine.selectphoto.PickImageNewActivity;
import com.samsung.android.voc.club.ui.post.PhotoPostPictureTest;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.app.home.integration.HomeTab;
import com.samsung.android.voc.app.initialize.InitializeUtils;
import com.sec.android.voc.router.ScRouter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MineAvatarTest {
    private StandInServer server;
    /**
     * Only the v1 base is saved, as v1 is the only base the test changes.
     */
    private String base;
    private org.robolectric.android.controller.ActivityController<? extends Activity> main;
    /** the usability log manager (one a process) before the test: the main screen makes it with the program's uploader */
    private Object usabilityLogBefore;

    @Before
    public void setUp() throws Exception {
        usabilityLogBefore = usabilityLog().get(null);
        // the main screen's tabs keep their pages until a main screen closes
        HomeTab.Companion.resetTabs();
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        base = CommonConfig.BASE_URL_V1;
    }

    private static java.lang.reflect.Field usabilityLog() throws NoSuchFieldException {
        java.lang.reflect.Field field = com.samsung.android.voc.common.usabilitylog.UsabilityLogManager.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        return field;
    }

    @After
    public void tearDown() throws Exception {
        if (main != null) main.pause().stop().destroy();
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        // Clears the picker's static instance so no picker from this test is left in it for the
        // next one.
        PickImageNewActivity.instance = null;
        CommonConfig.BASE_URL_V1 = base;
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        usabilityLog().set(null, usabilityLogBefore);
    }

    /**
     * Unlike the other waits, idleFor moves the main looper's clock forward 20 ms each round, so
     * tasks posted with a delay also get to run. It still gives up after about 10 seconds and
     * returns null.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return result;
    }

    /** The next activity the app starts of the class given (those of other classes passed over). */
    private static Intent started(Class<? extends Activity> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        return await(() -> {
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) return next;
            }
            return null;
        });
    }

    /** The avatar tile of the Mine tab opens the picker; the picture picked, saved in the avatar editor, becomes the member's avatar. */
    @Test
    public void aPicturePickedForTheAvatarBecomesTheMembersAvatar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InitializeUtils.initIfIntroUnchecked(app);
        CommonData.getInstance().setIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        // The picture is written into a Camera folder under the app's external files directory
        // before the provider is told about it.
        File camera = new File(app.getExternalFilesDir(null), "Camera");
        camera.mkdirs();
        File face = new File(camera, "face.png");
        try (FileOutputStream out = new FileOutputStream(face)) {
            // A blank 36 by 24 bitmap, stored as PNG. These dimensions are what the final check
            // reads back from the server.
            Bitmap.createBitmap(36, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers the Gallery provider from the photo-post test under the media store authority
        // and adds the file to it with its size.
        Robolectric.setupContentProvider(PhotoPostPictureTest.Gallery.class, MediaStore.AUTHORITY).put(face, 36, 24);
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        ClubInitializer.initClub(app);
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);

        // the main screen's Mine tab, as its link opens it
        String link = "voc://view/normalMain?tab=MINE";
        ScRouter.init(app);
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        main = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible();
        Activity home = main.get();
        // Waits until the avatar tile exists and is shown before clicking it.
        View avatar = await(() -> {
            View view = home.findViewById(R.id.rlayout_mycommunity_photo);
            return view != null && view.isShown() ? view : null;
        });
        assertNotNull(avatar);
        avatar.performClick();

        PickImageNewActivity picker = Robolectric.buildActivity(PickImageNewActivity.class, started(PickImageNewActivity.class)).setup().visible().get();
        // Waits until the picker's grid has an adapter and exactly two tile views laid out.
        GridView grid = await(() -> {
            GridView shown = picker.findViewById(R.id.gv_image_uilib);
            return shown.getAdapter() != null && shown.getChildCount() == 2 ? shown : null;
        });
        assertNotNull(grid);
        // Clicks the tile at position 1, the second of the two, then confirm, after which the
        // editor's intent is awaited.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        picker.findViewById(R.id.bt_confirm_uilib).performClick();
        // The editor is created and resumed but not made visible. Its confirm must end with both
        // the editor and the picker finishing.
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, started(EditImageActivity.class)).setup().get();
        editor.findViewById(R.id.club_tv_confirm).performClick();
        assertNotNull(await(() -> editor.isFinishing() && picker.isFinishing() ? editor : null));

        // back on the Mine tab, which reads the member's profile again
        main.pause().resume();
        // Polls the member bean's avatar address until it is non-empty.
        String shown = await(() -> {
            String url = LoginUtils.getmUserBean().getUserinfo().getAvatar();
            return url != null && !url.isEmpty() ? url : null;
        });
        assertNotNull(shown);
        Bitmap uploaded;
        // Downloads the avatar address and decodes it. A 36 by 24 result shows that the picture
        // the member picked is the one the server now serves.
        try (InputStream in = new URL(shown).openStream()) {
            uploaded = BitmapFactory.decodeStream(in);
        }
        assertEquals(36, uploaded.getWidth());
        assertEquals(24, uploaded.getHeight());
    }
}
