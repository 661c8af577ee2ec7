/*
 * Shows a dialog asking the user to create a community nickname and forwards the choice to a
 * sign-in state machine. Each choice is sent as a message code taken from an enum ordinal. The
 * machine is held in a static field set by newInstance, so every instance reports to the one most
 * recently passed in.
 */
package com.samsung.android.community.signin;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.community.R;

public class CreateNicknameDialog extends DialogFragment {

    private static CommunitySignIn.SignInSM signInSM = null;

    public CreateNicknameDialog() {
    }

    public static CreateNicknameDialog newInstance(CommunitySignIn.SignInSM sm) {
        CreateNicknameDialog frag = new CreateNicknameDialog();
        // Stored in the static field rather than in fragment arguments, which is why a later call
        // replaces the target for dialogs already shown.
        signInSM = sm;
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        AlertDialog dialog = builder.setTitle(R.string.community_nickname_dialog_title)
                .setMessage(R.string.communityNicknameDialog)
                .setPositiveButton(R.string.community_nickname_create, (di, i) -> {
                    // Each callback skips sending when no machine has been set.
                    if(signInSM != null)
                    signInSM.sendMessage(CommunitySignIn.Msg.NICKNAME_DIALOG_OK.ordinal());
                })
                .setNegativeButton(R.string.dialog_cancel_button, (di, i) -> {
                    if(signInSM != null)
                    signInSM.sendMessage(CommunitySignIn.Msg.NICKNAME_DIALOG_CANCEL.ordinal());
                })
                .setOnCancelListener(di -> {
                    // Back-press cancellation and plain dismissal send the same cancel message as
                    // the negative button.
                    if(signInSM != null)
                    signInSM.sendMessage(CommunitySignIn.Msg.NICKNAME_DIALOG_CANCEL.ordinal());
                })
                .setOnDismissListener(di -> {
                    if(signInSM != null)
                    signInSM.sendMessage(CommunitySignIn.Msg.NICKNAME_DIALOG_CANCEL.ordinal());
                })
                .create();
        return dialog;
    }
}
