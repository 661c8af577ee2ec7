/*
 * Exercises PreviewPhotoListActivity with two pictures passed in as already chosen and a limit of
 * 9. The confirm label shows chosen against limit. The first test unchooses one picture and checks
 * that confirm posts a single PreviewPhotoEvent on RxBus, marked confirmed and carrying each
 * picture's chosen state. The second rebuilds the activity and checks the count survives. tearDown
 * disposes the RxBus subscription when one was made.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.Image;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PreviewPhotoListActivityTest {
    /**
     * Only the first test subscribes, so this stays null in the second one.
     */
    private Disposable heard;

    @After
    public void tearDown() {
        if (heard != null) heard.dispose();
    }

    /** The pictures handed in count as chosen; one taken off leaves the rest counted, and confirm posts the list so. */
    @Test
    public void aPictureTakenOffIsPostedUnchosenOnConfirm() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        ArrayList<Image> images = new ArrayList<>();
        // Two pictures, both marked chosen; the paths are never opened, only carried along in the
        // list.
        for (String path : new String[] {"/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg"}) {
            Image image = new Image();
            image.setLocalPath(path);
            image.setSelected(true);
            images.add(image);
        }
        List<PreviewPhotoEvent> events = new ArrayList<>();
        heard = RxBus.getDefault().toObservable(PreviewPhotoEvent.class).subscribe(events::add);
        PreviewPhotoListActivity preview = Robolectric.buildActivity(PreviewPhotoListActivity.class,
                new Intent().putExtra("img_preview_list", images).putExtra("key_img_can_select_count", 9)).setup().get();
        TextView confirm = preview.findViewById(R.id.tv_confirm);
        // The label reads chosen count over the key_img_can_select_count limit: 2 of 9.
        assertEquals("Confirm (2/9)", confirm.getText().toString());

        // ll_select toggles the picture on the current page, which is the first one, so the count
        // drops to 1.
        preview.findViewById(R.id.ll_select).performClick();
        assertEquals("Confirm (1/9)", confirm.getText().toString());
        confirm.performClick();

        assertEquals(1, events.size());
        assertTrue(events.get(0).confirmed);
        // The event keeps the list order: the first picture is now unchosen and the second is
        // still chosen.
        assertFalse(events.get(0).previewList.get(0).isSelected());
        assertTrue(events.get(0).previewList.get(1).isSelected());
    }

    /** The screen made again, as on turning the phone, still counts the pictures chosen on its confirm. */
    @Test
    public void aRemadeScreenStillCountsTheChosenPictures() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        ArrayList<Image> images = new ArrayList<>();
        for (String path : new String[] {"/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg"}) {
            Image image = new Image();
            image.setLocalPath(path);
            image.setSelected(true);
            images.add(image);
        }
        ActivityController<PreviewPhotoListActivity> preview = Robolectric.buildActivity(PreviewPhotoListActivity.class,
                new Intent().putExtra("img_preview_list", images).putExtra("key_img_can_select_count", 9)).setup();

        // recreate() destroys and rebuilds the activity as a configuration change would; the count
        // must still read 2 of 9 afterwards.
        preview.recreate();

        TextView confirm = preview.get().findViewById(R.id.tv_confirm);
        assertEquals("Confirm (2/9)", confirm.getText().toString());
        preview.pause().stop().destroy();
    }
}
