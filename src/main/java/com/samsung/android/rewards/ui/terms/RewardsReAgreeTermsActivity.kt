/*
 * Shows the terms passed in the launching intent and lets the user tick each one. Once every term
 * with attribute M is ticked, the next button sends the ticked and unticked ids to the view model.
 * Each term's Detail object holds its checked state. The row check boxes write into it, and both
 * the agree-all box and the next button are recomputed from it. A successful acceptance sets
 * termsAcceptance before finish, which stops the local finish-rewards broadcast that any other
 * exit sends.
 */
package com.samsung.android.rewards.ui.terms

import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.user.GetTermsInfoResp
import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeCheckBox
import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView
import com.samsung.android.rewards.ui.base.RewardsBaseActivity
import com.samsung.android.rewards.ui.web.WebUtils

class RewardsReAgreeTermsActivity : RewardsBaseActivity() {

    /**
     * Filled in termsList order by getTermsItemView, and walked by updateAllCheckBox and
     * setCheckBoxAll.
     */
    private val checkBoxList = ArrayList<CheckBox>()
    private lateinit var checkBoxAll: RewardsMaxSizeCheckBox
    private lateinit var termsList: List<GetTermsInfoResp.Term.Detail>
    private lateinit var nextBtn: Button

    /**
     * Set only when the acceptance LiveData reports success, and read by finish to decide whether
     * to broadcast.
     */
    internal var termsAcceptance = false

    /**
     * The factory ignores modelClass and always builds RewardsReAgreeTermsViewModel, cast to the
     * requested type.
     */
    internal val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return RewardsReAgreeTermsViewModel(application) as T
            }
        }).get(RewardsReAgreeTermsViewModel::class.java)
    }

    override fun onPermissionGrant(savedInstanceState: Bundle?) {
        super.onPermissionGrant(savedInstanceState)
        // A missing extra gives an empty list, so no rows are built and next starts enabled
        // because no mandatory term blocks it.
        termsList = intent.getParcelableArrayListExtra("data") ?: emptyList()
        initLayout()
    }

    fun initLayout() {
        setContentView(R.layout.rewards_re_agreement_layout)
        setActionBar()
        // description
        findViewById<RewardsMaxSizeTextView>(R.id.re_agreement_terms_description).run {
            text = String.format(getString(R.string.srs_tnc_description), getString(R.string.app_name_rewards))
            visibility = View.VISIBLE
        }
        // These calls must stay in this order: the row listeners later reach checkBoxAll and
        // nextBtn, and initNextButton computes the first button state from the terms.
        initTermsList()
        initCheckBoxAll()
        initNextButton()
    }

    private fun setActionBar() {
        setSupportActionBar(findViewById(R.id.tnc_toolbar))
        getSupportActionBar()?.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_TITLE)
        getSupportActionBar()?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.srs_list_bg_color)))

        getSupportActionBar()?.setTitle(R.string.app_name_rewards)
    }

    private fun initTermsList() {
        val termsListContainer =
            findViewById<LinearLayout>(R.id.re_agreement_terms_list)
        for (term in termsList) {
            termsListContainer.addView(
                getTermsItemView(term),
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun getTermsItemView(terms: GetTermsInfoResp.Term.Detail): View {
        val termItem = View.inflate(this, R.layout.rewards_re_agreemet_list_item, null)
        // check box
        termItem.findViewById<CheckBox>(R.id.re_agree_terms_item_checkbox).run {
            checkBoxList.add(this)
            // The state is set before the listener is attached, so the initial value does not call
            // changeTermsAgreeStatus.
            this.isChecked = terms.checked
            this.setOnCheckedChangeListener { _, checked ->
                changeTermsAgreeStatus(terms.id, checked)
                updateAllCheckBox()
            }
            // label by term type
            this.text = when {
                TextUtils.equals("P", terms.subattribute) -> {
                    getString(R.string.srs_privacy_notice_setting)
                }
                TextUtils.equals("T", terms.subattribute) -> {
                    getString(R.string.srs_tnc)
                }
                "M" == terms.attribute -> {
                    terms.title
                }
                else -> {
                    String.format("%s %s",terms.title, getString(R.string.srs_optional))
                }
            }
        }
        termItem.findViewById<TextView>(R.id.re_agree_terms_item_details).run {
            this.paintFlags = this.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            this.setOnClickListener {
                WebUtils.openTerms(this@RewardsReAgreeTermsActivity, terms)
            }
        }
        return termItem
    }

    private fun initCheckBoxAll() {
        this.checkBoxAll = findViewById(R.id.re_agreement_terms_checkbox_all)
        this.checkBoxAll.text = getString(R.string.srs_agree_to_all)
        // This is a click listener, not a check listener, so only user taps push this box's state
        // down to the rows. updateAllCheckBox setting it from code does not loop back.
        this.checkBoxAll.setOnClickListener {
            setCheckBoxAll(it)
        }
    }

    /**
     * Ticks the agree-all box only when every row box is ticked. For example, three rows with one
     * unticked leave it unticked.
     */
    private fun updateAllCheckBox() {
        for (checkBox in checkBoxList) {
            if (!checkBox.isChecked) {
                this.checkBoxAll.isChecked = false
                return
            }
        }
        this.checkBoxAll.isChecked = true
    }

    private fun setCheckBoxAll(v: View) {
        val status = (v as RewardsMaxSizeCheckBox).isChecked
        // Each change fires that row's listener, which updates the term and the next button and
        // re-runs updateAllCheckBox.
        for (checkBox in checkBoxList) {
            checkBox.isChecked = status
        }
    }

    private fun initNextButton() {
        this.nextBtn = findViewById(R.id.next)
        this.nextBtn.setOnClickListener {
            showProgressDialog(true)
            userTermsAcceptance()
        }
        viewModel.acceptance.observe(this@RewardsReAgreeTermsActivity, Observer {
            showProgressDialog(false)
            termsAcceptance = true
            finish()
        })
        viewModel.acceptanceError.observe(this@RewardsReAgreeTermsActivity, Observer {
            showProgressDialog(false)
        })
        updateNextButtonEnable()
    }

    /**
     * Joins ids with commas. For example, a and c checked with b unchecked give "a,c" for agree
     * and "b" for disagree.
     */
    internal fun userTermsAcceptance() {
        // update agree and disagree terms id
        val agreeTerms = ArrayList<String>()
        val disagreeTerms = ArrayList<String>()
        for (term in termsList) {
            if (term.checked) {
                agreeTerms.add(term.id)
            } else {
                disagreeTerms.add(term.id)
            }
        }
        val agreeIds = TextUtils.join(",", agreeTerms)
        val disagreeIds = TextUtils.join(",", disagreeTerms)
        viewModel.userTermsAcceptance(this, agreeIds, disagreeIds)
    }

    /**
     * Only the first term with a matching id is updated.
     */
    private fun changeTermsAgreeStatus(id: String, checked: Boolean) {
        for (term in termsList) {
            if (TextUtils.equals(id, term.id)) {
                term.checked = checked
                break
            }
        }
        updateNextButtonEnable()
    }

    /**
     * Enabled only when every term whose attribute is M is checked; optional terms never block it.
     */
    private fun updateNextButtonEnable() {
        for (term in termsList) {
            if (TextUtils.equals("M", term.attribute)) {
                if (!term.checked) {
                    nextBtn.isEnabled = false
                    return
                }
            }
        }
        nextBtn.isEnabled = true
    }

    override fun finish() {
        // Leaving before a successful acceptance sends a local broadcast with the finish-rewards
        // action.
        if(!termsAcceptance) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.samsung.android.rewards.FINISHREWARDS"))
        }
        super.finish()
    }
}
