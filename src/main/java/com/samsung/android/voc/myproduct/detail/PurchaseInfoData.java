/*
 * Holds the proof-of-purchase date, in epoch milliseconds, and the image Uri being shown or
 * edited. setPopDate keeps mPoPDateCalendar in step with mPopDate, and a date of zero or less
 * counts as unset.
 */
package com.samsung.android.voc.myproduct.detail;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.samsung.android.voc.myproduct.pop.PopUtil;

import java.util.Calendar;

public class PurchaseInfoData {
    private long mPopDate;

    private final Calendar mPoPDateCalendar = Calendar.getInstance();

    private Uri mPopImageUri;

    public PurchaseInfoData() {}

    public String getPopDisplayDate() {
        if (mPopDate > 0) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(mPopDate);

            return PopUtil.getDisplayDateString(calendar);
        }

        return null;
    }

    /**
     * Returns the field itself, so changing this calendar does not update mPopDate; only
     * setPopDate changes both.
     */
    @NonNull
    public Calendar getPoPDateCalendar() {
        return mPoPDateCalendar;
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
        return mPopDate <= 0 && mPopImageUri == null;
    }
}
