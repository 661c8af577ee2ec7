/*
 * Data binding adapters for the rewards screens that turn view-model values into view state:
 * grouped point counts, visibility flags, spinner selection, the transaction history list, the
 * expiring-points hint and an earned/used summary. The spinner adapters form a two-way pair.
 * selectItem pushes a position into the spinner, and the listener installed for
 * getSpinnerItemAttrChanged calls onChange on each selection. The binding then reads the position
 * back through bindGetSpinnerItem. Selection changes after the first also send an analytics event
 * chosen by spinner ID and position.
 */
package com.samsung.android.rewards.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.general.Expiration
import com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp
import com.samsung.android.rewards.common.utils.RewardsDialogUtils
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.rewards.ui.history.RewardsHistoryAdapter
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("SetTextI18n")
object RewardsMainBindingUtil {

    // Formatted Point View
    @JvmStatic
    @BindingAdapter(value = ["android:points"])
    fun bindPoints(pointView: TextView, points: Int) {
        // format N,NNN,NNN, ...
        String.format(Locale.getDefault(), "%,d", points).also { pointView.text = it }
    }

    @JvmStatic
    @BindingAdapter("visibleGone")
    fun bindProgressBar(view: View, show: Boolean) {
        // True shows the view; false removes it from layout so it takes no space.
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter("visibleInvisible")
    fun bindProgressBarInvisible(view: View, show: Boolean) {
        // The value works in reverse: true hides the view but keeps its space, and false shows it.
        view.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "getSpinnerItem")
    fun bindGetSpinnerItem(spinner: AppCompatSpinner): Int {
        // Data binding reads this back after the listener set in bindSpinnerChanged reports a
        // change.
        return spinner.selectedItemPosition
    }

    @JvmStatic
    @BindingAdapter("selectItem")
    fun bindSpinnerSelectItem(spinner: AppCompatSpinner, position: Int) {
        spinner.setSelection(position)
    }

    @JvmStatic
    @BindingAdapter("getSpinnerItemAttrChanged")
    fun bindSpinnerChanged(spinner: AppCompatSpinner, listener: InverseBindingListener?) {
        // Skip logging for the first onItemSelected call
        val checkFirst = AtomicBoolean(true)

        // Assigning here replaces any listener already on the spinner, and each binding pass gets
        // its own checkFirst flag.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(parent: AdapterView<*>?) {}

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // getAndSet returns true only on the first call, so the first selection event is
                // not logged and every later one is.
                if (!checkFirst.getAndSet(false)) {
                    parent?.let {
                        spinnerLogging(it.id, position)
                    }
                }

                // This runs for every selection, the first included, so the bound value stays in
                // step with the spinner even when logging is skipped.
                listener?.onChange()
            }
        }
    }

    private fun spinnerLogging(id: Int, position: Int) {
        if (id == R.id.srs_history_month_spinner) {
            // For the month spinner, positions 0 to 2 share one event ID and every higher position
            // uses the other.
            val logId = if (position < 3) "RW0179" else "RW0180"
            sendAnalyticsEventLog("RW008", logId)
        } else if (id == R.id.srs_history_filter_spinner) {
            val logId = when (position) {
                0 -> "RW0181"
                1 -> "RW0182"
                2 -> "RW0183"
                3 -> "RW0184"
                else -> ""
            }

            // Filter positions above 3 map to an empty ID, so no event is sent for them.
            if (logId.isNotEmpty()) {
                sendAnalyticsEventLog("RW008", logId)
            }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["transactionHistory", "historyLoading", "transactionFilter"])
    fun bindUserTransactionHistory(
        recyclerView: RecyclerView,
        transactionHistory: List<UserTransactionHistoryResp.Transaction>?,
        historyLoading: Boolean,
        transactionFilter: Int
    ) {
        // If the adapter is missing or of another type, the whole update does nothing.
        val adapter = recyclerView.adapter as? RewardsHistoryAdapter
        adapter?.apply {
            // A null list is shown as empty rather than skipped.
            setItems(transactionHistory ?: emptyList())
            setLoading(historyLoading)
            setTransactionFilter(transactionFilter)
            // The whole list is redrawn because items, loading state and filter may all change in
            // one call.
            notifyDataSetChanged()
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["updateExpireButton", "expirationList"])
    fun showExpirePoint(
        view: ConstraintLayout,
        updateExpireButton: Boolean,
        expirationList: List<Expiration>?
    ) {
        val constraintSet = ConstraintSet()
        // Cloning starts from the layout's current constraints, so only the two visibilities
        // change when the set is applied.
        constraintSet.clone(view)

        if (expirationList != null && expirationList.isNotEmpty() && updateExpireButton) {
            constraintSet.setVisibility(R.id.home_greeting_expire_soon_button, View.VISIBLE)
            constraintSet.setVisibility(R.id.home_greeting_expire_soon_description, View.VISIBLE)

            // The click listener is set again on each binding pass with the current list, so the
            // dialog shows the latest expirations.
            view.findViewById<ImageView>(R.id.home_greeting_expire_soon_button).setOnClickListener {
                sendAnalyticsEventLog("RW008", "RW0173")
                RewardsDialogUtils.showExpirationListDialog(view.context, expirationList)
            }

            // The list has at least one item here. The first entry supplies the point count
            // shown.
            val expirationPoint = expirationList[0].expirationPoint
            // At zero or below, the description text is left as it was, though the description is
            // still made visible.
            if (expirationPoint > 0) {
                view.findViewById<TextView>(R.id.home_greeting_expire_soon_description).text =
                    if (expirationPoint == 1) {
                        // One point uses the plural resource with quantity 1. Any other count goes
                        // through getFormattedPointWithoutUnit into a string resource.
                        view.context.resources.getQuantityString(
                            R.plurals.srs_expire_soon_point, 1, 1
                        )
                    } else {
                        view.context.resources.getString(
                            R.string.srs_expire_soon_points,
                            RewardsUiUtils.getFormattedPointWithoutUnit(expirationPoint)
                        )
                    }
            }
        } else {
            constraintSet.setVisibility(R.id.home_greeting_expire_soon_button, View.GONE)
            constraintSet.setVisibility(R.id.home_greeting_expire_soon_description, View.GONE)
        }

        // This applies the visibility changes to the layout; the cloned set changes nothing on its
        // own.
        constraintSet.applyTo(view)
    }

    @JvmStatic
    @BindingAdapter(value = ["earnPoint", "usePoint"])
    fun totalPoints(view: TextView, earnPoint: Int, usePoint: Int) {
        var description =
            RewardsUiUtils.getTransactionPointString(view.context, earnPoint, true)
        val usePointString =
            RewardsUiUtils.getTransactionPointString(view.context, usePoint, false)
        // Example: earn 100 and use 50 gives both strings joined by " / ". Earn 0 and use 50 gives
        // the use string alone. When both are zero or below, the text is cleared.
        description = when {
            earnPoint > 0 && usePoint > 0 -> {
                "$description / $usePointString"
            }
            earnPoint > 0 && usePoint <= 0 -> {
                description
            }
            earnPoint <= 0 && usePoint > 0 -> {
                usePointString
            }
            else -> {
                ""
            }
        }
        view.text = description
    }
}
