/*
 * Shows the details of an optimization suggestion and lets the view model drive the button states.
 * onCreate sets viewModel and mBundle before calling super.onCreate, and initView reads both.
 * initView picks one bundle: either mBundle after a recreation or the raw intent extras on first
 * launch. It passes that bundle to the view model, registers the runtime receiver and logs the
 * detail event. The "notify" state is saved in onSaveInstanceState and merged back into the extras
 * on recreation, so the screen keeps the state the user reached.
 */
package com.samsung.android.voc.app.iafd.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.samsung.android.voc.app.R
import com.samsung.android.voc.app.databinding.ActivityIafdOptimizeBinding
import com.samsung.android.voc.app.iafd.IAfdAnalysis
import com.samsung.android.voc.club.common.base.BasePresenter
import com.samsung.android.voc.club.common.base.IBaseView
import com.samsung.android.voc.club.common.base.binding.BaseBindingActivity
import com.samsung.android.voc.common.analytics.ClickStreamAnalyticsValue
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class IAfdOptimizeActivity : BaseBindingActivity<ActivityIafdOptimizeBinding, IAfdOptimizeActivity.IAfdOptimizePresenter>() {
    /**
     * This is non-null only after a recreation with saved state, and it then holds the intent
     * extras with the saved "notify" value written in.
     */
    private var mBundle: Bundle? = null
    /**
     * This is assigned only when initView found a bundle, which is why onDestroy checks
     * isInitialized.
     */
    private lateinit var mReceiver: BroadcastReceiver
    private lateinit var viewModel: IAfdOptimizeViewModel
    override fun getPresenter(): IAfdOptimizePresenter {
        return IAfdOptimizePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_iafd_optimize
    }

    override fun initVariableId(): Int {
        // data binding variable id
        return 84
    }

    override fun initView() {
        val toolbar: Toolbar = binding.toolbar
        toolbar.setContentInsetsAbsolute(0, 0)
        toolbar.contentInsetStartWithNavigation = 0
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.show()
        }
        val supportActionBar = supportActionBar
        supportActionBar?.setTitle(getString(R.string.iafd_app_name))
        // For example, on first launch savedInstanceState is null, so the extras are used with
        // their own "notify" value. After a rotation that follows a start tap, mBundle carries 2,
        // so the running layout is shown again. If there are no extras at all, nothing is set up,
        // registered or logged.
        val bundle = mBundle
        if (bundle == null) {
            val extras = intent?.extras
            if (extras != null) {
                viewModel.initView(this, binding, extras)
                registerReceiver()
                IAfdAnalysis.onEvent(baseContext, extras, ClickStreamAnalyticsValue.IAfdEventType.NOTIFICATION_OPTIMIZE_DETAIL)
            }
        } else {
            viewModel.initView(this, binding, bundle)
            registerReceiver()
            IAfdAnalysis.onEvent(baseContext, mBundle, ClickStreamAnalyticsValue.IAfdEventType.NOTIFICATION_OPTIMIZE_DETAIL)
        }
    }

    override fun initListener() {}
    override fun initData() {}
    override fun removeRxBus() {}
    override fun registerRxBus() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = IAfdOptimizeViewModel.get(this)
        setAutoLogin(true)
        // On recreation the intent extras bundle is changed in place, so later reads of
        // intent.extras also see the saved state.
        if (savedInstanceState != null) {
            if (this.intent != null && intent.extras != null) {
                mBundle = intent?.extras!!
            }
            if (mBundle != null) {
                // getInt returns 0 when "notify" was never saved, and 0 matches no branch in the
                // view model's initView.
                mBundle!!.putInt("notify", savedInstanceState.getInt("notify"))
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        if (::mReceiver.isInitialized) {
            unregisterReceiver(mReceiver)
        }
        super.onDestroy()
    }

    /**
     * Home (up) closes the screen, and any other item goes to the superclass. Every item is then
     * reported to the click tracker, whether or not it was consumed.
     */
    open override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var consumed = false

        when(item.itemId){
            android.R.id.home -> {
                finish(); consumed = true
            }
        }
        if(!consumed) {
            consumed = super.onOptionsItemSelected(item)
        }
        SensorsDataAutoTrackHelper.trackMenuItem(this,item)
        return consumed

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model's current state may differ from the intent's value after a click, so it
        // is stored for onCreate to restore.
        outState.putInt("notify", viewModel.showType)
        super.onSaveInstanceState(outState)
    }

    /**
     * A COMPLETE broadcast is accepted but changes nothing, while RUNNING switches the layout to
     * the running state. The receiver is registered as not exported, so broadcasts from other apps
     * are not delivered to it.
     */
    fun registerReceiver() {
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null && intent.action != null) {
                    val action = intent.action
                    if (action != null) {
                        when (action) {
                            IAfdReceiver.ACTION_IAFT_REQ_NOTIFICATION_OPTIMIZE_COMPLETE -> {}
                            IAfdReceiver.ACTION_IAFT_REQ_NOTIFICATION_OPTIMIZE_RUNNING -> viewModel.startOptimize(binding)
                        }
                    }
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction(IAfdReceiver.ACTION_IAFT_REQ_NOTIFICATION_OPTIMIZE_RUNNING)
        intentFilter.addAction(IAfdReceiver.ACTION_IAFT_REQ_NOTIFICATION_OPTIMIZE_COMPLETE)
        registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
    }

    /**
     * The presenter adds no behaviour and exists to fill the base activity's presenter type
     * parameter.
     */
    class IAfdOptimizePresenter : BasePresenter<IAfdOptimizePresenter.IAfdDetailView>() {
        interface IAfdDetailView : IBaseView {
            fun getActivityIntent(): Intent?
        }
    }
}
