/*
 * Shows a non-cancellable alert with the user ban message taken from the config wrapper and a
 * single positive button. The flag given to the constructor decides whether pressing the button
 * finishes the host activity or only dismisses the dialog. onSaveInstanceState stores that flag
 * and onCreateDialog reads it back, so the flag survives recreation through the no-argument
 * constructor.
 */
package com.samsung.android.voc.feedback.gate;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.data.data.ConfigDataWrapper;

public class BanUserDialogFragment extends DialogFragment {

	private static final String KEY_NEED_TO_FINISH_ACTIVITY = "isNeedToFinishActivity";

	private boolean isNeedToFinishActivity = false;

	/**
	 * Used when the fragment is recreated by the system. The flag then comes back from the saved
	 * instance state.
	 */
	public BanUserDialogFragment() {
	}

	public BanUserDialogFragment(boolean isNeedToFinishActivity) {
		this.isNeedToFinishActivity = isNeedToFinishActivity;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(KEY_NEED_TO_FINISH_ACTIVITY, isNeedToFinishActivity);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// With no attached activity there is nothing to build the alert on, so the default dialog
		// is returned and the saved flag is not restored.
		if (getActivity() == null) {
			return super.onCreateDialog(savedInstanceState);
		}

		if (savedInstanceState != null) {
			isNeedToFinishActivity = savedInstanceState.getBoolean(KEY_NEED_TO_FINISH_ACTIVITY, isNeedToFinishActivity);
		}
		// Both the fragment and the alert are made non-cancellable, so back presses and outside
		// taps do nothing and the button is the only way out.
		setCancelable(false);

		String banMessage = ConfigDataWrapper.getUserBanMessage();


		return new AlertDialog.Builder(getActivity())
				.setMessage(banMessage)
				.setCancelable(false)
				.setPositiveButton(2131821952, (dialog, which) -> {
					if (isNeedToFinishActivity) {
						getActivity().finish();
					} else {
						dismiss();
					}
				})
				.create();
	}

}
