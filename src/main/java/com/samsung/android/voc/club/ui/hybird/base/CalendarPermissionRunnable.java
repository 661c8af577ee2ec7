/*
 * Requests the calendar permissions and, once both are granted, passes the stored event fields to
 * HybirdWebBaseUtils.addCalendarEvent. The fields are captured at construction, so the runnable
 * can be posted and run later. If the user has chosen never to be asked again, a dialog appears
 * whose button opens this app's system settings page. An ordinary denial shows only a toast.
 */
package com.samsung.android.voc.club.ui.hybird.base;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.voc.club.utils.PermissionUtil;
import com.samsung.android.voc.club.weidget.web.ProgressWebView;
import com.samsung.android.voc.common.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

class CalendarPermissionRunnable implements Runnable {

    private final Activity activity;
    private final ProgressWebView webView;
    private final String title;
    private final String description;
    /**
     * Start and end times stay strings here. addCalendarEvent parses them as epoch milliseconds,
     * so a non-numeric value fails there and not in this class.
     */
    private final String startTime;
    private final String endTime;

    /**
     * Taking a FragmentActivity is what makes the later cast to FragmentActivity for RxPermissions
     * hold.
     */
    public CalendarPermissionRunnable(FragmentActivity activity,
                                      ProgressWebView webView,
                                      String title, String description,
                                      String startTime, String endTime) {
        this.activity = activity;
        this.webView = webView;
        this.title = title;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void run() {
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                // Runs only after both WRITE_CALENDAR and READ_CALENDAR are granted, since the
                // calendar and event inserts need them.
                HybirdWebBaseUtils.addCalendarEvent(activity, webView, title, description, startTime, endTime);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                // A dialog shown on a finishing activity would have no usable window, so in that
                // case the denial is dropped silently.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                final Dialog dialog = new Dialog(activity);
                if (dialog.getWindow() != null) {
                    // A transparent window background lets the inflated layout alone supply what
                    // the dialog looks like.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                View view = LayoutInflater.from(activity)
                        .inflate(2131558821, null);
                TextView textView = view.findViewById(2131365566);
                textView.setText(2131952333);
                Button setting = view.findViewById(2131362121);
                setting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Opens the system app-details screen for this package, where the user can
                        // grant the permissions the system will no longer prompt for.
                        Intent intent = new Intent().setAction(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                                Uri.fromParts("package", activity.getPackageName(),
                                        null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                });
                dialog.setContentView(view);
                dialog.show();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                // Shown when the denial can still be asked again later; nothing is retried here.
                ToastUtil.show(activity, "没有权限执行", 0);
            }
        }, new RxPermissions((FragmentActivity) activity), Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR);
    }
}
