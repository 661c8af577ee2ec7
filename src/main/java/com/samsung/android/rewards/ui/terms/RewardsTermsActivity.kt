/*
 * Shows the terms passed in the intent extra "data", with one checkbox per term plus an
 * agree-to-all box. Each row's check change goes to TermsViewModel, whose mandatory-agreed
 * LiveData enables the Next button. Next submits acceptance through userTermsAcceptance, and a
 * non-error result records acceptance and finishes. Finishing without acceptance sends a local
 * broadcast with the FINISHREWARDS action.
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
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.user.GetTermsInfoResp
import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeCheckBox
import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView
import com.samsung.android.rewards.ui.base.RewardsBaseActivity
import com.samsung.android.rewards.ui.web.WebUtils

class RewardsTermsActivity : RewardsBaseActivity() {

    lateinit var mTermsViewModel: TermsViewModel

    lateinit var mNext: Button
    /**
     * Set only after a successful acceptance response; finish reads it to decide whether to
     * broadcast.
     */
    var mTermsAcceptance = false

    lateinit var mCheckBoxAll: RewardsMaxSizeCheckBox
    /**
     * Holds one checkbox per term, in mTermsList order.
     */
    private val mCheckBoxList = arrayListOf<CheckBox>()
    lateinit var mTermsList: List<GetTermsInfoResp.Term.Detail>

    override fun onPermissionGrant(savedInstanceState: Bundle?) {
        super.onPermissionGrant(savedInstanceState)
        // A missing extra yields an empty list, so no rows are built.
        mTermsList = intent.getParcelableArrayListExtra<GetTermsInfoResp.Term.Detail>("data") ?: listOf()
        mTermsViewModel = ViewModelProviders.of(this).get(TermsViewModel().javaClass)
        // The list must reach the view model before initLayout, because the row listeners and
        // checkMandatoryAgreed use it.
        mTermsViewModel.mTermsList = mTermsList
        initLayout()

        mTermsViewModel.mandatoryAgreedLiveData().observe(this, Observer {
            mNext.isEnabled = it as Boolean
        })

    }

    fun initLayout() {
        setContentView(R.layout.srs_fragment_swap_tnc)
        setActionBar()

        initTermsList()

        (findViewById<RewardsMaxSizeTextView>(R.id.tnc_top_description)).let {
            it.text = getString(R.string.srs_tnc_description, getString(R.string.app_name_rewards))
            it.visibility = View.VISIBLE
        }

        mCheckBoxAll = findViewById(R.id.rewards_swap_tnc_agree_area_checkbox)
        mCheckBoxAll.setText(getString(R.string.srs_agree_to_all))

        // A click listener reacts only to user taps, so updateAllCheckBox changing this box in
        // code does not cascade back into the rows.
        mCheckBoxAll.setOnClickListener { view -> setAllCheckBox(view) }
        mNext = findViewById(R.id.next)
        mNext.setOnClickListener {
            showProgressDialog(true)
            // Each tap adds a new observation. The progress dialog closes on any result, and an
            // ErrorResponse leaves the screen open.
            mTermsViewModel.userTermsAcceptance(this).observe(this@RewardsTermsActivity,
                Observer<Any> {
                    showProgressDialog(false)
                    if (it !is ErrorResponse) {
                        mTermsAcceptance = true
                        finish()
                    }
                })
        }
        // Called once every row exists, so the Next button's state can be evaluated from the
        // starting selection.
        mTermsViewModel.checkMandatoryAgreed()

    }

    private fun setActionBar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.tnc_toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE or
                    ActionBar.DISPLAY_HOME_AS_UP)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setBackgroundDrawable(ColorDrawable(
                ContextCompat.getColor(this, R.color.srs_list_bg_color)))
        }
        if (supportActionBar != null) {
            supportActionBar!!.setTitle(R.string.app_name_rewards)
        }
    }

    private fun setAllCheckBox(view: View) {
        val checkBox = view as RewardsMaxSizeCheckBox
        val checked = checkBox.isChecked
        // Each assignment fires that row's change listener. When checking all, the earlier rows
        // reset the agree-all box to false because later rows are still unchecked. The last row's
        // callback sets it back to true.
        for (mCheckBox in mCheckBoxList) {
            mCheckBox.isChecked = checked
        }
    }

    private fun initTermsList() {
        val tncListLayout = findViewById<LinearLayout>(R.id.rewards_swap_tnc_list)
        for (terms in mTermsList) {
            // Inflated without a parent; the layout params are supplied by addView below.
            val itemView = View.inflate(this@RewardsTermsActivity, R.layout.srs_swap_tnc_list_item, null)
            val textDetail = itemView.findViewById<TextView>(R.id.rewards_swap_terms_item_detail)
            // The underline marks the detail text as the tappable link that opens the term through
            // WebUtils.
            textDetail.paintFlags = textDetail.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            textDetail.setOnClickListener { WebUtils.openTerms(this@RewardsTermsActivity, terms) }

            val textCheckBox = itemView.findViewById<CheckBox>(R.id.rewards_swap_terms_item_checkbox)
            textCheckBox.setOnCheckedChangeListener { _, isChecked ->
                mTermsViewModel.changeTermsAgreeStatus(terms.id, isChecked)
                updateAllCheckBox()
            }
            mCheckBoxList.add(textCheckBox)
            val termsTitle: String?

            when {
                // Subattribute is tested before attribute, so a "P" or "T" term gets the fixed
                // label whatever its attribute. Only "M" terms show the bare title, and every
                // other term gets the optional suffix.
                TextUtils.equals("P", terms.subattribute) -> termsTitle = getString(R.string.srs_privacy_notice_setting)
                TextUtils.equals("T", terms.subattribute) -> termsTitle = getString(R.string.srs_tnc)
                "M" == terms.attribute -> termsTitle = terms.title
                else -> termsTitle = String.format("%s %s", terms.title, getString(R.string.srs_optional))
            }
            textCheckBox.text = termsTitle

            tncListLayout!!.addView(itemView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * The agree-all box stays checked only if every row is checked. With no rows, the loop is
     * skipped and it becomes checked.
     */
    private fun updateAllCheckBox() {
        for (checkBox in mCheckBoxList) {
            if (!checkBox.isChecked) {
                mCheckBoxAll.isChecked = false
                return
            }
        }
        mCheckBoxAll.isChecked = true
    }

    override fun finish() {
        // Covers every way the screen closes. The success path sets mTermsAcceptance before
        // calling finish, so the broadcast is sent only when terms were not accepted.
        if (!mTermsAcceptance) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.samsung.android.rewards.FINISHREWARDS"))
        }
        super.finish()
    }
}
