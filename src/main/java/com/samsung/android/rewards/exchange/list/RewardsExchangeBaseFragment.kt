/*
 * Base fragment for the partner exchange list screens. It shares one view model with its activity,
 * reloads the partner list after a partner withdrawal update succeeds, and sends a partner click
 * to the detail screen, the partner sign-in flow or an info dialog, based on the partner's status.
 * For signed-in partners it requests the point balance and hands the result or error code to the
 * subclass through the abstract callbacks. onViewCreated must run before updatePartnerWithdrawal
 * is used, since only those observers hide the progress dialog or reload the list.
 */
package com.samsung.android.rewards.exchange.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.exchange.PartnerItem
import com.samsung.android.rewards.common.retrofit.exchange.RewardsExchangeApiErrorUtils
import com.samsung.android.rewards.common.utils.isCountryKorea
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.common.utils.RewardsUpdateUtils
import com.samsung.android.rewards.exchange.RewardsExchangePartnerAuthActivity
import com.samsung.android.rewards.exchange.detail.RewardsExchangeDetailActivity
import com.samsung.android.rewards.ui.base.RewardsBaseActivity
import com.samsung.android.rewards.ui.base.RewardsBaseFragment
import com.samsung.android.voc.common.extension.application
import unnamed.DispatcherProvider
import unnamed.ExchangeRepositoryImpl
import unnamed.GeneralRepositoryImpl

abstract class RewardsExchangeBaseFragment: RewardsBaseFragment<Any, Any>() {

    /**
     * Scoped to requireActivity(), so every fragment in the same activity gets the same instance.
     * The factory builds the repositories from the application. NONE means no locking, so first
     * access should come from the main thread.
     */
    protected val viewModel: RewardsExchangeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                val application = this@RewardsExchangeBaseFragment.application()
                return RewardsExchangeViewModel(GeneralRepositoryImpl(application), ExchangeRepositoryImpl(application), DispatcherProvider()) as T
            }
        }).get(RewardsExchangeViewModel::class.java)
    }

    /** the detail streams observed for each partner id */
    private val partnerDetailStreams = HashMap<String, List<LiveData<*>>>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to this fragment's view lifecycle. A partner
        // info update reloads the whole partner list.
        viewModel.withdrawalSuccess().observe(viewLifecycleOwner) {
            viewModel.getPartnerList()
        }

        // Hides the progress dialog that updatePartnerWithdrawal showed. The error is handled
        // without a partner.
        viewModel.withdrawalError().observe(viewLifecycleOwner) {
            hideProgressDialog()
            handleExchangeListError(it, null)
        }
    }

    /**
     * Does nothing unless the partner status is LOG_IN_COMPLETED and the fragment is attached.
     * Otherwise it shows the activity's progress dialog, requests the partner's "point" detail,
     * and reports the outcome through setPartnerDetailPoint or setPartnerDetailError.
     */
    protected fun getPartnerDetailPoint(partner: PartnerItem) {
        if (partner.status != "LOG_IN_COMPLETED") {
            return
        }

        if (activity == null) {
            return
        }

        (activity as? RewardsBaseActivity)?.showProgressDialog(true)

        viewModel.getPartnerDetail(partner.id, "point")
        // Each call of the view model builds new streams: the ones observed for this partner
        // before are let go, so a result runs one callback.
        partnerDetailStreams.remove(partner.id)?.forEach { it.removeObservers(this) }
        val detailStream = viewModel.partnerDetail(partner.id)
        val errorStream = viewModel.partnerDetailError(partner.id)
        partnerDetailStreams[partner.id] = listOf(detailStream, errorStream)
        // Uses the fragment, not viewLifecycleOwner, as owner, matching the removeObservers(this)
        // call above. These observers outlive the view until they are replaced or the fragment is
        // destroyed.
        detailStream.observe(this) { detail ->
            if (activity == null) {
                return@observe
            }
            (activity as? RewardsBaseActivity)?.showProgressDialog(false)
            // A missing point or balance is reported as 0. For example, a detail whose point is
            // null gives setPartnerDetailPoint(id, 0).
            setPartnerDetailPoint(partner.id, detail.point?.balance ?: 0)
        }

        errorStream.observe(this) {
            if (activity == null) {
                return@observe
            }
            (activity as? RewardsBaseActivity)?.showProgressDialog(false)
            setPartnerDetailError(partner.id, it.errorCode)
        }
    }

    /**
     * The error utility shows the error and then calls back. Code "RWD4N4109" starts a withdrawal
     * update for the partner; any other code finishes the activity. The partner name, if any, is
     * passed on for the message.
     */
    protected fun handleExchangeListError(errorResp: ErrorResponse, partner: PartnerItem? = null) {
        if (activity == null) return
        RewardsExchangeApiErrorUtils.handleExchangeApiError(
            activity!!, errorResp, { resp: ErrorResponse, _: Boolean -> when (resp.errorCode) {
                "RWD4N4109" -> { updatePartnerWithdrawal(partner!!) }
                else -> { activity?.finish() }
            } }, partner?.name)
    }

    /**
     * Skipped while the activity is finishing. The result comes back through the withdrawal
     * observers registered in onViewCreated.
     */
    private fun updatePartnerWithdrawal(partner: PartnerItem) {
        if (activity != null && activity?.isFinishing == false) {
            showProgressDialog()
            viewModel.updatePartnerWithdrawal(partner.id)
        }
    }

    /**
     * OK logs the choice and opens the app update through RewardsUpdateUtils; Cancel logs and
     * dismisses. Both dialogs are placed at the bottom of the screen.
     */
    protected fun showUpdateDialog(msg: String?, isImport: Boolean) {
        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle(R.string.app_name_rewards)
        builder.setMessage(msg)
        builder.setPositiveButton(R.string.ok) { _, _ ->
            sendUpdateSALogging(isImport, true)
            RewardsUpdateUtils.updateMembersApp(context)
        }.setNegativeButton(R.string.srs_cancel) { dialog, _ ->
            sendUpdateSALogging(isImport, false)
            dialog.dismiss()
        }
        builder.setCancelable(true)
        val alertDialog = builder.create()
        alertDialog.window!!.setGravity(Gravity.BOTTOM)
        alertDialog.show()
    }

    private fun sendUpdateSALogging(isImport: Boolean, isOK: Boolean) {
        // The event id depends on the dialog type and the button. Import plus OK gives "RW0155"; a
        // non-import dialog plus Cancel gives "RW0157".
        val eventId = if (isOK) {
            if (isImport) "RW0155" else "RW0158"
        } else {
            if (isImport) "RW0154" else "RW0157"
        }
        sendAnalyticsEventLog(getScreenId(), eventId)
    }

    /**
     * Any status other than the four listed is ignored, so the click does nothing.
     */
    protected fun doClickPartnerItem(item: PartnerItem, direction: String?) {
        when (item.status) {
            "LOG_IN_COMPLETED" -> { startExchangeDetail(activity!!, item, direction) }
            "NOT_LOG_IN" -> { handleClickNotLogin(activity!!, item) }
            "TERMS_AGREEMENT_PENDING" -> { startPartnerProvisioning(activity!!, item) }
            "CAN_NOT_LOAD_POINT" -> { showCannotLoadPoint(activity!!, item.name) }
            else -> {}
        }
    }

    private fun handleClickNotLogin(activity: Activity, partnerItem: PartnerItem) {
        val isKorea = isCountryKorea(activity)
        // In Korea the user is only told to sign in with the partner; in other countries the
        // sign-in flow is opened directly.
        if (isKorea) {
            showNeedPartnerSignInDialog(activity, partnerItem.name)
        } else {
            startPartnerProvisioning(activity, partnerItem)
        }
    }

    private fun showNeedPartnerSignInDialog(activity: Activity, partnerName: String) {
        val builder = AlertDialog.Builder(activity)
        val need = activity.getString(R.string.srs_exchange_need_partner_sign_in)
        builder.setMessage(String.format(need, partnerName))
        builder.setNeutralButton(R.string.ok) { _, _ -> }
        builder.setCancelable(true)
        val alertDialog = builder.create()
        alertDialog.window!!.setGravity(Gravity.BOTTOM)
        alertDialog.show()
    }

    private fun startPartnerProvisioning(activity: Activity, partnerItem: PartnerItem) {
        val intent = Intent(activity, RewardsExchangePartnerAuthActivity::class.java)
        intent.putExtra("extra_partner_info", partnerItem)
        // Started from the activity with request code 1000, so the activity's onActivityResult
        // receives the result, not this fragment.
        activity.startActivityForResult(intent, 1000)
    }

    protected fun startExchangeDetail(activity: Activity, item: PartnerItem?, direction: String?) {
        val intent = Intent(activity, RewardsExchangeDetailActivity::class.java)
        intent.putExtra("exchange_direction", direction)
        intent.putExtra("extra_partner_info", item)
        // Request code 1001 separates detail results from sign-in results (1000) in the activity.
        activity.startActivityForResult(intent, 1001)
    }

    private fun showCannotLoadPoint(activity: Activity, partnerName: String) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.srs_can_not_load_point)
        val need = activity.getString(R.string.srs_can_not_load_point_msg)
        // The partner name fills the format placeholder in the localized message.
        builder.setMessage(String.format(need, partnerName))
        builder.setNeutralButton(R.string.ok) { _, _ -> }
        builder.setCancelable(true)
        val alertDialog = builder.create()
        alertDialog.window!!.setGravity(Gravity.BOTTOM)
        alertDialog.show()
    }

    /**
     * Screen id attached to the update dialog analytics events.
     */
    protected abstract fun getScreenId(): String

    /**
     * Receives the balance found by getPartnerDetailPoint, with 0 when no balance came back.
     */
    abstract fun setPartnerDetailPoint(partnerID: String, point: Int)

    /**
     * Receives the error code from a failed detail request; the code may be null.
     */
    abstract fun setPartnerDetailError(partnerID: String, errorCode: String?)
}
