/*
 * Queries the app's settings-search content provider the way a settings search would, and checks
 * which rows it returns and where they open. ClubInitializer.init runs before the query. Every row
 * must point intentTargetClass at the app's LauncherActivity, and the keys gathered from all rows
 * are then checked for presence and absence. A final provider call fetches a fingerprint whose
 * value must end in the default locale string.
 */
package com.samsung.android.voc.app.setting.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.voc.R;
import com.samsung.android.voc.club.init.ClubInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsSearchProviderTest {
    private static final Uri PROVIDER = Uri.parse("content://com.samsung.android.voc.settings.search");

    @Test
    public void settingsSearchGetsTheAppsSettingRowsThatOpenTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        // as after the intro: the club module reads its sign-in through the application context
        ClubInitializer.init(app);
        List<String> keys = new ArrayList<>();
        // try-with-resources closes the cursor even when an assertion inside the loop fails.
        try (Cursor rows = app.getContentResolver().query(
                Uri.withAppendedPath(PROVIDER, "settings/indexables_raw"), null, null, null, null)) {
            assertNotNull(rows);
            while (rows.moveToNext()) {
                keys.add(rows.getString(rows.getColumnIndexOrThrow("key")));
                assertEquals(app.getPackageName() + ".app.LauncherActivity",
                        rows.getString(rows.getColumnIndexOrThrow("intentTargetClass")));
            }
        }
        // The first key is a fixed string and the next one is a localized title, so the second
        // check depends on the resource value for the test's locale.
        assertTrue(keys.contains("top_level_members_settings_main_screen"));
        assertTrue(keys.contains(app.getString(R.string.pp_about_screen_title)));
        // the updates row is the maker's platform's only
        assertFalse(keys.contains(app.getString(R.string.pp_updates_screen_title)));

        Bundle fingerprint = app.getContentResolver().call(PROVIDER, "secGetFingerprint", null, null);
        assertTrue(fingerprint.getString("key_fingerprint").endsWith(Locale.getDefault().toString()));
    }
}
