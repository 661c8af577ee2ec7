/*
 * Checks the app's backup and restore request handling through broadcasts. A backup writes the
 * settings under the given `SAVE_PATH` and replies with `RESULT` 0. A restore brings those values
 * back into both preference stores. A restore from a folder without a backup replies with `RESULT`
 * 1 and a nonzero `ERR_CODE`. `ask` sends a request addressed to the app's own package and polls
 * until `answers` counts a new reply addressed to the requester's package.
 */
package com.samsung.android.voc.smartswtich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreReceiverTest {
    /**
     * Request actions; the reply is matched by carrying the same action back to the requester's
     * package.
     */
    private static final String BACKUP = "com.samsung.android.intent.action.REQUEST_BACKUP_SAMSUNG_MEMBERS";
    private static final String RESTORE = "com.samsung.android.intent.action.REQUEST_RESTORE_SAMSUNG_MEMBERS";

    @Test
    public void smartSwitchBacksUpTheSettingsAndRestoresThemOnAnotherDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One value is kept in the default preferences and one in "app_pref", so the round trip
        // covers both stores.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("systemError_report", true).commit();
        app.getSharedPreferences("app_pref", Context.MODE_PRIVATE).edit().putInt("setting_key_video_auto_play", 2).commit();
        File savePath = Files.createTempDirectory("smartswitch").toFile();

        Intent answer = ask(app, BACKUP, savePath);
        // The -1 default makes a missing `RESULT` extra fail the check instead of reading as
        // success.
        assertEquals(0, answer.getIntExtra("RESULT", -1));
        assertEquals("SmartSwitch", answer.getStringExtra("SOURCE"));
        assertTrue(new File(savePath, "settings/settings.json").isFile());

        // The settings change after the backup; the restore brings back what was backed up.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("systemError_report", false).commit();
        // The key is removed rather than changed, and the read below defaults to 1, so only a
        // restored value of 2 passes.
        app.getSharedPreferences("app_pref", Context.MODE_PRIVATE).edit().remove("setting_key_video_auto_play").commit();
        answer = ask(app, RESTORE, savePath);
        assertEquals(0, answer.getIntExtra("RESULT", -1));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("systemError_report", false));
        assertEquals(2, app.getSharedPreferences("app_pref", Context.MODE_PRIVATE).getInt("setting_key_video_auto_play", 1));

        // A restore from a place holding no backup is answered with a failure.
        answer = ask(app, RESTORE, Files.createTempDirectory("empty").toFile());
        assertEquals(1, answer.getIntExtra("RESULT", -1));
        // The 0 default means an absent `ERR_CODE` counts as no error code and fails the check.
        assertFalse(answer.getIntExtra("ERR_CODE", 0) == 0);
    }

    /** Sends Smart Switch's request to the app and waits for the answer it sends back to Smart Switch. */
    private Intent ask(Application app, String action, File savePath) throws InterruptedException {
        // Replies already present are counted first, so a reply left over from an earlier request
        // is not taken as this one's answer.
        int before = answers(app, action);
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra("SAVE_PATH", savePath.getPath()).putExtra("SOURCE", "SmartSwitch"));
        // Up to 100 passes of 50 ms each, about 5 s in total, idling the main looper so the
        // receiver's work runs.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            if (answers(app, action) > before) {
                // Scans from the newest broadcast backwards and returns the latest one sent to the
                // requester's package.
                for (int k = sent.size() - 1; k >= 0; k--) {
                    if ("com.sec.android.easyMover".equals(sent.get(k).getPackage())) return sent.get(k);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no answer to " + action);
    }

    private int answers(Application app, String action) {
        int count = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction()) && "com.sec.android.easyMover".equals(intent.getPackage())) count++;
        }
        return count;
    }
}
