/*
 * Data binding adapters and helpers for the rewards home and history views. They format point
 * totals, bind spinner selection in both directions, push transaction history into the history
 * adapter, and describe and show upcoming point expirations. A selection comes in through
 * bindSpinnerSelectItem and goes back out through the listener set by bindSpinnerChanged, which
 * also passes it to spinnerLogging for analytics. Two adapters share the expiringPoint attribute:
 * setDescription writes the summary text, and bindOnClickListener attaches the dialog built by
 * showExpirationListDialog.
 */
package com.samsung.android.rewards.home

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.general.Expiration
import com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp
import com.samsung.android.rewards.history.RewardsHistoryAdapter
import com.samsung.android.rewards.utils.RewardsDateUtils
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.utils.RewardsUiUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("UNUSED")
object RewardsMainBindingUtil {
    private val TAG = RewardsMainBindingUtil::class.java.simpleName

    @JvmStatic
    fun bindPoints(pointView: TextView, points: Int) {
        // Digits are grouped by the default locale, so 12345 becomes "12,345" in an English
        // locale.
        val totalEarnedPoint = String.format(Locale.getDefault(), "%,d", points)
        pointView.text = totalEarnedPoint
    }

    @JvmStatic
    fun bindProgressBarInvisible(view: View, visibility: Boolean) {
        // True hides the view with INVISIBLE, which keeps its layout space. False shows it.
        view.visibility = if (visibility) View.INVISIBLE else View.VISIBLE
    }

    @JvmStatic
    @BindingAdapter("android:selectedItemPosition")
    fun bindSpinnerSelectItem(spinner: AppCompatSpinner, position: Int) {
        spinner.setSelection(position)
    }

    @JvmStatic
    @BindingAdapter("android:selectedItemPositionAttrChanged")
    fun bindSpinnerChanged(spinner: AppCompatSpinner, listener: InverseBindingListener?) {
        // Skip logging for the initial selection callback
        val checkFirst = AtomicBoolean(true)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                public override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (!checkFirst.getAndSet(false) && parent != null) {
                        spinnerLogging(parent.id, position)
                    }
                    // onChange still runs on that first callback, so the bound position is written
                    // back even when logging is skipped.
                    if (listener != null) {
                        listener.onChange()
                    }
                }

                public override fun onNothingSelected(adapterView: AdapterView<*>?) {
                    // nothing to do
                }
            }
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "selectedItemPosition")
    fun bindGetSpinnerItem(spinner: AppCompatSpinner): Int {
        // Data binding reads this after onChange to update the selectedItemPosition source.
        return spinner.selectedItemPosition
    }

    @JvmStatic
    @BindingAdapter("setTransactionHistory", "isLoading", "data")
    fun bindUserTransactionHistory(
        recyclerView: RecyclerView,
        transactionHistory: List<UserTransactionHistoryResp.Transaction?>?,
        loading: Boolean,
        filterIndex: Int
    ) {
        val adapter =
            recyclerView.adapter as? RewardsHistoryAdapter
        // Nothing happens if the RecyclerView has no adapter or an adapter of another type. A null
        // history becomes an empty list, and all three setters run before a single full
        // notifyDataSetChanged.
        if (adapter != null) {
            adapter.setItems(transactionHistory ?: emptyList())
            adapter.setLoading(loading)
            adapter.setTransactionFilter(filterIndex)
            adapter.notifyDataSetChanged()
        }
    }

    @JvmStatic
    @BindingAdapter("expiringPoint")
    fun setDescription(view: TextView, expirationList: List<Expiration>?) {
        val context = view.context
        view.text = getExpiringDescription(context, expirationList)
    }

    private fun getExpiringDescription(context: Context, expiringPointList: List<Expiration>?): String {
        if (expiringPointList.isNullOrEmpty()) {
            return context.getString(R.string.srs_no_point_expiring)
        }
        // When the first entry has 1 or more points, that entry alone decides the text. For
        // example, [1, 40] gives the singular plural string, and [30, 5] gives the formatted
        // 30-point string.
        val expiringPoint = expiringPointList[0].expirationPoint
        if (expiringPoint == 1) {
            return context.resources.getQuantityString(R.plurals.srs_expire_soon_point, 1, 1)
        } else if (expiringPoint > 1) {
            return context.getString(R.string.srs_expire_soon_points,
                RewardsUiUtils.getFormattedPointWithoutUnit(expiringPoint)
            )
        }

        // This point is reached only when the first entry has 0 or fewer points. The whole list is
        // then summed: [0, 30] totals 30 and returns the expiring-soon-zero string, while [0, 0]
        // returns the no-expiring string.
        var totalPoint = 0
        for (expirationPoint in expiringPointList) {
            totalPoint += expirationPoint.expirationPoint
        }
        return if (totalPoint == 0) {
            context.getString(R.string.srs_no_point_expiring)
        } else {
            context.getString(R.string.srs_dialog_points_expiring_soon_zero)
        }
    }

    @JvmStatic
    @BindingAdapter("expiringPoint")
    fun bindOnClickListener(view: View, expirationList: List<Expiration>?) {
        // A null or empty list removes the click listener, so tapping the view does nothing.
        view.setOnClickListener(
            if (expirationList.isNullOrEmpty()) {
                null
            } else {
                View.OnClickListener {
                    sendAnalyticsEventLog("RW008", "RW0173")
                    showExpirationListDialog(view.context, expirationList)
                }
            }
        )
    }

    private fun showExpirationListDialog(context: Context, expiringPointList: List<Expiration>) {
        val description = getExpiringPointDialogDescription(context, expiringPointList)
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.srs_dialog_points_expiring_soon_with_point)
            .setMessage(description)
            .setCancelable(false)
            .setNeutralButton(R.string.ok) { _, _ -> }
            .create()
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.show()
    }

    private fun getExpiringPointDialogDescription(context: Context, expiringPointList: List<Expiration>): String {
        val descriptionBuilder = StringBuilder()
        for (expiringPoint in expiringPointList) {
            // The date starts as the raw text, so if parsing as yyyy-MM-dd fails, the raw value is
            // shown and a warning is logged.
            val date = StringBuilder(expiringPoint.expirationDate)
            val isoFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            try {
                val convertedDate = isoFormat.parse(expiringPoint.expirationDate)
                date.setLength(0)
                date.append(RewardsDateUtils.getDateToDateString(convertedDate!!.time))
            } catch (e: ParseException) {
                LogUtil.w(
                    TAG, "getExpiringPointDialogDescription() ParseException from:" +
                        expiringPoint.expirationDate
                )
            }

            val point = RewardsUiUtils.getFormattedPointWithoutUnit(expiringPoint.expirationPoint)
            descriptionBuilder.append(
                context.getString(R.string.srs_dialog_valid_until, date.toString(), point))
            // Each entry gets one line, followed by a blank line and the closing description.
            descriptionBuilder.append('\n')
        }
        descriptionBuilder.append("\r\n")
        descriptionBuilder.append(context.getString(R.string.srs_dialog_description_with_point))
        return descriptionBuilder.toString()
    }

    @JvmStatic
    @BindingAdapter("setTotalPoint", "setUsePoint")
    fun totalPoints(view: TextView, earnedPoint: Int, usedPoint: Int) {
        val context = view.context
        var earnedPoints = RewardsUiUtils.getTransactionPointString(context, earnedPoint, true)
        val usedPoints = RewardsUiUtils.getTransactionPointString(context, usedPoint, false)
        // If both values are positive, the result is "earned / used". Only earned gives earned,
        // only used gives used, and neither gives an empty string. For example, 500 and 200 give
        // both formatted strings joined by " / ".
        if (earnedPoint > 0 && usedPoint > 0) {
            earnedPoints += " / $usedPoints"
        } else if (earnedPoint > 0 && usedPoint <= 0) {
            /* nothing to do */
        } else {
            earnedPoints = if (earnedPoint <= 0 && usedPoint > 0) {
                usedPoints
            } else {
                ""
            }
        }
        view.text = earnedPoints
    }

    private fun spinnerLogging(viewId: Int, position: Int) {
        // Month spinner positions 0 to 3 send RW0179, and later positions send RW0180. Filter
        // spinner positions 0 to 3 each send their own event, and other positions send nothing.
        // Views with any other id log nothing.
        if (viewId == R.id.srs_history_month_spinner) {
            sendAnalyticsEventLog(
                "RW008",
                if (position < 4) "RW0179" else "RW0180")
        } else if (viewId == R.id.srs_history_filter_spinner) {
            val eventId =
                when (position) {
                    0 -> "RW0181"
                    1 -> "RW0182"
                    2 -> "RW0183"
                    3 -> "RW0184"
                    else -> ""
                }
            if (eventId.isNotEmpty()) {
                sendAnalyticsEventLog("RW008", eventId)
            }
        }
    }
}
