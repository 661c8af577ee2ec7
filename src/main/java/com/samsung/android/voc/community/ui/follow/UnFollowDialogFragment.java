package com.samsung.android.voc.community.ui.follow;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.AnchorViewContainer;
import com.samsung.android.voc.common.ui.AnchorViewKt;

public class UnFollowDialogFragment extends DialogFragment {

    /**
     * Held statically rather than per instance, so every instance shares it and the most recent
     * newInstance call wins. onDestroy clears it unless the activity is being recreated for a
     * configuration change.
     */
    private static DialogInterface.OnClickListener unFollowButtonListener;

    public static UnFollowDialogFragment newInstance(DialogInterface.OnClickListener notFollowEvent, String nickName) {
        unFollowButtonListener = notFollowEvent;

        Bundle b = new Bundle();
        b.putString("nickname", nickName);
        UnFollowDialogFragment fragment = new UnFollowDialogFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        if (getActivity() == null) {
            return super.onCreateDialog(bundle);
        }

        String nickName = "";
        if (getActivity() != null) {
            nickName = getArguments().getString("nickname", "");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // If the shared listener has already been cleared, the button gets a null listener and
        // only dismisses the dialog.
        builder.setPositiveButton(R.string.unfollow_dialog_button, unFollowButtonListener);
        builder.setNegativeButton(R.string.dialog_cancel_button, (dialog, which) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        }).setCancelable(true).setOnCancelListener(dialog -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        }).setMessage(getString(R.string.unfollow_dialog_msg, nickName));

        // The anchor comes from the parent fragment only if it implements AnchorViewContainer.
        // Otherwise null is passed.
        Dialog anchorDialog = AnchorViewKt.createAnchorDialog(builder, (getParentFragment() instanceof AnchorViewContainer) ? ((AnchorViewContainer) getParentFragment()).getAnchorView() : null);

        return anchorDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the shared listener so it does not outlive this dialog, but keeps it for the
        // dialog restored after a configuration change. A new instance only gets one through
        // newInstance.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            unFollowButtonListener = null;
        }
    }

}
