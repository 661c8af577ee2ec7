/*
 * Shows partner terms from the fragment arguments as checkboxes, keeps an "all" checkbox and the
 * next button in step with them, and submits the ids of checked terms through a view model.
 * onViewCreated wires the views, subscribes to the view model's success and error data, builds one
 * row per term, then disables next until the required terms are checked. Success sets RESULT_OK
 * and finishes the host activity; errors go to RewardsExchangeApiErrorUtils with the partner name
 * and the constructor callback. termsItems is the state that the checkbox handlers and the submit
 * click share.
 */
package com.samsung.android.rewards.exchange.tnc

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.exchange.PartnerDetailTerms
import com.samsung.android.rewards.common.retrofit.exchange.RewardsExchangeApiErrorUtils
import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeCheckBox
import com.samsung.android.rewards.ui.base.RewardsBaseFragment
import com.samsung.android.voc.common.extension.application
import unnamed.DispatcherProvider
import unnamed.ExchangeRepositoryImpl

// The default gives the no-argument constructor the fragment manager uses to recreate it; a
// recreated fragment has lost the host's callback, so its error dialogs only close.
class RewardsExchangeTnCFragment(private val callback: (ErrorResponse, Boolean) -> Unit = { _, _ -> }) : RewardsBaseFragment<Any, Any>() {
    private lateinit var allCheckBox: RewardsMaxSizeCheckBox
    // One entry per term row, in argument order; filled by initTermsList and read by the
    // all-checkbox sync, the next-button check and the submit click.
    private val termsItems = ArrayList<TermsUiItem>()
    private lateinit var nextButton: Button

    // Lazy without locking, so it is first touched from fragment callbacks; the factory runs only
    // when this fragment's store holds no view model yet.
    private val viewModel: RewardsExchangeTnCViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return RewardsExchangeTnCViewModel(ExchangeRepositoryImpl(application()), DispatcherProvider()) as T
            }
        }).get(RewardsExchangeTnCViewModel::class.java)
    }

    companion object {
        private val TAG = RewardsExchangeTnCFragment::class.java.simpleName

        /**
         * Stores the arguments under the keys that onViewCreated, initTermsList and the error
         * observer read back. With a null list no rows appear; next starts disabled, and a click
         * on the all box then enables it because no required term is left.
         */
        fun getInstance(list: ArrayList<PartnerDetailTerms>?,
                        partnerId: String?,
                        partnerName: String?,
                        authenticationCode: String?,
                        errorDialogCallback: (ErrorResponse, Boolean) -> Unit): RewardsExchangeTnCFragment {
            val fragment = RewardsExchangeTnCFragment(errorDialogCallback)
            val args = Bundle()
            args.putParcelableArrayList("tnc_list", list)
            args.putString("partner_id", partnerId)
            args.putString("partner_name", partnerName)
            args.putString("partner_auth", authenticationCode)
            fragment.arguments = args
            return fragment
        }
    }

    // Links a term id to its row checkbox and whether the term is mandatory.
    private class TermsUiItem(val mId: String, val mCheckBox: CheckBox, val mRequired: Boolean)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        /**
         * Inflated with no root; the fragment manager attaches the returned view to the container.
         */
        return inflater.inflate(R.layout.rewards_re_agreement_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDefaultToolBar(view.findViewById<Toolbar>(R.id.tnc_toolbar), getString(R.string.global_rewards_exchange_points))
        allCheckBox = view.findViewById(R.id.re_agreement_terms_checkbox_all)
        allCheckBox.setOnClickListener { setAllCheckBox() }
        nextButton = view.findViewById(R.id.next)
        // Sends only the ids of checked rows, in list order: required A checked and optional B
        // unchecked gives ["A"].
        nextButton.setOnClickListener {
            var list = ArrayList<String>()
            termsItems.forEach {
                if (it.mCheckBox.isChecked) {
                    list.add(it.mId)
                }
            }
            val partnerId = arguments?.getString("partner_id")
            val partnerAuth = arguments?.getString("partner_auth")
            viewModel.updatePartnerTNCAgreement(partnerId, partnerAuth, list.toTypedArray())
        }
        // Observers and rows come before the button is disabled; initTermsList finds the layout
        // through view, which is set once onCreateView has returned.
        initTermsAgreement()
        initTermsList()
        disableNextButton()
    }

    private fun initTermsAgreement() {
        viewModel.getSuccess().observe(viewLifecycleOwner, Observer { result ->
            if (result) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        })
        viewModel.getError().observe(viewLifecycleOwner, Observer { error ->
            val partnerName = arguments?.getString("partner_name", "")
            // activity!! throws if the fragment is no longer attached when an error arrives.
            RewardsExchangeApiErrorUtils.handleExchangeApiError(activity!! ,error, callback, partnerName)
        })
    }

    private fun initTermsList() {
        // Without the container or the list the screen keeps no rows.
        val tnc = view?.findViewById<LinearLayout>(R.id.re_agreement_terms_list) ?: return

        val tnc_list = arguments?.getParcelableArrayList<PartnerDetailTerms>("tnc_list") ?: return
        for (terms: PartnerDetailTerms in tnc_list) {
            // Each row gets its own inflated item so its detail link and checkbox refer to this
            // term.
            var view = View.inflate(activity, R.layout.rewards_re_agreemet_list_item, null)
            var detailTv = view.findViewById<TextView>(R.id.re_agree_terms_item_details)
            detailTv.paintFlags = detailTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            detailTv.setOnClickListener { showTncDetail(terms) }

            // "M" marks a mandatory term; others are labelled as optional
            var required: Boolean = "M".equals(terms.attribute, ignoreCase = true)

            var checkBox = view.findViewById<CheckBox>(R.id.re_agree_terms_item_checkbox)
            checkBox.text = if (required) {
                terms.title
            } else {
                String.format("%s %s", terms.title, getString(R.string.srs_optional))
            }
            // A row click refreshes the all box first, then the next button.
            checkBox.setOnClickListener{
                updateAllCheckBox()
                updateNextButton()
            }
            // terms.id!! throws for a term with no id.
            termsItems.add(TermsUiItem(terms.id!!, checkBox, required))
            tnc.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    }

    internal fun showTncDetail(terms: PartnerDetailTerms) {
        LogUtil.d(TAG, "showTncDetail() terms : " + terms.content)
        var intent = Intent(activity, RewardsExchangeTnCDetailActivity::class.java)
        // The detail screen reads the term back under "extra_terms_detail".
        intent.putExtra("extra_terms_detail", (terms as Parcelable))
        startActivity(intent)
    }

    // The click has already toggled the all box, so its new state is copied to every row. Setting
    // isChecked in code does not run the rows' click listeners, so the button is refreshed here.
    private fun setAllCheckBox() {
        val isChecked = allCheckBox.isChecked
        for (item in termsItems) {
            item.mCheckBox.isChecked = isChecked
        }
        updateNextButton()
    }

    // The all box ends checked only if no row is unchecked; with no rows it becomes checked.
    private fun updateAllCheckBox() {
        for (item in termsItems) {
            if ( !item.mCheckBox.isChecked) {
                allCheckBox.isChecked = false
                return
            }
        }
        allCheckBox.isChecked = true
    }

    // Activated, clickable and enabled change together so the look and the input agree.
    private fun disableNextButton() {
        nextButton.isActivated = false
        nextButton.isClickable = false
        nextButton.isEnabled = false
    }

    private fun enableNextButton() {
        nextButton.isActivated = true
        nextButton.isClickable = true
        nextButton.isEnabled = true
    }

    // Only mandatory rows gate the button: required A checked with optional B unchecked enables
    // it, while any unchecked required row disables it.
    private fun updateNextButton() {
        for (item in termsItems) {
            if (item.mRequired) {
                if (!item.mCheckBox.isChecked) {
                    disableNextButton()
                    return
                }
            }
        }
        enableNextButton()
    }
}
