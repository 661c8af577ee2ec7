package com.samsung.android.voc.diagnosis.hardware.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.util.MainReportDatabaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** The checks that read the device-quality agent's records, opened as the diagnostics home opens them. */
@RunWith(RobolectricTestRunner.class)
public class DqaChecksTest {

    /** The device-quality agent's records: one row each, its fields as the agent writes them. */
    public static class QualityAgent extends ContentProvider {
        static int firmwareErrors;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(new String[] {"_id", "data", "timestamp"});
            rows.addRow(new Object[] {"0", "ftn\u0003BATT\u0002nlg\u0003{\"LEVEL\":80}", 1L});
            for (int i = 1; i <= firmwareErrors; i++) {
                rows.addRow(new Object[] {String.valueOf(i), "ftn\u0003POSF\u0002nlg\u0003{\"CE_FWE\":1}", 1L});
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<DiagnosisActivity> controller;

    @Before
    public void installTheAgent() {
        PackageInfo agent = new PackageInfo();
        agent.packageName = "com.samsung.android.dqagent";
        agent.versionCode = 300000000;
        shadowOf(app.getPackageManager()).installPackage(agent);
        Robolectric.buildContentProvider(QualityAgent.class).create("com.samsung.android.dqagent.csprovider");
    }

    @After
    public void closeTheCheck() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        QualityAgent.firmwareErrors = 0;
        // The parsed records and the firmware error count live for the process: forget this test's.
        Field param = MainReportDatabaseManager.class.getDeclaredField("param");
        param.setAccessible(true);
        ((Map<?, ?>) param.get(null)).clear();
        Field count = MainReportDatabaseManager.class.getDeclaredField("NFC_ERROR_CNT");
        count.setAccessible(true);
        count.setInt(null, 0);
        Field error = MainReportDatabaseManager.class.getDeclaredField("NFC_ERROR");
        error.setAccessible(true);
        error.set(null, "false");
    }

    private DiagnosisActivity runToResult(DiagnosisType type) throws InterruptedException {
        DiagnosisDataManager.getInstance().initialize(app);
        Intent intent = new Intent(app, DiagnosisActivity.class).putExtra("diagnosisType", type.name());
        controller = Robolectric.buildActivity(DiagnosisActivity.class, intent).setup();
        for (int i = 0; i < 100 && resultOf(type) == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        return controller.get();
    }

    private int resultOf(DiagnosisType type) {
        Integer result = DiagnosisDataManager.getInstance().getResultMap().get(type);
        return result == null ? 0 : result;
    }

    private View detail(DiagnosisActivity activity, int id) {
        return activity.findViewById(R.id.detailLayout).findViewById(id);
    }

    @Test
    public void nfcCheckFailsOnceTheAgentHasRecordedMoreThanAThousandFirmwareErrors() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        QualityAgent.firmwareErrors = 1001;

        DiagnosisActivity activity = runToResult(DiagnosisType.NFC);

        assertEquals(2, resultOf(DiagnosisType.NFC));
        assertEquals(app.getString(R.string.diagnosis_need_to_inspection_btn),
                ((TextView) detail(activity, R.id.element_status_text)).getText().toString());
        assertEquals(View.VISIBLE, detail(activity, R.id.fail_notice).getVisibility());
    }

    @Test
    public void mobileNetworkCheckPassesWhenTheAgentHoldsNoModemCrash() throws Exception {
        DiagnosisActivity activity = runToResult(DiagnosisType.MOBILE_NETWORK);

        assertEquals(1, resultOf(DiagnosisType.MOBILE_NETWORK));
        assertEquals(app.getString(R.string.normal),
                ((TextView) detail(activity, R.id.element_status_text)).getText().toString());
        assertEquals(View.VISIBLE, detail(activity, R.id.success_notice).getVisibility());
    }
}
