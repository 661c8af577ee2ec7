/*
 * Shows one survey: reads the survey code and app id from the intent and closes at once if there
 * is no code. Otherwise it shares an activity-scoped SurveyAgreementListViewModel with its
 * fragments. That view model's agreementList decides whether the container gets
 * SurveyAgreementFragment or SurveyQueryListFragment. The activity is the view model's engine
 * listener, so load errors hide the spinner and go to SurveyErrorHelper. Up and Back both pass
 * through a confirmation dialog before the default handling runs.
 */
package com.samsung.android.voc.survey

import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.BaseActivity
import com.samsung.android.voc.common.ui.BaseActivityManager
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.survey.model.SurveyAgreementListModel

/**
 * The survey screen (route voc://view/survey): loads the survey of the given code, shows its
 * agreement page until the required terms are agreed, then its question list. Back and Up ask
 * before leaving.
 */
class SurveyActivity : BaseActivity(), VocEngine.IListener {
    /**
     * Scoped to the activity, so SurveyAgreementFragment gets this same instance through
     * ViewModelProvider(requireActivity()) and reads the loaded agreement list from it.
     */
    private lateinit var viewModel: SurveyAgreementListViewModel
    private var surveyCode = ""
    private var appId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survey)
        setActionBar()
        // A missing extra becomes an empty string, so later checks and the fragments' arguments
        // only need to test for emptiness.
        surveyCode = intent.getStringExtra(KEY_SURVEY_CODE) ?: ""
        appId = intent.getStringExtra(KEY_SURVEY_APP_ID) ?: ""
        if (TextUtils.isEmpty(surveyCode)) {
            SCareLog.e(TAG, "The surveyCode is null or empty")
            finish()
            return
        }
        // isFresh is true only on first creation; after recreation the FragmentManager brings back
        // the previous page on its own.
        initViewModel(savedInstanceState == null)
    }

    private fun initViewModel(isFresh: Boolean) {
        viewModel = ViewModelProvider(this).get(SurveyAgreementListViewModel::class.java).apply {
            setListener(this@SurveyActivity)
            agreementList.observe(this@SurveyActivity, Observer<SurveyAgreementListModel> {
                // LiveData hands its last value to a new observer, so after recreation this places
                // a page only when the container came back empty, instead of re-deciding over the
                // restored page.
                if (isFresh || supportFragmentManager.findFragmentById(R.id.container) == null) {
                    checkAgreement(it)
                }
            })
            // Only a view model still in PREPARE starts a load, so one that survived recreation
            // with its data is not asked again.
            if (getStateValue() == SurveyAgreementListViewModel.State.PREPARE) {
                request(surveyCode, appId)
            }
        }
    }

    override fun setActionBar() {
        super.setActionBar()
        supportActionBar?.setTitle(R.string.survey)
    }

    private fun checkAgreement(model: SurveyAgreementListModel) {
        // Terms that are already agreed skip the agreement page and go straight to the questions.
        if (model.checkAgreement()) {
            setSurveyQuestionList()
        } else {
            showFragment(SurveyAgreementFragment())
        }
    }

    /**
     * Public because SurveyAgreementFragment calls it once the server has answered its agreement
     * request.
     */
    fun setSurveyQuestionList() {
        showFragment(SurveyQueryListFragment())
    }

    private fun showFragment(fragment: androidx.fragment.app.Fragment) {
        // Showing any page ends the loading indicator.
        findViewById<View>(R.id.loadingProgress)?.visibility = View.GONE
        val current = supportFragmentManager.findFragmentById(R.id.container)
        // Showing a page of the class already in the container does nothing, so a repeated call
        // keeps that page and its state.
        if (current == null || current.javaClass != fragment.javaClass) {
            fragment.arguments = Bundle().apply {
                putString(KEY_SURVEY_CODE, surveyCode)
                // The app id is passed only when present; the fragments read it back with a
                // default of an empty string, so absent and empty mean the same.
                if (!TextUtils.isEmpty(appId)) {
                    putString(KEY_SURVEY_APP_ID, appId)
                }
            }
            attachFragmentAsSingle(fragment)
        }
    }

    override fun onServerResponse(index: Int, requestType: VocEngine.RequestType?, statusCode: Int, parameterMapList: List<Map<String, Any>>?) {
    }

    override fun onException(index: Int, requestType: VocEngine.RequestType?, statusCode: Int, exceptionType: Int, message: String?) {
        // Engine errors from the view model's load end the spinner and let the helper turn the
        // exception type into the error UI.
        findViewById<View>(R.id.loadingProgress)?.visibility = View.GONE
        SurveyErrorHelper.handleError(this, exceptionType)
    }

    override fun getBaseActivityManager(): BaseActivityManager = BaseActivityManager(this)

    override fun onDestroy() {
        super.onDestroy()
        // onCreate can finish before initViewModel runs, leaving the property unset; reading it
        // then would throw.
        if (::viewModel.isInitialized) {
            // Drops this activity as the listener of the view model, which outlives the activity
            // across recreation.
            viewModel.setListener(null)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The usability event differs by which page is showing when Up is tapped.
            if (supportFragmentManager.findFragmentById(R.id.container) is SurveyAgreementFragment) {
                UsabilityLogger.eventLog("SSV2", "ESV31")
            } else {
                UsabilityLogger.eventLog("SSV1", "ESV1")
            }
            // Up is consumed here; the real navigation only happens from the dialog's OK button.
            onConcernBackoff(item)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onConcernBackoff(item: MenuItem?) {
        AlertDialog.Builder(this)
            .setMessage(R.string.concern_survey_backoff)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                // OK calls the superclass handlers directly, so it does not land in this class's
                // overrides and reopen the dialog; a null item means the dialog came from Back.
                if (item != null) super@SurveyActivity.onOptionsItemSelected(item) else super@SurveyActivity.onBackPressed()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun onBackPressed() {
        // Back always asks first; cancelling the dialog keeps the screen.
        onConcernBackoff(null)
    }

    companion object {
        private const val TAG = "SurveyActivity"
        const val KEY_SURVEY_CODE = "surveyCode"
        const val KEY_SURVEY_APP_ID = "appId"
    }
}
