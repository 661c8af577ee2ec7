/*
 * Holds a pop date in epoch milliseconds and a pop image URI. A date of zero or less counts as
 * unset, and data with neither a date nor an image counts as empty.
 */
package com.samsung.android.voc.myproduct.detail.purchase;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.samsung.android.voc.myproduct.pop.PopUtil;

import java.util.Calendar;

public class PurchaseInfoData {
	private final Calendar mPoPDateCalendar = Calendar.getInstance();
	private long mPopDate;
	private Uri mPopImageUri;

	@Nullable
	public String getPopDisplayDate() {
		String result = null;
		// Unset dates such as 0 return null instead of being formatted as the epoch start.
		if (mPopDate > 0) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(mPopDate);
			result = PopUtil.getDisplayDateString(calendar);
		}
		return result;
	}

	public long getPopDate() {
		return mPopDate;
	}

	public void setPopDate(long popDate) {
		mPoPDateCalendar.setTimeInMillis(popDate);
		mPopDate = popDate;
	}

	public Uri getPopImageUri() {
		return mPopImageUri;
	}

	public void setPopImageUri(Uri popImageUri) {
		mPopImageUri = popImageUri;
	}


	public boolean isEmpty() {
		// Empty only when both are unset; for example, an image with date 0 is not empty.
		return mPopDate <= 0 && mPopImageUri == null;
	}
}
