package com.samsung.android.voc.report.feedback.askandreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FeedbackDraftDataManagerTest {

    @Test
    public void savedDraftIsReadBackFromDiskUntilRemoved() {
        Application app = RuntimeEnvironment.getApplication();
        FeedbackDraftData draft = new FeedbackDraftData();
        draft.setBodyEditText("The camera closes when I switch lenses");
        draft.setAttachedFilePathArrayList(new ArrayList<>(Arrays.asList("/sdcard/shot1.png")));

        assertTrue(new FeedbackDraftDataManager(app).saveData(draft, "VOC_FEEDBACK"));

        FeedbackDraftDataManager later = new FeedbackDraftDataManager(app);
        assertTrue(later.isExistSaveFile("VOC_FEEDBACK"));
        assertFalse(later.isExistSaveFile("OPINION"));
        FeedbackDraftData loaded = later.loadData("VOC_FEEDBACK");
        assertEquals(draft, loaded);
        assertEquals("The camera closes when I switch lenses", loaded.getBodyEditText());

        assertTrue(later.removeData("VOC_FEEDBACK"));
        assertFalse(later.isExistSaveFile("VOC_FEEDBACK"));
        assertNull(later.loadData("VOC_FEEDBACK"));
    }
}
