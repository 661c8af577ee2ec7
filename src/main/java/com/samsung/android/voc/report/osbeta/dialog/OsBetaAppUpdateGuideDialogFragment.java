/*
 * Shows a dialog asking the user to update the app, with the app name in the title chosen by
 * SecUtilityWrapper.isJPDevice. "Update now" opens the store page for an update, then finishes
 * every activity in the task and kills the process. Cancel only finishes the task's activities, so
 * either choice closes the current screens.
 */
package com.samsung.android.voc.report.osbeta.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.common.util.StringUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.report.R;

/**
 * The type Update dialog fragment.
 */
public class OsBetaAppUpdateGuideDialogFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        String appName;
        if (SecUtilityWrapper.isJPDevice()) {
            appName = getString(com.samsung.android.voc.R.string.app_name_jpn);
        } else {
            appName = getString(com.samsung.android.voc.R.string.app_name);
        }
        String title = getString(R.string.report_update_samsung_members_header, appName);

        return new AlertDialog.Builder(getActivity())
                .setTitle(title).setMessage(StringUtil.getString(R.string.report_update_samsung_members_body))
                .setPositiveButton(
                    com.samsung.android.voc.R.string.update_now,
                    (dialogInterface, which) -> {
                        // The activity is checked again because the click can arrive after the
                        // fragment has detached, and both the deep link and finishAffinity need
                        // it.
                        if (getActivity() != null) {
                            dialogInterface.dismiss();
                            // The store link is launched first, while the activity is still
                            // available to start it, before the task is finished and the process
                            // is killed.
                            Utility.deepLinkOpenGalaxyAppsForUpdate(getActivity());

                            ActivityCompat.finishAffinity(getActivity());
                            Process.killProcess(Process.myPid());
                        }
                    })
                .setNegativeButton(
                    com.samsung.android.voc.R.string.cancel,
                    (dialogInterface, which) -> {
                        if (getActivity() != null) {
                            // Cancel leaves the process running but still finishes every activity
                            // in the task.
                            dialogInterface.dismiss();
                            ActivityCompat.finishAffinity(getActivity());
                        }
                    }).create();
    }
}
