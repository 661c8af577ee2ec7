/*
 * Builds a directory tree in a JUnit temporary folder, with one file at the top and another in a
 * subdirectory. It checks that Util.removeFile returns true and leaves neither directory behind.
 */
package com.samsung.android.voc.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** common.util.Util.removeFile removes a directory with everything in it. */
@RunWith(RobolectricTestRunner.class)
public class UtilRemoveFileTest {
    /**
     * TemporaryFolder deletes whatever remains after each test, even when the removal under test
     * fails.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void removeFileDeletesDirectoryAndSubdirectories() throws Exception {
        File dir = temp.newFolder("attach");
        File sub = new File(dir, "sub");
        assertTrue(sub.mkdir());
        assertTrue(new File(dir, "a.jpg").createNewFile());
        assertTrue(new File(sub, "b.mp4").createNewFile());

        // The directory is not empty, so File.delete alone would fail; removeFile is expected to
        // empty it first, subdirectory included.
        assertTrue(Util.removeFile(dir));
        assertFalse(sub.exists());
        assertFalse(dir.exists());
    }
}
