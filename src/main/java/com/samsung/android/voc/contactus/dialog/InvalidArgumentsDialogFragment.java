/*
 * Shows an error dialog that ends the hosting activity when confirmed, or the superclass's default
 * dialog when no activity is attached.
 */
package com.samsung.android.voc.contactus.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.loyalty.R;

public class InvalidArgumentsDialogFragment extends DialogFragment
{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null)
            return super.onCreateDialog(savedInstanceState);
        return new AlertDialog.Builder(getActivity())
                .setTitle("Error")
                .setMessage("Invalid Arguments")
                .setPositiveButton(R.string.ok, (dialog, which) -> getActivity().finish())
                .setCancelable(false)
                .create();
    }
}
