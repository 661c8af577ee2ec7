/*
 * Lets the user switch the Rewards country between the current country and one target country,
 * shown as radio buttons built from the supported-country list that the view model loads.
 * Selecting the target country starts a member check. A member gets a confirm dialog whose OK logs
 * out the device, wipes data and opens the welcome screen. A non-member triggers an account
 * access-token request; an OK result for request code 102 in onActivityResult registers for the
 * new country, logs out the previous user and recreates the main screen. The fields carry the two
 * countries and the previous user's credentials between these steps.
 */
package com.samsung.android.rewards.ui.setting.country

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager
import com.samsung.android.rewards.common.controller.RewardsRequestManager
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountHelper
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder
import com.samsung.android.rewards.common.util.PropertyPlainUtil
import com.samsung.android.rewards.common.util.PropertyUtil
import com.samsung.android.rewards.common.util.ResetUtil
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils
import com.samsung.android.rewards.common.util.RewardsUtils
import com.samsung.android.rewards.common.util.getCountryName
import com.samsung.android.rewards.common.util.getCscCountryIso
import com.samsung.android.rewards.common.util.getCurrentCountry
import com.samsung.android.rewards.common.util.getMembersCountry
import com.samsung.android.rewards.ui.base.RewardsBaseFragmentNew
import com.samsung.android.rewards.ui.welcome.RewardsWelcomeActivity
import com.samsung.android.voc.common.extension.application

class RewardsCountryAndRegionFragment : RewardsBaseFragmentNew() {
    private var rootView: View? = null
    private var currentCountry: String? = null
    /**
     * The country the user can switch to; chosen once in initLayout and used by every later
     * request.
     */
    private var newCountry: String? = null
    /**
     * These three are filled by getPreviousUserInfo before registration or logout, so deviceLogout
     * acts on the old account rather than on whatever the stores hold afterwards.
     */
    private var oldUserId: String? = null
    private var oldUserDeviceId: String? = null
    private var oldUserAccessToken: String? = null
    /**
     * The custom factory is needed because the view model takes the application in its
     * constructor; NONE skips locking, so the property is meant to be read from the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory{
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return RewardsCountryAndRegionViewModel(this@RewardsCountryAndRegionFragment.application()) as T
            }
        }).get(RewardsCountryAndRegionViewModel::class.java)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.srs_country_change_layout, null)
        initLayout()
        return rootView
    }


    private fun initLayout() {
        currentCountry = requireContext().getCurrentCountry()
        val membersCountry: String = getMembersCountry()
        // Worked cases: current "DE" and members "DE" give the CSC country as the target, while
        // current "DE" and members "GB" give "GB".
        newCountry = if (TextUtils.equals(currentCountry, membersCountry)) {
            getCscCountryIso()
        } else {
            membersCountry
        }

        // Observers attached right after the request still see its result, because LiveData hands
        // its latest value to a newly active observer.
        viewModel.getSupportedCountry(requireContext())
        viewModel.supportedCountry.observe(viewLifecycleOwner, Observer {
            supportedCountryList -> updateCountryButtons(supportedCountryList)
        })
        viewModel.isMember.observe(viewLifecycleOwner, Observer{
            // Closes the progress dialog opened in memberCheck before branching on membership.
            isMember -> hideProgressDialog()
            if (isMember){
                showJoinConfirmDialog()
            } else {
                requestSATokenAndSignUp()
            }
        })
        // A failed member check also closes the progress dialog and is passed to the shared error
        // handler.
        viewModel.isMemberError.observe(viewLifecycleOwner, Observer{
            errorResponse ->  hideProgressDialog()
            handleApiError(errorResponse, true)
        })
    }

    private fun updateCountryButtons(supportedCountryList : List<String>){
        val radioGroup = rootView!!.findViewById<RadioGroup>(R.id.country_radio_group)
        for (country in supportedCountryList) {
            // Only the current and target countries get buttons, so the group shows at most those
            // two, and only if the supported list contains them.
            if (country == currentCountry || country == newCountry) {
                val radioButton = RadioButton(ContextThemeWrapper(activity, R.style.QuitSurveyRadioButton))
                radioButton.text = getCountryName(radioButton.context, country)
                radioButton.tag = country
                radioGroup.addView(radioButton)
            }
        }
        // set currentCountry to be checked
        (radioGroup.findViewWithTag<View>(currentCountry) as RadioButton).isChecked = true
        // The listener is attached after the initial check, so checking the current country here
        // neither logs an event nor starts a member check.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            var value = 2L
            val b = group.findViewById<View>(checkedId) as RadioButton
            if (b.tag != currentCountry) {
                value = 1L
                memberCheck()
            }
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW034", "RW0134", value, 0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d(TAG, "requestCode : $requestCode resultCode :$resultCode")
        // Request code 102 with RESULT_OK stores the account result and registers; any other
        // request code only hides the progress dialog, and a non-OK result for 102 does nothing.
        when (requestCode) {
            REQUESTSASIGNUPACTIVITY -> if (resultCode == Activity.RESULT_OK) {
                RewardsUtils.handleSAResultData(activity?.applicationContext, data)
                signUp()
            }
            else -> hideProgressDialog()
        }
    }

    private fun showJoinConfirmDialog() {
        // Skips the dialog when no live activity can host it.
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
            return
        }
        LogUtil.d(TAG, "showJoinConfirmDialog()")
        val builder = RewardsDialogBuilder(activity!!)
        // The target country code fills both placeholders in the message.
        val msg = String.format(getString(R.string.srs_change_country_join_confirm), newCountry, newCountry)
        builder.setMessage(msg)
        builder.setPositiveButton(R.string.ok, DialogInterface.OnClickListener { _, _ -> startSignWithNewCountry() })
        builder.setNegativeButton(R.string.srs_cancel, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        val alert = builder.create()
        // With outside touches ignored, the dialog closes only through OK, which starts the
        // switch, or Cancel.
        alert.setCanceledOnTouchOutside(false)
        val window = alert.window
        window!!.setGravity(Gravity.BOTTOM)
        alert.show()

    }

    private fun requestSATokenAndSignUp() {
        val applicationContext = activity?.applicationContext
        // Passes the currently stored access token; the outcome is not handled in this method.
        SamsungAccountHelper.getInstance(applicationContext).requestAccessTokenUsingFragment(this,
            PropertyUtil.getInstance(applicationContext).getAccessToken(applicationContext), false)
    }


  /**
   * Shows the progress dialog and asks the view model; the answer comes back through the isMember
   * and isMemberError observers set in initLayout.
   */
  fun memberCheck() {
    LogUtil.d(TAG, "memberCheck()")
    showProgressDialog()
    val applicationContext = activity?.applicationContext
    viewModel.memberCheck(applicationContext!!, newCountry!!)
  }

  private fun signUp() {
    showProgressDialog()
    val applicationContext = activity?.applicationContext
    // Captures the old credentials before registration changes the stored account data.
    getPreviousUserInfo()
    viewModel.registerInfo(applicationContext!!, newCountry!!)
    // The observers are attached after the registration request and again on each signUp call.
    viewModel.registerInfo.observe(viewLifecycleOwner, Observer{
        resp -> val propertyPlainUtil = PropertyPlainUtil.getInstance()
        propertyPlainUtil.setCurrentCountry(newCountry)
        val requestManager = RewardsRequestManager.getInstance(applicationContext)
        // Both logout outcomes lead to refreshAfterChangeSuccess, so a failed logout of the old
        // account does not block the country change.
        requestManager.deviceLogout(object : AbstractRewardsRequestManager.RetroResponseCallback {
            override fun onSuccess(data: Any) {
                refreshAfterChangeSuccess()
            }

            override fun onFail(errorResponse: ErrorResponse) {
                refreshAfterChangeSuccess()
            }
        }, oldUserId, oldUserDeviceId, oldUserAccessToken, currentCountry)
    })

    viewModel.registerInfoError.observe(viewLifecycleOwner, Observer{
        errorResponse -> LogUtil.e(TAG, "registerInfoError() start new country : $newCountry")
        hideProgressDialog()
        // When registration fails, the app resets and restarts sign-in for the new country instead
        // of staying on this screen.
        ResetUtil.resetAndStartSignInWithCountry(context, newCountry)
    })

  }

    private fun startSignWithNewCountry() {
        val applicationContext = activity?.applicationContext
        getPreviousUserInfo()
        val requestManager = RewardsRequestManager.getInstance(applicationContext)
        requestManager.deviceLogout(object : AbstractRewardsRequestManager.RetroResponseCallback {
            override fun onSuccess(data: Any) {
                // After a successful logout, data is wiped before the new country is saved, so the
                // saved country survives the reset. The FINISHREWARDS broadcast and the welcome
                // screen in a new task follow; on failure nothing is reset and the error handler
                // runs.
                ResetUtil.resetAllData(applicationContext)
                val propertyPlainUtil = PropertyPlainUtil.getInstance()
                propertyPlainUtil.setCurrentCountry(newCountry)
                LocalBroadcastManager.getInstance(
                    applicationContext!!).sendBroadcast(Intent("com.samsung.android.rewards.FINISHREWARDS"))
                val intent = Intent(applicationContext, RewardsWelcomeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                applicationContext?.startActivity(intent)
            }

            override fun onFail(errorResponse: ErrorResponse) {
                handleApiError(errorResponse, true)
            }

        }, oldUserId, oldUserDeviceId, oldUserAccessToken, currentCountry)
    }

    /**
     * Releases the data publisher and resets country-change data, then broadcasts RECREATEMAIN and
     * closes this screen if its activity is still running.
     */
    fun refreshAfterChangeSuccess() {
        val applicationContext = activity?.applicationContext
        RewardsDataPublisher.releaseInstance()
        ResetUtil.resetDataCountryChangeCase(applicationContext)
        LocalBroadcastManager.getInstance(applicationContext!!).sendBroadcast(Intent("com.samsung.android.rewards.RECREATEMAIN"))
        if (activity != null && !activity!!.isFinishing) {
            activity!!.finish()
        }
    }

    private fun getPreviousUserInfo() {
        val applicationContext = activity?.applicationContext
        val propertyUtil = PropertyUtil.getInstance(applicationContext)
        oldUserId = propertyUtil.getUserId(applicationContext)
        oldUserDeviceId = propertyUtil.getUserDeviceId(applicationContext)
        oldUserAccessToken = propertyUtil.getUserAuthAccessToken(applicationContext)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "CountryAndRegion"
        /**
         * Request code that onActivityResult checks before storing the account result and calling
         * signUp.
         */
        private const val REQUESTSASIGNUPACTIVITY = 102
    }
}
