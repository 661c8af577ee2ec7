package com.samsung.android.voc.report.osbeta.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.voc.report.R;
import com.samsung.android.voc.report.osbeta.vm.OsBetaWithdrawalViewModel;

/**
 * Asks to confirm leaving the beta test; confirming sends the withdrawal through the withdrawal
 * screen's view model (shared with the host activity), whose result the screen shows.
 */
public class OsBetaWithdrawDialogFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        OsBetaWithdrawalViewModel viewModel = new ViewModelProvider(requireActivity()).get(OsBetaWithdrawalViewModel.class);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity());
        alertDialogBuilder.setTitle(R.string.report_withdrawal_title);
        alertDialogBuilder.setMessage(R.string.os_beta_withdraw_confirm);
        alertDialogBuilder.setPositiveButton(R.string.report_withdrawal, (dialog, id) -> viewModel.requestWithdraw());
        alertDialogBuilder.setNegativeButton(R.string.cancel, (dialog, id) -> dialog.dismiss());
        return alertDialogBuilder.create();
    }
}
