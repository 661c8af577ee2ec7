/*
 * Shows a cancelable dialog with the product_register_cancel_dialog_body message. The negative
 * button logs one usability event and just closes the dialog. The positive button logs a different
 * event and finishes the hosting activity, leaving that screen.
 */
package com.samsung.android.voc.myproduct.register;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;

public class DiscardInfoDialogFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an attached activity there is no context for the builder or the string lookup,
        // so the base DialogFragment dialog is returned instead.
        if (getActivity() == null)
            return super.onCreateDialog(savedInstanceState);

        String message = getActivity().getString(R.string.product_register_cancel_dialog_body);

        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setCancelable(true)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    if (dialog != null) {
                        UsabilityLogger.eventLog("SPR4", "EPR71");
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.discard, (dialog, which) -> {
                    if (dialog != null) {
                        UsabilityLogger.eventLog("SPR4", "EPR72");
                        getActivity().finish();
                    }
                })
                .create();
    }
}
