/*
 * Provides performers for the OS beta sign-up intro, sign-up and withdrawal screens. Each is an
 * AccountCheckPerformer whose doActionWithAccountCheck builds the shared bundle with
 * createOsBetaCommonBundle and starts one fixed activity with it.
 */
package com.samsung.android.voc.actionlink.performer;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.voc.common.actionlink.AccountCheckPerformer;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.osbeta.OsBetaSignUpActivity;
import com.samsung.android.voc.osbeta.OsBetaSignUpIntroActivity;
import com.samsung.android.voc.osbeta.OsBetaWithdrawalActivity;

public class OsBetaPerformerFactory {
	public static Performer getOsBetaSignUpIntro() {
		return new AccountCheckPerformer() {
			@Override
			public void doActionWithAccountCheck(Context context, String uri, Bundle extra) {
				startTargetActivity(context, OsBetaSignUpIntroActivity.class, createOsBetaCommonBundle(uri, extra));
			}
		};
	}

	public static Performer getOsBetaSignUpPerformer() {
		return new AccountCheckPerformer() {
			@Override
			public void doActionWithAccountCheck(Context context, String uri, Bundle extra) {
				startTargetActivity(context, OsBetaSignUpActivity.class, createOsBetaCommonBundle(uri, extra));
			}
		};
	}

	public static Performer getOsBetaWithdrawalPerformer() {
		return new AccountCheckPerformer() {
			@Override
			public void doActionWithAccountCheck(Context context, String uri, Bundle extra) {
				startTargetActivity(context, OsBetaWithdrawalActivity.class, createOsBetaCommonBundle(uri, extra));
			}
		};
	}

	/**
	 * Returns extra with projectId added from the URI query when it is present. If parsing yields
	 * no Uri, extra is returned as given, possibly null. Otherwise a null extra is first replaced
	 * with a new Bundle, so projectId=5 with no extras gives a bundle holding 5.
	 */
	private static Bundle createOsBetaCommonBundle(String uri, Bundle extra) {
		Uri argUri = Uri.parse(uri.trim());
		if (argUri == null) {
			return extra;
		}

		if (extra == null) {
			extra = new Bundle();
		}

		String argument = argUri.getQueryParameter("projectId");
		// Only a null value is skipped, so an empty or non-numeric projectId makes parseInt throw
		// NumberFormatException.
		if (argument != null) {
			extra.putInt("projectId", Integer.parseInt(argument));
		}

		return extra;
	}

}
