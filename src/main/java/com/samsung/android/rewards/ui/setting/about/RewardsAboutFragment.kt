/*
 * Builds the about screen with a styled toolbar, a version status with an update or retry button,
 * an open-source link, and terms and policy rows. onCreateView fills the views from network and
 * update checks. onViewCreated then requests terms through RewardsAboutViewModel. Loaded terms
 * give the rows click handlers that open the detail whose subattribute matches "T" or "P" through
 * WebUtils. A terms error only hides the progress dialog.
 */
package com.samsung.android.rewards.ui.setting.about

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.user.GetTermsInfoResp
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder
import com.samsung.android.rewards.common.util.CommonNetworkUtil
import com.samsung.android.rewards.common.util.PropertyPlainUtil
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils
import com.samsung.android.rewards.common.utils.RewardsUpdateUtils
import com.samsung.android.rewards.ui.base.RewardsBaseFragmentNew
import com.samsung.android.rewards.ui.web.WebUtils
import com.samsung.android.voc.common.extension.application

class RewardsAboutFragment : RewardsBaseFragmentNew() {
    /**
     * Runs on first access through getViewModel. NONE mode does no locking, so it must be read
     * from one thread. The factory is needed because RewardsAboutViewModel takes an Application.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return RewardsAboutViewModel(application()) as T
            }
        }
        ViewModelProvider(this, factory).get(RewardsAboutViewModel::class.java)
    }

    companion object {
        /**
         * Compared with each term detail's subattribute in openTerms to choose between the terms
         * entry and the policy entry.
         */
        private const val TERMS_TAG = "T"
        private const val POLICY_TAG = "P"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.rewards_settings_about_layout, null)

        // The fragment must be attached to an AppCompatActivity. Installing the layout's toolbar
        // as the action bar is what makes supportActionBar non-null below.
        val appActivity: AppCompatActivity = (activity as AppCompatActivity?)!!
        appActivity.setSupportActionBar(view.findViewById(R.id.toolbar) as Toolbar?)

        val actionBar: ActionBar = appActivity.supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeActionContentDescription(R.string.srs_about_srs)

        actionBar.title = ""
        val bgColor = ContextCompat.getColor(context!!, R.color.srs_list_bg_color)
        actionBar.setBackgroundDrawable(ColorDrawable(bgColor))

        val window = appActivity.window
        window.statusBarColor =
            ContextCompat.getColor(appActivity, R.color.srs_list_bg_color)
        initVersionInfo(view)
        initOpenSourceButton(view)
        return view
    }

    private fun initVersionInfo(view: View) {
        val versionInfo = view.findViewById<TextView>(R.id.about_version_info)
        // The version text is a fixed string passed into the srs_version format; it is not read
        // from the package.
        versionInfo.text = getString(R.string.srs_version, "1.0.05.006")

        val updateBtn = view.findViewById<TextView>(R.id.about_update_button)
        val updateMsg = view.findViewById<TextView>(R.id.about_update_message)
        val versionState = view.findViewById<TextView>(R.id.about_version_state)

        val tnc = view.findViewById<View>(R.id.about_tnc)
        val pp = view.findViewById<View>(R.id.about_policy)

        // A negative result means no connection. The screen then shows a retry message, hides the
        // terms and policy rows, and returns before the update check.
        if (CommonNetworkUtil.checkDataConnectionWithoutPopup(context) < 0) {
            updateMsg.visibility = View.VISIBLE
            updateMsg.setText(R.string.srs_error_network_default)
            updateBtn.setText(R.string.srs_retry)

            updateBtn.setOnClickListener {
                // Retry recreates the host activity instead of rerunning the checks in place.
                activity?.recreate()
            }
            tnc.visibility = View.INVISIBLE
            pp.visibility = View.INVISIBLE
            return
        }

        // When connected, needUpdate on the shared property instance decides what shows. If true,
        // an update button logs an event and calls updateMembersApp. If false, the latest-version
        // label shows and the button and message are hidden.
        if (PropertyPlainUtil.getInstance().needUpdate) {
            updateBtn.visibility = View.VISIBLE
            updateMsg.visibility = View.VISIBLE
            updateBtn.setOnClickListener {
                RewardsSALoggingUtils.sendAnalyticsEventLog(
                    "RW041",
                    "RW0216",
                    -1L,
                    0
                )
                RewardsUpdateUtils.updateMembersApp(context)
            }
            versionState.setText(R.string.srs_update_available)
        } else {
            updateBtn.visibility = View.GONE
            updateMsg.visibility = View.GONE
            versionState.setText(R.string.srs_latest_version)
        }
        // The rows become visible here but do nothing until initTermsAndConditionClick attaches
        // listeners after terms load.
        tnc.visibility = View.VISIBLE
        pp.visibility = View.VISIBLE
    }

    private fun initOpenSourceButton(view: View) {
        // Logs the analytics event, then starts the license activity from the clicked view's
        // context.
        view.findViewById<View>(R.id.about_open_source).setOnClickListener {
            RewardsSALoggingUtils.sendAnalyticsEventLog(
                "RW041",
                "RW0219",
                -1L,
                0
            )
            val context = it.context
            context.startActivity(Intent(context, RewardsAboutOpenSourceLicenseActivity::class.java))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Terms are requested here, not in onCreateView, because the observers need
        // viewLifecycleOwner, which exists once the view is created.
        getTermsList(view.context)
    }

    private fun getTermsList(context: Context) {
        showProgressDialog()
        getViewModel().getTermsInfo(context)
        // These observers are bound to the view lifecycle, so they stop at onDestroyView, and a
        // recreated view registers fresh ones.
        getViewModel().terms.observe(viewLifecycleOwner, Observer { termsAndConditions ->
            initTermsAndConditionClick(termsAndConditions)
            hideProgressDialog()
        })
        getViewModel().termsError.observe(viewLifecycleOwner, Observer {
            hideProgressDialog()
        })
    }

    private fun initTermsAndConditionClick(terms: ArrayList<GetTermsInfoResp.Term>?) {
        // A null or empty list leaves both rows without listeners, so tapping them does nothing.
        if (terms == null || terms.isEmpty()) return

        view?.findViewById<View>(R.id.about_tnc)?.setOnClickListener {
            val isOnline: Boolean = CommonNetworkUtil.isOnline(context, null, false)
            if (isOnline) {
                RewardsSALoggingUtils.sendAnalyticsEventLog(
                    "RW041",
                    "RW0217",
                    -1L,
                    0
                )
                openTerms(terms, TERMS_TAG)
            }
        }
        view?.findViewById<View>(R.id.about_policy)?.setOnClickListener {
            val isOnline = CommonNetworkUtil.isOnline(context, null, false)
            if (isOnline) {
                RewardsSALoggingUtils.sendAnalyticsEventLog(
                    "RW041",
                    "RW0218",
                    -1L,
                    0
                )
                openTerms(terms, POLICY_TAG)
            }
        }
    }

    /**
     * Scans the terms in order and opens the first detail whose subattribute equals type; terms
     * with a null detail are skipped. For example, type "P" opens the first "P" detail even if an
     * earlier term holds a "T" detail.
     */
    private fun openTerms(terms: ArrayList<GetTermsInfoResp.Term>, type: String) {
        for (term in terms) {
            if (term.detail != null) {
                for (term_ in term.detail!!) {
                    if (TextUtils.equals(type, term_.subattribute)) {
                        WebUtils.openTerms(context, term_)
                        return
                    }
                }
            }
        }
        // Reached only when no detail matched type.
        handleApiError()
    }

    private fun handleApiError() {
        val isOnline = CommonNetworkUtil.isOnline(context, null, false)
        // Shows a non-cancelable dialog with a single OK button; nothing is shown when offline.
        if (isOnline) {
            RewardsDialogBuilder(context!!)
                .setMessage(R.string.srs_error_network_default)
                .setCancelable(false)
                .setNeutralButton(R.string.ok
                ) { dialog: DialogInterface, _ -> dialog.dismiss() }
                .create()
                .show()
        }
    }

    /**
     * All view model access goes through here, so the lazy factory runs once per fragment
     * instance.
     */
    private fun getViewModel(): RewardsAboutViewModel {
        return viewModelLazy.value
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
