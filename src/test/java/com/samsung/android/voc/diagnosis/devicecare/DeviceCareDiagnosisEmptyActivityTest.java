package com.samsung.android.voc.diagnosis.devicecare;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.samsung.android.voc.diagnosis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceCareDiagnosisEmptyActivityTest {

    @Test
    public void theEmptyPageShowsTheMessageOfItsType() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DeviceCareDiagnosisEmptyActivity.class)
                .putExtra("deviceCareDiagnosisType", "APP_SAFETY");
        DeviceCareDiagnosisEmptyActivity activity =
                Robolectric.buildActivity(DeviceCareDiagnosisEmptyActivity.class, intent).setup().get();

        TextView message = activity.findViewById(R.id.empty_message);
        assertEquals(app.getString(R.string.diagnosis_no_app_safety_issue_detected), message.getText().toString());
        assertEquals(app.getString(R.string.diagnosis_safety_diagnosis_title), activity.getTitle().toString());
    }
}
