/*
 * Runs both copies of CommunityCommentImageUploader, the voc community one and the forum one, on
 * the test thread with two attachments. One attachment is already on the server with id a; the
 * other is a local path that does not exist. Each handler keeps the obj of every message with what
 * 3, and the test expects exactly one such message, carrying a.
 */
package com.samsung.android.voc.community.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunityCommentImageUploaderTest {
    /**
     * The pool is only handed to the constructor; the tests call run() themselves on the test
     * thread.
     */
    private static ThreadPoolExecutor idlePool() {
        return new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }

    /** An image already on the server followed by one whose file is gone still completes with the server image's id. */
    @Test
    public void aMissingFileAfterAServerImageStillCompletes() {
        List<String> done = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            // Only messages with what 3 are recorded; any other message is consumed and ignored.
            if (msg.what == 3) done.add(String.valueOf(msg.obj));
            return true;
        });
        // The first file has an https path and server id a; the second has a local path under a
        // missing directory and an empty server id.
        new CommunityCommentImageUploader(idlePool(), Arrays.asList(
                new com.samsung.android.voc.community.ui.detail.CommentAttachFile("https://example.com/a.jpg", "a", 1, "", false),
                new com.samsung.android.voc.community.ui.detail.CommentAttachFile("/no/such/dir/b.jpg", "", 1, "", false)),
                handler).run();
        // Messages sent to the handler wait in the main looper until it is drained here.
        shadowOf(Looper.getMainLooper()).idle();

        // A single a means the missing file neither blocked completion nor added an id of its own.
        assertEquals(Arrays.asList("a"), done);
    }

    /** The same for the forum's own copy of the uploader. */
    @Test
    public void aMissingFileAfterAServerImageStillCompletesInTheForumCopy() {
        List<String> done = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 3) done.add(String.valueOf(msg.obj));
            return true;
        });
        // Same inputs as above, using the forum package's own uploader and CommentAttachFile
        // types.
        new com.samsung.android.community.util.CommunityCommentImageUploader(idlePool(), Arrays.asList(
                new com.samsung.android.community.ui.detail.CommentAttachFile("https://example.com/a.jpg", "a", 1, "", false),
                new com.samsung.android.community.ui.detail.CommentAttachFile("/no/such/dir/b.jpg", "", 1, "", false)),
                handler).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("a"), done);
    }
}
