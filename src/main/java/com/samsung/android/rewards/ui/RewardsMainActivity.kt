/*
 * Hosts the rewards main screen: once permissions are granted it binds the layout, sets up the
 * action bar, view model and history list, and then, if needed, uploads a stored push token. The
 * view model drives the menu badges and the row of action buttons through LiveData observers. Menu
 * taps open the settings, notice, contact or coupon screens, and each tap sends an analytics
 * event. A local broadcast rebuilds the activity when the country can change. The setup steps in
 * onPermissionGrant must run in order: binding first, then the view model, then the layout that
 * reads from both.
 */
package com.samsung.android.rewards.ui

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import androidx.appcompat.view.menu.SeslMenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.controller.RewardsRequestManager
import com.samsung.android.rewards.common.di.RewardsComponentProvider
import com.samsung.android.rewards.common.di.RewardsResourceProviderModule
import com.samsung.android.rewards.common.utils.canChangeCountry
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.rewards.common.utils.property.PropertyUtil
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.common.utils.RewardsUtils
import com.samsung.android.rewards.databinding.RewardsMainLayoutBinding
import com.samsung.android.rewards.ui.notice.RewardsNoticeActivity
import com.samsung.android.rewards.ui.setting.RewardsSettingActivity
import com.samsung.android.rewards.ui.base.RewardsBaseActivity
import com.samsung.android.rewards.ui.history.RewardsHistoryAdapter
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.Utility

class RewardsMainActivity : RewardsBaseActivity() {

    /**
     * Assigned in onPermissionGrant; any member that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : RewardsMainLayoutBinding
    /**
     * Obtained through ViewModelProvider, so it outlives configuration changes, and is injected in
     * initViewModel before init() runs.
     */
    lateinit var viewModel: RewardsMainViewModel

    public override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.srs_main_menu, menu)
        (menu?.findItem(R.id.menu_announcements) as? SeslMenuItem)?.apply {
            // The announcements badge shows "N" only when noticeBadge holds true; false clears it,
            // and a null value leaves the badge as it is. The noticeBadge observer calls
            // invalidateOptionsMenu, which rebuilds the menu and runs this method again.
            viewModel.noticeBadge.value?.let {
                setBadgeText(if (it) "N" else null)
            }
        }

        (menu?.findItem(R.id.menu_settings) as? SeslMenuItem)?.apply {
            // The settings badge comes from a stored update flag rather than from the view model,
            // so it is read again each time the menu is inflated.
            val needUpdate = PropertyPlainUtil.getInstance(this@RewardsMainActivity).getNeedUpdate()
            setBadgeText(if (needUpdate) "N" else null)
        }

        // MenuItem.tooltipText exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            menu?.findItem(R.id.menu_coupon)?.apply {
                tooltipText = getString(R.string.srs_tab_indicator_my_coupons)
            }
        }
        return true
    }

    override fun onPermissionGrant(savedInstanceState: Bundle?) {
        super.onPermissionGrant(savedInstanceState)
        MLog.debug("onPermissionGrant")

        // The layout is bound here rather than in onCreate, so none of the screen is built until
        // the base class reports that permission was granted.
        binding = DataBindingUtil.setContentView(this, R.layout.rewards_main_layout)
        binding.lifecycleOwner = this

        // initLayout must run after initViewModel: the month spinner reads
        // viewModel.lastMonthList, and the app bar code looks for the history adapter that
        // initViewModel attaches.
        initActionBar()
        initViewModel()
        initLayout()

        // An empty uploaded token means none has been sent yet, so the token is taken from the
        // default preferences, stored, and then sent to the server. If neither exists, nothing is
        // sent.
        val pushRegistrationId: String = PropertyUtil.getInstance().getUploadedFCMToken(applicationContext)
        if (TextUtils.isEmpty(pushRegistrationId)) {
            MLog.info("[REWARDS] request update PushRegistrationID")
            val fcmToken = membersFcmToken
            if (!TextUtils.isEmpty(fcmToken)) {
                val sharedPreferencesUtil = PropertyUtil.getInstance(applicationContext)
                sharedPreferencesUtil.setFCMToken(applicationContext, fcmToken)

                RewardsRequestManager.getInstance(applicationContext).updateUserDevicePushRegistrationID(fcmToken, applicationContext)
            }
        }
    }

    /**
     * Reads "fcmId" from the app's default-named shared preferences file, opened in private mode
     * (0). It returns "" when the key is missing, which the emptiness check above treats the same
     * as no token.
     */
    private val membersFcmToken: String?
        private get() {
            val preferenceName = applicationContext.packageName + "_preferences"
            val preferences = applicationContext.getSharedPreferences(preferenceName, 0)
            return preferences.getString("fcmId", "")
        }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items return true. Any other id takes the result of the base class.
        var ret = true

        when (item.itemId) {
            R.id.menu_settings -> {
                startActivity(Intent(this@RewardsMainActivity, RewardsSettingActivity::class.java))
                sendAnalyticsEventLog("RW008", "RW0100")
            }

            R.id.menu_announcements -> {
                (item as? SeslMenuItem)?.apply {
                    // Clears the badge on the spot. The menu is not rebuilt here.
                    setBadgeText(null)
                }

                startActivity(Intent(this@RewardsMainActivity, RewardsNoticeActivity::class.java))
                sendAnalyticsEventLog("RW008", "RW0099")
            }

            R.id.menu_contact -> {
                RewardsUtils.goAppContactUs(this@RewardsMainActivity)
                sendAnalyticsEventLog("RW008", "RW0101")
            }

            R.id.menu_coupon -> {
                ActionUri.COUPON_LIST.perform(this, null);
                sendAnalyticsEventLog("RW008", "RW0172")
            }

            else -> ret = super.onOptionsItemSelected(item)
        }

        return ret
    }

    /**
     * The recreate action is registered only when canChangeCountry allows it, so otherwise that
     * broadcast never reaches handleLocalBroadCast.
     */
    override fun addLocalBroadCastAction(filter: IntentFilter) {
        if (canChangeCountry(this)) {
            filter.addAction("com.samsung.android.rewards.RECREATEMAIN")
        }

        super.addLocalBroadCastAction(filter)
    }

    override fun handleLocalBroadCast(context: Context?, intent: Intent) {
        MLog.debug("handleLocalBroadCast")
        // recreate() rebuilds the activity, which runs the permission and setup flow again.
        when (intent.action) {
            "com.samsung.android.rewards.RECREATEMAIN" -> recreate()
            else -> super.handleLocalBroadCast(context, intent)
        }
    }

    private fun initActionBar() {
        setSupportActionBar(binding.actionBar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setLogo(R.drawable.srs_samsung_rewards_logo)

            // Sends an analytics event each time the overflow menu opens, and none when it closes.
            addOnMenuVisibilityListener { isVisible ->
                if (isVisible) {
                    sendAnalyticsEventLog("RW008", "RW0016")
                }
            }
        }
    }

    private fun initLayout() {
        initAppBarLayout()
        initSpinner()
    }

    private fun initAppBarLayout() {
        // setListWidth sets the width of the history container.
        Utility.setListWidth(binding.historyContainer)
        binding.appBarLayout.apply {
            // Posted so that it runs after layout, when totalScrollRange has its measured value
            // and is no longer zero.
            post {
                val adapter = binding.pointHistoryList.adapter as? RewardsHistoryAdapter
                adapter?.apply {
                    setTotalOffset(binding.appBarLayout.totalScrollRange)
                    notifyDataSetChanged()
                }
            }

            addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val adapter = binding.pointHistoryList.adapter as? RewardsHistoryAdapter

                // Scroll offsets are passed on only while the adapter has no transactions, and
                // each change redraws the whole list. A missing or different adapter type is
                // skipped.
                if (adapter != null && adapter.hasNoTransaction()) {
                    adapter.setScrollOffset(verticalOffset)
                    // A null appBarLayout gives a total offset of 0.
                    adapter.setTotalOffset(appBarLayout?.totalScrollRange ?: 0)
                    adapter.notifyDataSetChanged()
                }
            })
        }
    }

    private fun initSpinner() {
        binding.historyHeader.srsHistoryMonthSpinner.apply {
            // Both spinners use the same item layout and dropdown layout. Only the data source
            // differs: the view model's month list, or the filter_array string resource.
            adapter = ArrayAdapter(this@RewardsMainActivity, R.layout.rewards_spinner_month, R.id.rewards_month_spinner_text_view, viewModel.lastMonthList)
                    .apply {
                setDropDownViewResource(R.layout.rewards_spinner_dropdown_layout)
            }
        }

        binding.historyHeader.srsHistoryFilterSpinner.apply {
            adapter = ArrayAdapter(this@RewardsMainActivity, R.layout.rewards_spinner_month, R.id.rewards_month_spinner_text_view,
                    resources.getStringArray(R.array.filter_array)).apply {
                setDropDownViewResource(R.layout.rewards_spinner_dropdown_layout)
            }
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(RewardsMainViewModel::class.java)

        (applicationContext as RewardsComponentProvider)
            .rewardsComponent()
            .resourceProviderComponent()
            .rewardsResourceProviderModule(RewardsResourceProviderModule(this))
            .build()
            .inject(viewModel)

        viewModel.apply {
            binding.vm = this
            // The history list is set up before init() so that data from init() has an adapter to
            // fill, and so that initAppBarLayout can find it later.
            binding.pointHistoryList.adapter = RewardsHistoryAdapter(this@RewardsMainActivity)
            binding.pointHistoryList.addItemDecoration(DividerItemDecoration(this@RewardsMainActivity, DividerItemDecoration.VERTICAL))
            binding.pointHistoryList.setHasFixedSize(true)
            binding.pointHistoryList.layoutManager = LinearLayoutManager(this@RewardsMainActivity)
            noticeBadge.observe(this@RewardsMainActivity, Observer {
                invalidateOptionsMenu()
            })

            enableFunctions.observe(this@RewardsMainActivity, Observer {
                // Each emission clears the layout and rebuilds it. Ids "1", "2" and "3" become
                // Earn, Redeem and Exchange buttons. Any other id maps to null and is skipped, so
                // it neither adds a button nor moves the counter.
                binding.pointView.homeGreetingFunctionsLayout.removeAllViews()
                var i = 0
                it?.forEach {func ->
                    when(func.id) {
                        "1" -> {
                            getFunctionButtonView(R.string.srs_earn, R.drawable.ic_earn) { viewModel.startEarnActivity() }
                        }
                        "2" -> {
                            getFunctionButtonView(R.string.srs_redeem_button, R.drawable.ic_redeem) { viewModel.startRedeemActivity() }
                        }
                        "3" -> {
                            getFunctionButtonView(R.string.srs_exchange, R.drawable.ic_exchange) { viewModel.startExchangeActivity() }
                        }
                        else -> null
                    }?.let {
                        // The counter goes up only for added buttons, so a divider comes before
                        // every button except the first. For example, ids ["1","9","3"] give Earn,
                        // divider, Exchange.
                        if (i++ > 0) {
                            binding.pointView.homeGreetingFunctionsLayout.addView(getFunctionButtonDivider())
                        }
                        binding.pointView.homeGreetingFunctionsLayout.addView(it)
                    }
                }
            })

            // Runs last, after injection and after both observers are registered, so the first
            // values it posts reach the UI.
            init()
        }
    }

    private fun getFunctionButtonView(textId: Int, imageId: Int, action: () -> Unit): Button {
        // The cast assumes the root of the item layout is a Button, and it throws
        // ClassCastException if not. The drawable is placed above the text, and a click runs the
        // given action.
        return View.inflate(this, R.layout.rewards_home_greeting_functions_item, null)
            .let {
                it as Button
            }
            .apply {
                text = getString(textId)
                setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(imageId), null, null)
                setOnClickListener {
                    action.invoke()
                }
            }
    }

    private fun getFunctionButtonDivider(): View {
        // Each call inflates a new divider view, because a view can have only one parent.
        return View.inflate(this, R.layout.rewards_home_greeting_functions_divider, null)
    }
}
