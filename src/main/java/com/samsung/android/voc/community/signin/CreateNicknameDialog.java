/*
 * Shows a two-button dialog asking the user to create a community nickname and reports the choice
 * to a sign-in state machine as message codes. newInstance stores the state machine in a static
 * field that the button and listener lambdas read only when they fire. It must therefore be called
 * before the dialog is shown, and the most recent call decides which state machine every instance
 * notifies.
 */
package com.samsung.android.voc.community.signin;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.community.signin.CommunitySignIn;
import com.samsung.android.voc.R;

public class CreateNicknameDialog extends DialogFragment {

    /**
     * Static, so it is shared by all instances and outlives a single fragment; while it is null
     * every handler below does nothing.
     */
    private static CommunitySignIn.SignInSM signInSM;

    public static CreateNicknameDialog newInstance(CommunitySignIn.SignInSM signInSamsungMembers) {
        signInSM = signInSamsungMembers;
        return new CreateNicknameDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.community_nickname_dialog_title)
                .setMessage(R.string.communityNicknameDialog)
                .setPositiveButton(R.string.community_nickname_create,
                        (dialogInterface, i) -> {
                            if (signInSM != null) {
                                // Messages are sent as enum ordinals, so the receiver must decode
                                // them against the same Msg ordering.
                                signInSM.sendMessage(CommunitySignIn.Msg.NICKNAME_DIALOG_OK.ordinal());
                            }
                        })
                .setNegativeButton(R.string.dialog_cancel_button,
                        (dialog, which) -> {
                            if (signInSM != null) {
                                signInSM.sendMessage(CommunitySignIn.Msg.NICKNAME_DIALOG_CANCEL.ordinal());
                            }
                        })
                .setOnCancelListener(dialogInterface -> {
                    // A back press or outside touch reports the same cancel code as the negative
                    // button.
                    if (signInSM != null) {
                        signInSM.sendMessage(CommunitySignIn.Msg.NICKNAME_DIALOG_CANCEL.ordinal());
                    }
                })
                .setOnDismissListener(dialogInterface -> {
                    if (signInSM != null) {
                        signInSM.sendMessage(CommunitySignIn.Msg.NICKNAME_DIALOG_CANCEL.ordinal());
                    }
                });

        return builder.create();
    }
}
