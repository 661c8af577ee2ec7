/*
 * Runs the Wi-Fi check to a pass, taps the control history entry on its result page, and checks
 * that the list screen shows the one app from the history. A ContentProvider registered under the
 * history authority returns one row naming a package that is installed on the shadow package
 * manager with an icon. The configuration singleton is overwritten during the test, and the @After
 * method puts back the value saved before that and tears the check down.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.libnetwork.util.NetworkAutoValueGsonFactory;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;

import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WifiControlledAppListActivityTest {

    /** The device's Wi-Fi control history: an installed app turned Wi-Fi off once. */
    public static class WifiControlProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are package_name, last_control and time_stamp, in that order.
            // The one row names the package that the test installs.
            MatrixCursor cursor = new MatrixCursor(new String[] {"package_name", "last_control", "time_stamp"});
            cursor.addRow(new Object[] {"com.example.wifiapp", 1, 0L});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private ActivityController<DiagnosisActivity> check;
    private Object configurationBefore;

    @After
    public void closeTheCheck() throws Exception {
        if (check != null) {
            check.pause().stop().destroy();
        }
        // The configuration is one a process: put back what it held.
        Field field = ConfigurationDataManager.class.getDeclaredField("mConfigurationData");
        field.setAccessible(true);
        field.set(ConfigurationDataManager.getInstance(), configurationBefore);
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    @Test
    public void theWifiCheckResultOpensTheAppsThatControlledWifi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo wifiApp = new PackageInfo();
        wifiApp.packageName = "com.example.wifiapp";
        wifiApp.applicationInfo = new ApplicationInfo();
        wifiApp.applicationInfo.packageName = wifiApp.packageName;
        shadowOf(app.getPackageManager()).installPackage(wifiApp);
        // An icon is set for the installed package so the list row can load it.
        shadowOf(app.getPackageManager()).setApplicationIcon(wifiApp.packageName, new ColorDrawable());
        // Registering under this authority sends content resolver queries on it to
        // WifiControlProvider.
        Robolectric.setupContentProvider(WifiControlProvider.class, "com.samsung.server.wifi");
        // The server gave the program its configuration, which a check's result offers its help by.
        Field field = ConfigurationDataManager.class.getDeclaredField("mConfigurationData");
        field.setAccessible(true);
        // The previous configuration is saved before updateData replaces it, so closeTheCheck can
        // restore it.
        configurationBefore = field.get(ConfigurationDataManager.getInstance());
        ConfigurationDataManager.getInstance().updateData(new GsonBuilder()
                .registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create()).create()
                .fromJson("{\"common\":{\"hostBase\":\"members\",\"country\":\"GB\",\"region\":\"EU\",\"supportLanguages\":[\"en\"]}}", ConfigurationData.class));
        // The Wi-Fi check passes on a scan that finds a network.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WIFI, true);
        // Both location permissions are granted in advance, so the check starts without a
        // permission request.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        ScanResult home = new ScanResult();
        home.SSID = "home";
        DiagnosisDataManager.getInstance().initialize(app);
        check = Robolectric.buildActivity(DiagnosisActivity.class,
                new Intent(app, DiagnosisActivity.class).putExtra("diagnosisType", DiagnosisType.WI_FI.name())).setup();
        idle(1);
        // The scan results are set only after a second of idling, and the broadcast then tells the
        // running check they are ready.
        shadowOf(wifi).setScanResults(Arrays.asList(home));
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // Waits up to 20 s and stops as soon as the result is 1. The extra second afterwards lets
        // the result page finish laying out before the tap.
        for (int i = 0; i < 20 && !Integer.valueOf(1).equals(DiagnosisDataManager.getInstance().getResultMap().get(DiagnosisType.WI_FI)); i++) {
            idle(1);
        }
        idle(1);

        // The passed check's result offers the history, which the app's own screen shows.
        check.get().findViewById(R.id.detailLayout).findViewById(R.id.wifiControlHistory).performClick();
        // The click launches from the application context, so the started intent is read from the
        // application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WifiControlledAppListActivity.class.getName(),
                app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        WifiControlledAppListActivity activity = Robolectric.buildActivity(WifiControlledAppListActivity.class, started).setup().get();
        // Running the main looper's pending tasks lets the list screen fill its rows before they
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup list = activity.findViewById(R.id.app_item_list);
        assertEquals(1, list.getChildCount());
        TextView text = list.getChildAt(0).findViewById(R.id.app_description);
        // startsWith leaves room for anything after the disabled label, such as the time of the
        // change.
        assertTrue(text.getText().toString().startsWith(app.getString(R.string.diagnosis_wifi_controlled_app_history_disabled)));
    }
}
