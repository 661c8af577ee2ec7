/*
 * Shows an intro screen with a title and agree and skip buttons in fixed dp text sizes, binds it
 * to a GetHelpDisclaimerViewModel taken from the host activity, and turns the view model's events
 * into analytics, web pages, link routing, toasts, dialogs or finishing the activity. onAttach
 * fetches the view model before onCreateView hands it to the binding, and onLifecycleCreated
 * subscribes to the view model's three state streams. Every event except None ends with
 * clearEvent. The file-level helpers finish an activity with its intent carrying the fragment
 * arguments, and give a whole spannable one absolute text size.
 */
package com.samsung.android.voc.gethelp.common.initialize.disclaimer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RestrictTo
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.analytics.CommonAnalytics
import com.samsung.android.voc.common.extension.observe
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.DialogsCommon
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.textview.TextUtility
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.gethelp.common.R
import com.samsung.android.voc.gethelp.common.databinding.FragmentGethelpIntroBinding
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment

class GetHelpIntroFragment(
) : BaseGethelpFragment() {
    private var viewModel: GetHelpDisclaimerViewModel? = null
    private var introBinding: FragmentGethelpIntroBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        UsabilityLogger.pageLog("SBSC1")
        SCareLog.d(TAG, "onCreateView")

        // Missing arguments or key count as false; a true value swaps the skip label from
        // device_access_deny to disclaimer_skip.
        val firstRun = arguments?.getBoolean("FIRST_RUN", false) ?: false
        val agreeButtonString = SpannableString(
            resources.getString(R.string.agreement)
        )
        var skipButtonString = SpannableString(
            resources.getString(R.string.device_access_deny)
        )

        if (firstRun) {
            skipButtonString = SpannableString(resources.getString(R.string.disclaimer_skip))
        }

        // Tablets get 24 dp button text and other devices 17 dp, applied as spans over the full
        // label.
        if (Utility.isTablet(safeContext)) {
            agreeButtonString.setSpanStyle(24)
            skipButtonString.setSpanStyle(24)
        } else {
            agreeButtonString.setSpanStyle(17)
            skipButtonString.setSpanStyle(17)
        }

        val binding = DataBindingUtil.inflate<FragmentGethelpIntroBinding>(inflater, R.layout.fragment_gethelp_intro, container, false)

        binding.apply {
            // The agree button starts disabled before the view model is bound.
            btnAgree.isEnabled = false
            btnAgree.text = agreeButtonString
            btnSkip.text = skipButtonString

            setSpannableTitleTxt(title)
            TextUtility.setFontScaleMedium(description)
            TextUtility.setFontScaleMedium(btnAgree)
            TextUtility.setFontScaleMedium(title)

            // viewModel is already set here because onAttach runs before onCreateView.
            introViewModel = viewModel
            // The checkbox state is read at click time and passed to the view model, whose
            // agreeAllCheckState observer writes the result back into chkAll.
            agreeAllClickedListener = View.OnClickListener {
                viewModel?.apply {
                    agreeAllCheckedAfterClicked(binding.chkAll.isChecked)
                }
            }
            // Gives the binding the view's lifecycle, so bound expressions stop updating when the
            // view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }

        introBinding = binding
        return introBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SCareLog.d(TAG, "onViewCreated")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        SCareLog.d(TAG, "onAttach")
        registerViewModel()
    }

    override fun onResume() {
        super.onResume()
        SCareLog.d(TAG, "onResume")
    }

    override fun onLifecycleCreated(context: Context, source: LifecycleOwner) {
        SCareLog.d(TAG, "onLifecycleCreated")
        registerEventObserver()
    }

    private fun registerViewModel() {
        // Scoping to the activity means other fragments of the same activity asking this provider
        // get the same view model instance.
        viewModel = requireActivity().let {
            ViewModelProvider(
                it,
                GetHelpDisclaimerViewModel.DisclaimerViewModelFactory()
            ).get(GetHelpDisclaimerViewModel::class.java)
        }
    }

    private fun registerEventObserver() {
        // actionState and initializeState share one dispatcher, so either stream can finish the
        // activity.
        observe(this, viewModel?.actionState) {
            SCareLog.d(TAG, "actionState : $it")
            dispatchDisclaimerEvent(it)
        }

        observe(this, viewModel?.initializeState) {
            SCareLog.d(TAG, "initializeState : $it")
            dispatchDisclaimerEvent(it)
        }

        observe(this, viewModel?.agreeAllCheckState) {
            introBinding?.chkAll?.isChecked = it
        }
    }

    /**
     * None returns before clearEvent; every other event, including unrecognised ones, clears the
     * view model's event afterwards.
     */
    private fun dispatchDisclaimerEvent(event: DisclaimerEvent) {
        when (event) {
            None -> {
                SCareLog.i(TAG, "Unknown event: $event")
                return
            }
            is Event.Agree -> {
                CommonAnalytics.onGetHelpIntroFragmentAgree(requireContext())
            }
            is Event.Disagree -> {
                CommonAnalytics.onGetHelpIntroFragmentDisagree(requireContext())
                // finishWithResult accepts a null activity and then does nothing.
                activity.finishWithResult(Activity.RESULT_CANCELED, arguments)
            }
            is Event.ShowUrl -> {
                Utility.openWebPage(activity, event.url, safeContext.getString(event.titleRes), event.displayDynamicTitle)
            }
            is Event.InitializeComplete -> {
                // A missing key becomes an empty string, which skips routing; with a link, routing
                // happens first and the activity still finishes with RESULT_OK.
                val linkUrl = arguments?.getString("key_route_link") ?: ""
                if (linkUrl.isNotEmpty()) {
                    LinkCenter.route(activity, linkUrl, arguments)
                }
                activity.finishWithResult(
                    Activity.RESULT_OK,
                    arguments
                )
            }
            is Error.NetworkError -> { activity?.let {
                SMToast.makeText(it, R.string.network_error_dialog_body).show() } }
            is Error.ServerError -> {
                DialogsCommon.showServerErrorDialog(activity, event.code, true)
            }
            else -> {
                SCareLog.i(TAG, "Unknown event: $event")
            }
        }
        viewModel?.clearEvent()
    }
    
    /**
     * The title gets a 36 dp size, larger than either button.
     */
    private fun setSpannableTitleTxt(titleText: TextView?) {
        if (titleText == null) return
        val titleString = SpannableString(resources.getString(R.string.disclaimer_user_information_for_secondary_function))
        titleString.setSpanStyle(36)
        titleText.text = titleString
    }

    companion object {
        private const val TAG = "GetHelpIntroFragment"
    }

}

// Copies the fragment arguments into the activity intent so they are returned with the result.
private fun getResultIntentOrDefault(activityIntent: Intent?, originArgs: Bundle?): Intent? {
    // Arguments are merged only when both are present; with a null intent, setResult receives null
    // data.
    if (activityIntent != null && originArgs != null) {
        activityIntent.putExtras(originArgs)
    }
    return activityIntent
}

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun Activity?.finishWithResult(resultCode: Int, originArgs: Bundle?) {
    this?.apply {
        setResult(resultCode, getResultIntentOrDefault(intent, originArgs))
        finish()
    }
}

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun SpannableString.setSpanStyle(textSizeDP: Int) {
    // True makes the size dp rather than pixels; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
    // either end outside the span.
    this.setSpan(AbsoluteSizeSpan(textSizeDP, true), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}
