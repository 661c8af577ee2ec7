/*
 * Hosts a survey screen. It reads the survey code and an optional app id from the launching
 * intent, asks SurveyAgreementListViewModel for the agreement list, and fills the container with
 * either an agreement fragment or a question fragment, depending on whether the returned model
 * reports the agreements as satisfied. The view model makes the network call and calls back into
 * this activity only for errors, which SurveyErrorHelper turns into dialogs. Leaving by the home
 * button or the back key always goes through a confirmation dialog first. A touch outside a
 * focused EditText hides the keyboard and, on older API levels, moves focus to the fragment's root
 * view.
 */
package com.samsung.android.voc.app.survey

import android.app.AlertDialog
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.R
import com.samsung.android.voc.app.survey.model.SurveyAgreementListModel
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.BaseActivity
import com.samsung.android.voc.common.ui.BaseActivityManager
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.Utility

class SurveyActivity : BaseActivity(), VocEngine.IListener {
    private val TAG = SurveyActivity::class.java.simpleName
    private lateinit var viewModel: SurveyAgreementListViewModel
    /**
     * An empty value is logged and finish() is called; the value is also passed to both fragments
     * and to the server request.
     */
    private lateinit var surveyCode: String
    /**
     * Optional; it is an empty string when the extra is absent, and it is then left out of the
     * fragment arguments and the request.
     */
    private lateinit var appId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558425)
        initLayoutWidth()
        setActionBar()
        initData()
        // Passes true only on a fresh start, not when the activity is restored from saved state.
        initViewModel(savedInstanceState == null)
    }

    private fun initData() {
        (intent.extras ?: Bundle()).apply {
            surveyCode = getString(KEY_SURVEY_CODE) ?: ""
            if (TextUtils.isEmpty(surveyCode)) {
                SCareLog.e(TAG, "The surveyCode is null or empty")
                finish()
            }

            appId = getString(KEY_SURVEY_APP_ID) ?: ""
        }
    }

    private fun initViewModel(isRecreated: Boolean) {
        // The view model outlives configuration changes, so after a rotation this returns the same
        // instance with its list already loaded.
        viewModel = ViewModelProviders.of(this).get(SurveyAgreementListViewModel::class.java).apply {
            setListener(this@SurveyActivity)
            agreementList.observe(this@SurveyActivity, Observer<SurveyAgreementListModel> {
                // LiveData replays the current value to a new observer; on a restore where a
                // fragment is already in the container, that replay does not rebuild the screen.
                if (isRecreated || supportFragmentManager.findFragmentById(R.id.container) == null) {
                    checkAgreement()
                }
            })

            // The request is sent only while the state is still PREPARE, so a reused view model is
            // not asked again once setAllRequiredChecked has moved the state on.
            if (getStateValue() == SurveyAgreementListViewModel.State.PREPARE) {
                request(surveyCode, appId)
            }
        }
    }

    private fun initLayoutWidth() {
        Utility.setListWidth(findViewById(R.id.container))
    }

    override fun setActionBar() {
        super.setActionBar()
        supportActionBar?.setTitle(2131889283)
    }

    private fun checkAgreement() {
        // Does nothing until a model has arrived.
        viewModel.agreementList.value?.let { model ->
            if (model.checkAgreement()) {
                setSurveyQuestionList()
            } else {
                setSurveyAgreementList()
            }
        }
    }

    private fun setSurveyAgreementList() {
        stopLoading()
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        // Skips attaching when the agreement fragment is already shown, so repeated list emissions
        // do not replace it.
        if (fragment !is SurveyAgreementFragment) {
            attachFragmentAsSingle(SurveyAgreementFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_SURVEY_CODE, surveyCode)
                    if (!TextUtils.isEmpty(appId)) {
                        putString(KEY_SURVEY_APP_ID, appId)
                    }
                }
            })
        }
    }

    fun setSurveyQuestionList() {
        stopLoading()
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        // Same guard as for the agreement fragment: a question fragment already in the container
        // is kept.
        if (fragment !is SurveyQueryListFragment) {
            attachFragmentAsSingle(SurveyQueryListFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_SURVEY_CODE, surveyCode)
                    if (!TextUtils.isEmpty(appId)) {
                        putString(KEY_SURVEY_APP_ID, appId)
                    }
                }
            })
        }
    }

    private fun stopLoading() {
        // findViewById returns null if the layout lacks this view, and then nothing happens.
        findViewById<View>(com.samsung.android.voc.report.R.id.loadingProgress)?.visibility = View.GONE
    }

    /**
     * Server responses are handled by the view model's own listener in request, so nothing is done
     * here.
     */
    override fun onServerResponse(transactionID: Int, requestType: VocEngine.RequestType?, statusCode: Int, parameterMapList: List<Map<String, Any>>?) {
    }

    override fun onException(transactionId: Int, requestType: VocEngine.RequestType?, statusCode: Int, result: Int, errorMsg: String?) {
        // Reached through the view model, which forwards its request failures here while this
        // activity is registered as its listener.
        stopLoading()
        SurveyErrorHelper.handleError(this, result)
    }

    override fun onDownloadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) {}
    override fun onUploadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) {}
    override fun getBaseActivityManager(): BaseActivityManager? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference so the view model, which can outlive this activity, stops forwarding
        // errors to a destroyed instance.
        viewModel.setListener(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button logs which screen was left, then asks for confirmation; returning true
        // consumes the event so the base class does not navigate right away.
        if (item.itemId == android.R.id.home) {
            supportFragmentManager.findFragmentById(R.id.container).apply {
                if (this != null && this is SurveyAgreementFragment) {
                    UsabilityLogger.eventLog("SSV2", "ESV31")
                } else {
                    UsabilityLogger.eventLog("SSV1", "ESV1")
                }
            }
            onConcernBackoff(item)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * item is the home menu item, or null when called from onBackPressed. On OK the matching
     * superclass handler runs, bypassing this class's overrides so the dialog does not reopen.
     * Cancel only closes the dialog.
     */
    private fun onConcernBackoff(item: MenuItem?) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(com.samsung.android.voc.R.string.concern_survey_backoff)
        builder.setPositiveButton(com.samsung.android.voc.club.R.string.ok) { dialog, _ ->
            dialog.dismiss()
            if (item != null)
                super@SurveyActivity.onOptionsItemSelected(item)
            else super@SurveyActivity.onBackPressed()
        }
        builder.setNegativeButton(com.samsung.android.voc.club.R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        builder.create()
        builder.show()
    }

    override fun onBackPressed() {
        onConcernBackoff(null)
    }

    // hide keyboard when touched out of input
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the start of a press is checked, and the event is always passed on afterwards. Both
        // sides use screen coordinates: with the field visible at (0,400)-(1080,520), a tap at
        // y=900 lies outside the field, so the keyboard is hidden.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view != null && view is EditText) {
                val r = Rect()
                view.getGlobalVisibleRect(r)

                val x = ev.rawX.toInt()
                val y = ev.rawY.toInt()
                if (!r.contains(x, y)) {
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
                    fixFocusChaosOnAndroidShellFlavor(view)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun fixFocusChaosOnAndroidShellFlavor(currentFocusView: View) {
        // Below API 26 the field is briefly disabled around the focus move; on 26 and 27 focus is
        // just moved; from 28 on nothing is done here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // disable the focused view while focus moves to the container
            currentFocusView.isEnabled = false
            dispatchFocusToContainer()
            currentFocusView.isEnabled = true
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            dispatchFocusToContainer()
        }
    }

    private fun dispatchFocusToContainer() {
        // No-op when the container holds no fragment or the fragment has no view yet.
        supportFragmentManager.findFragmentById(R.id.container)?.let {
            it.view?.requestFocusFromTouch()
        }
    }

    companion object {
        /**
         * The same keys serve as intent extras and as fragment arguments.
         */
        const val KEY_SURVEY_CODE = "surveyCode"
        const val KEY_SURVEY_APP_ID = "appId"
    }
}
