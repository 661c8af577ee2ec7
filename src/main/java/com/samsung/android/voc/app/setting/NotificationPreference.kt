/*
 * Shows a short toast saying that notifications from Samsung are now received or refused as of
 * today's date. The date is written in the locale's own month, day and year order.
 */
package com.samsung.android.voc.app.setting

import android.app.Activity
import android.text.format.DateFormat
import android.widget.Toast
import com.samsung.android.voc.R
import com.samsung.android.voc.common.util.DateUtil
import com.samsung.android.voc.common.widget.SMToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun showDateToast(activity: Activity, isAllow: Boolean) {
    // The best pattern reorders the skeleton for the locale; for example en_US keeps
    // month/day/year, while en_GB gives day/month/year.
    val pattern =
        DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd/yyyy")
    // Only the pattern string is kept; DateUtil.removeDateSeparatorChar rewrites it before formatting
    // today's date.
    val dateFormat = SimpleDateFormat(pattern, Locale.getDefault()).toPattern()
    val displayFormat = SimpleDateFormat(
        DateUtil.removeDateSeparatorChar(dateFormat),
        Locale.getDefault()
    )
    // isAllow picks the string resource, and the formatted date fills its placeholder.
    val content =
        activity.getString(
            if (isAllow) R.string.pp_receive_notification_from_samsung_at else R.string.pp_do_not_receive_notification_from_samsung_at,
            displayFormat.format(Date(System.currentTimeMillis()))
        )
    SMToast.makeText(activity, content, Toast.LENGTH_SHORT).show()
}
