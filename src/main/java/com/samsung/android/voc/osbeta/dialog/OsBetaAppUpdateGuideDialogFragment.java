/*
 * Shows a two-button alert asking the user to update the app, with the app name in the title.
 * Either button finishes every activity in the task. The update button also opens the store's
 * update page first and then kills the process.
 */
package com.samsung.android.voc.osbeta.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.device.DeviceInfo;

public class OsBetaAppUpdateGuideDialogFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity there is no context for the builder, so the framework's plain dialog
        // is returned instead.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        // The app name placed in the title depends on whether the device is flagged as a Japan
        // device.
        String updateTitle = getString(R.string.update_samsung_members_header,
                DeviceInfo.isJapanDevice() ? getString(R.string.app_name_jpn)
                        : getString(R.string.app_name));

        String updateMessage = CommonData.getInstance().getAppContext()
                .getString(R.string.update_samsung_members_body);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(updateTitle)
                .setMessage(updateMessage)
                .setPositiveButton(R.string.update_now, (dialogInterface, whichButton) -> {
                    if (getActivity() != null) {
                        dialogInterface.dismiss();
                        // The deep link is fired before the task is finished and the process is
                        // killed, because nothing in this process runs after killProcess.
                        Util.deepLinkOpenGalaxyAppsForUpdate(getActivity());
                        ActivityCompat.finishAffinity(getActivity());
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }).setNegativeButton((R.string.cancel), (dialogInterface, whichButton) -> {
                    if (getActivity() != null) {
                        dialogInterface.dismiss();
                        // Declining still finishes every activity in the task, so the user leaves
                        // the app either way; only the process is left alive.
                        ActivityCompat.finishAffinity(getActivity());
                    }
                });
        return builder.create();
    }
}
