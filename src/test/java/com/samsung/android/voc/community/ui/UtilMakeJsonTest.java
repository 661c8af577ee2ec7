/*
 * Builds an attachment list with one file of type 0 whose path contains an apostrophe. It checks
 * that community.ui.Util.makeJson writes that path as a single-quoted url with the apostrophe
 * backslash-escaped.
 */
package com.samsung.android.voc.community.ui;

import static org.junit.Assert.assertTrue;

import com.samsung.android.voc.common.database.model.AttachmentFile;
import com.samsung.android.voc.common.ui.attach.AttachmentFileList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilMakeJsonTest {
    /** A quote in an attachment's path is escaped, so the thumbnail's url stays one quoted value. */
    @Test
    public void aQuoteInAnAttachmentPathIsEscaped() {
        AttachmentFile file = new AttachmentFile();
        file.setType(0);
        file.setServerId("a1");
        file.setPath("/sdcard/it's.jpg");
        AttachmentFileList list = new AttachmentFileList();
        list.add(file);

        String json = Util.makeJson(RuntimeEnvironment.getApplication(), list, null);

        // In Java source "\\'" is a backslash followed by a quote, so the expected text is url:
        // '/sdcard/it\'s.jpg' }.
        assertTrue(json, json.contains("url: '/sdcard/it\\'s.jpg' }"));
    }
}
