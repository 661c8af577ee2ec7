/*
 * Asks the user to confirm an unfollow and names the other user in the message. The positive
 * button runs the listener given to newInstance, while the cancel button or back only dismiss the
 * dialog. The nickname travels in the arguments bundle and so survives recreation, but the
 * listener does not travel with it.
 */
package com.samsung.android.community.ui.follow;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.community.R;
import com.samsung.android.voc.common.ui.AnchorViewContainer;
import com.samsung.android.voc.common.ui.AnchorViewKt;

public class UnFollowDialogFragment extends DialogFragment {
    /**
     * Static, so only the listener from the latest newInstance call is kept; onDestroy clears it
     * unless the activity is being recreated for a configuration change.
     */
    private static DialogInterface.OnClickListener unFollowButtonListener;

    public static UnFollowDialogFragment newInstance(DialogInterface.OnClickListener listener, String nickName) {
        unFollowButtonListener = listener;

        Bundle bundle = new Bundle();
        bundle.putString("nickname", nickName);

        UnFollowDialogFragment unfollowDialog = new UnFollowDialogFragment();
        unfollowDialog.setArguments(bundle);

        return unfollowDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity it falls back to DialogFragment's default dialog, which has no
        // message or buttons.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        String nickname = "";
        if (getActivity() != null) {
            // A missing nickname puts an empty string into the message.
            nickname = getArguments().getString("nickname", "");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setPositiveButton(R.string.unfollow_dialog_button, unFollowButtonListener);
        builder.setNegativeButton(R.string.dialog_cancel_button, (dialog, which) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        }).setCancelable(true).setOnCancelListener(dialog -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        }).setMessage(getString(R.string.unfollow_dialog_msg, nickname));

        // Anchors to the parent fragment's anchor view when the parent implements
        // AnchorViewContainer, and otherwise passes null.
        return AnchorViewKt.createAnchorDialog(builder, getParentFragment() instanceof AnchorViewContainer ? ((AnchorViewContainer) getParentFragment()).getAnchorView() : null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            unFollowButtonListener = null;
        }
    }
}
