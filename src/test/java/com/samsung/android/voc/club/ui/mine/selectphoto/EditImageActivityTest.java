/*
 * Checks the path from EditImageActivity to the avatar. A 40 by 20 PNG written to the app's files
 * is rotated and confirmed. It is uploaded to the StandInServer, and the new avatar URL is
 * announced on RxBus as an AvatarUpdateBean. The test collects that URL, fetches the image back
 * and checks it is now 20 wide and 40 high. tearDown disposes the subscription, stops the server,
 * clears PickImageNewActivity.instance and restores the base addresses.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.mycommunity.AvatarUpdateBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.init.ClubInitializer;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EditImageActivityTest {
    private StandInServer server;
    /**
     * RxBus subscription that collects avatar URLs; disposed in tearDown so it does not outlive
     * the test.
     */
    private Disposable heard;
    private String[] bases;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        if (heard != null) heard.dispose();
        if (server != null) server.stop();
        // A static field the test sets, so it is cleared here to keep it from reaching later
        // tests.
        PickImageNewActivity.instance = null;
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /** The picked image, turned a quarter, is uploaded and becomes the member's avatar. */
    @Test
    public void rotatedImageIsUploadedAsTheAvatar() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        // the club's set-up at the program's start, with its API on the stand-in
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Width and height differ on purpose: after a quarter turn the 40 by 20 image must
            // come back 20 by 40.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> avatars = new ArrayList<>();
        heard = RxBus.getDefault().toObservable(AvatarUpdateBean.class).subscribe(bean -> avatars.add(bean.getAvatarUrl()));

        ActivityController<PickImageNewActivity> picker = Robolectric.buildActivity(PickImageNewActivity.class);
        // The picker is built but never set up; it is only assigned to the static instance field
        // before the editor is created.
        PickImageNewActivity.instance = picker.get();
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class,
                new Intent().putExtra("imagePath", picked.getPath())).setup().get();

        // Rotate first, then idle so the rotation is applied before confirm sends the image.
        editor.findViewById(R.id.club_iv_rotation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.club_tv_confirm).performClick();
        // Waits up to 10 seconds, idling every 20 ms, for the upload reply to publish an avatar
        // URL.
        for (long end = System.currentTimeMillis() + 10_000; avatars.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // Exactly one announcement: one confirm must not upload or publish twice.
        assertEquals(1, avatars.size());
        assertTrue(editor.isFinishing());
        Bitmap uploaded;
        // The announced URL is read back from the server, so the size check covers the stored
        // image, not the bitmap held in memory.
        try (InputStream in = new URL(avatars.get(0)).openStream()) {
            uploaded = BitmapFactory.decodeStream(in);
        }
        assertNotNull(uploaded);
        assertEquals(20, uploaded.getWidth());
        assertEquals(40, uploaded.getHeight());
    }
}
