/*
 * Shows the report fork dialog in a bare FragmentActivity with an app name argument. It checks
 * that the tip text quotes that name and that the community feedback button starts the report
 * composer with the same appName extra. The expected tip string is compared literally.
 */
package com.samsung.android.voc.app.contactus.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.voc.R;
import com.samsung.android.voc.report.feedback.askandreport.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportForkDialogFragmentTest {

    @Test
    public void forkNamesTheAppAndTheCommunityButtonOpensTheReportComposer() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReportForkDialogFragment fork = new ReportForkDialogFragment();
        Bundle args = new Bundle();
        args.putString("appName", "Camera");
        fork.setArguments(args);
        fork.show(host.getSupportFragmentManager(), "fork");
        // show commits its fragment transaction asynchronously, so the main looper is idled before
        // the dialog's view is read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView tip = fork.getView().findViewById(R.id.tv_report_fork_tip);
        assertEquals("确定是否反馈 \"Camera\" 的问题？", tip.getText().toString());
        fork.getView().findViewById(R.id.btn_feedback_club).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), started.getComponent().getClassName());
        // The app name given to the dialog as an argument must reach the composer as the appName
        // extra.
        assertEquals("Camera", started.getStringExtra("appName"));
    }
}
