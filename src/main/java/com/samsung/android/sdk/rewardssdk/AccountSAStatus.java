/*
 * Holds login and name-check states as plain strings using the constants below; nameCheckStatus
 * starts as checked unless reassigned.
 */
package com.samsung.android.sdk.rewardssdk;

import androidx.annotation.Keep;

@Keep
class AccountSAStatus {
    //loginStatus
	static final String LOGIN = "login";
	static final String LOGOUT = "logout";
	static final String UNKNOWN = "unknown";

    //nameCheckStatus
	static final String NAME_CHECK_NEDDED = "need_check";
	static final String NAME_CHECKED = "checked";

	String loginStatus;
	String nameCheckStatus = NAME_CHECKED;
}
