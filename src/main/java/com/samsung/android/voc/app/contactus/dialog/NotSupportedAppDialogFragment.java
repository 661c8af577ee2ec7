/*
 * Shows a non-cancelable alert whose buttons and back key all finish the host activity; the
 * positive button first opens the main view through a link.
 */
package com.samsung.android.voc.app.contactus.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.umeng.umzid.R;

/**
 * 버젼 관련 Exception 발생 시 화면을 닫기 위한 AlertDialog.
 */
public class NotSupportedAppDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no host activity there is no context for the builder, so the default dialog is
        // returned.
        if(getActivity() == null){
            return super.onCreateDialog(savedInstanceState);
        }
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
            .setTitle(2131887184)
            .setMessage(2131887183)
            .setPositiveButton(R.string.app_name, (dialog1, which) -> {
                LinkCenter.getInstance().performLink(getActivity(), "voc://view/main", null);
                getActivity().finish();
            })
            .setNegativeButton(2131886276, (dialog1, which) -> getActivity().finish())
            .setCancelable(false)
            .setOnKeyListener((dialog12, keyCode, event) -> {
                // Because the dialog is not cancelable, back is handled here: it dismisses the
                // dialog, finishes the activity and returns true to consume the key.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    dialog12.dismiss();
                    getActivity().finish();
                    return true;
                }
                // Other keys return false so default handling still applies.
                return false;
            })
            .create();
        return dialog;
    }
}
