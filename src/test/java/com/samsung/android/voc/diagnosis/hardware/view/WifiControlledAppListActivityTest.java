package com.samsung.android.voc.diagnosis.hardware.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.voc.diagnosis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiControlledAppListActivityTest {

    /** The device's Wi-Fi control history: an installed app turned Wi-Fi off once. */
    public static class WifiControlProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"package_name", "last_control", "time_stamp"});
            cursor.addRow(new Object[] {"com.example.wifiapp", 1, 0L});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void listsTheAppsThatControlledWifi() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo wifiApp = new PackageInfo();
        wifiApp.packageName = "com.example.wifiapp";
        wifiApp.applicationInfo = new ApplicationInfo();
        wifiApp.applicationInfo.packageName = wifiApp.packageName;
        shadowOf(app.getPackageManager()).installPackage(wifiApp);
        shadowOf(app.getPackageManager()).setApplicationIcon(wifiApp.packageName, new ColorDrawable());
        Robolectric.setupContentProvider(WifiControlProvider.class, "com.samsung.server.wifi");

        WifiControlledAppListActivity activity = Robolectric.buildActivity(WifiControlledAppListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup list = activity.findViewById(R.id.app_item_list);
        assertEquals(1, list.getChildCount());
        TextView history = list.getChildAt(0).findViewById(R.id.app_description);
        assertTrue(history.getText().toString().startsWith(app.getString(R.string.diagnosis_wifi_controlled_app_history_disabled)));
    }
}
