/*
 * Builds the rewards home screen: a data-bound layout with a toolbar, a history list, a points
 * balance label and Compose content. All of it is set up in registerFinishReceiver after the
 * superclass call. Two coroutines on the lifecycle scope and an observer on the repository's
 * homeInfo feed view model state into the screen. Scroll changes reposition the no-history text
 * and the progress bar. The menu opens contact-us, the quit screen or the coupon list.
 */
package com.samsung.android.rewards.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.rewards.quit.RewardsQuitActivity
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.data.configmode.Config
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import unnamed.ConfigUtil
import unnamed.ContactUsHelper
import unnamed.CoroutineLauncher
import unnamed.DataBindingHelper
import unnamed.HeaderAccessibilityDelegate
import unnamed.HistoryAdapterProvider
import unnamed.HistoryDiffCallback
import unnamed.HistoryFooterFactory
import unnamed.HistoryItemDecoration
import unnamed.HomeInfoHandler
import unnamed.LifecycleScopeUtil
import unnamed.LogHelper
import unnamed.MainFlowCollector
import unnamed.ObserverAdapter
import unnamed.RewardsAccountUtil
import unnamed.RewardsLogger
import unnamed.RewardsMainLayoutBinding
import unnamed.RewardsMainViewModel
import unnamed.RootInsetsCallback
import unnamed.SystemBarUtil
import unnamed.TraceLog
import unnamed.UpButtonDescription
import unnamed.UsageLogger
import unnamed.ViewUtil

@AndroidEntryPoint
class RewardsMainActivity : Hilt_RewardsMainActivity() {
    /**
     * Set in registerFinishReceiver. Every helper below reads it, so none of them may run before
     * that method has bound the layout.
     */
    lateinit var binding: RewardsMainLayoutBinding

    @Inject
    lateinit var uLogger: UsageLogger
    val viewModel: RewardsMainViewModel by viewModels()
    /**
     * Its createAdapter result becomes the history RecyclerView adapter, and the provider lives as
     * long as the activity.
     */
    val adapter = HistoryAdapterProvider(HistoryDiffCallback(14))

    /**
     * Performs the whole screen setup, not onCreate, and logs onPermissionGrant when it starts.
     */
    override fun registerFinishReceiver(savedInstanceState: Bundle?) {
        super.registerFinishReceiver(savedInstanceState)
        TraceLog.debug("onPermissionGrant")

        binding =
            DataBindingHelper.setContentView(
                R.layout.rewards_main_layout,
                this
            ) as RewardsMainLayoutBinding
        // A lifecycle owner lets the bound layout observe live data only while this activity is
        // active.
        binding.setLifecycleOwner(this)
        binding.let {
            setSupportActionBar(it.toolbar)
            supportActionBar?.apply {
                setHomeAsUpIndicator(R.drawable.actionbar_up_button)
                setDisplayHomeAsUpEnabled(true)
                setHomeActionContentDescription(UpButtonDescription(this@RewardsMainActivity))
            }
            it.setViewModel(viewModel)
            it.setActivity(this)

            it.historyRecyclerView.apply {
                adapter = this@RewardsMainActivity.adapter.createAdapter(HistoryFooterFactory(1))
                addItemDecoration(HistoryItemDecoration(this@RewardsMainActivity))
                // A fixed size tells the list that adapter changes never alter its own dimensions,
                // so it can skip resizing itself.
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this@RewardsMainActivity)
            }

            viewModel.run {
                CoroutineLauncher.launch(
                    LifecycleScopeUtil.getScope(
                        this@RewardsMainActivity
                    ), null, null,
                    MainFlowCollector(
                        this@RewardsMainActivity, this, null
                    ), 3
                )
                CoroutineLauncher.launch(
                    LifecycleScopeUtil.getScope(
                        this@RewardsMainActivity
                    ), null, null,
                    MainFlowCollector(
                        this, this@RewardsMainActivity, null
                    ), 3
                )
                // LiveData removes this observer on its own when the activity, its lifecycle
                // owner, is destroyed.
                repository.homeInfo.observe(
                    this@RewardsMainActivity,
                    ObserverAdapter(
                        1,
                        HomeInfoHandler(
                            4,
                            this@RewardsMainActivity,
                            this
                        )
                    )
                )
            }

            it.pointsLayout.balanceText.apply {
                // The label text is built once here and is not rebuilt if the configuration or the
                // country changes later.
                text = buildString {
                    val uniqueSubDomain = AtomicBoolean(false)
                    // A missing sub-domain falls back to "api", and a value equal to "NULL" in any
                    // case becomes empty. Only an exact "exdev" adds the "(S) " prefix; for
                    // example "null" gives no prefix, while "exdev" gives "(S) " before the region
                    // text.
                    val subDomain = ConfigUtil.getValue(Config.SubDomain)?.let { value ->
                        if (value.compareTo("NULL", ignoreCase = true) == 0) "" else value
                    } ?: "api"
                    if (subDomain == "exdev") {
                        append("(S) ")
                    }
                    // A null country code is treated as empty and falls through to the else
                    // branch.
                    val cc = RewardsAccountUtil.getCountryCode(applicationContext) ?: ""
                    val resources = applicationContext.resources
                    // Known country codes map to app string resources. Any other code uses the
                    // platform display name, so "DE" gives "Germany" under an English default
                    // locale. The result fills the placeholder in the total points balance string.
                    val serviceRegionName =
                        getString(R.string.total_points_balance_for).format(
                            when (cc) {
                                Locale.KOREA.getCountry() -> resources.getString(
                                    R.string.srs_korea
                                )

                                "MY" -> resources.getString(R.string.srs_malaysia)
                                Locale.FRANCE.getCountry() -> resources.getString(
                                    R.string.srs_france
                                )

                                Locale.TAIWAN.getCountry() -> resources.getString(
                                    R.string.srs_taiwan
                                )

                                "BR" -> resources.getString(R.string.srs_brazil)
                                "IN" -> resources.getString(R.string.srs_india)
                                "SG" -> resources.getString(R.string.srs_singapore)
                                "ES" -> resources.getString(R.string.srs_spain)
                                "TH" -> resources.getString(R.string.srs_thailand)
                                "VN" -> resources.getString(R.string.srs_vietnam)
                                else -> Locale("", cc).displayCountry
                            }
                        )
                    append(serviceRegionName)
                }
            }

            ViewUtil.setVisible(it.historyContainerLayout, false)

            it.historyHeader.headerButton.run {
                // The header button gets a custom accessibility delegate, and clicking it switches
                // to the empty view.
                accessibilityDelegate = HeaderAccessibilityDelegate(this@RewardsMainActivity, 3)
                setOnClickListener {
                    showHistoryView()
                }
            }

            it.composeView.setContent {
                RewardsMainContent(viewModel)
            }

            it.historyContainerLayout.run {
                SystemBarUtil.applyBottomInsets(this@RewardsMainActivity, this)

                // Every scroll change reruns both positioning helpers, which keeps the no-history
                // text and the progress bar placed relative to the area now visible.
                viewTreeObserver.addOnScrollChangedListener {
                    updateScrollIndicator()
                    positionProgressBar()
                }
            }
        }
    }

    /**
     * Hides the history list and shows the empty view. The positioning is posted so that it runs
     * after the no-history layout has been laid out and has real bounds.
     */
    fun showHistoryView() {
        binding.apply {
            historyRecyclerView.setVisibility(View.GONE)
            emptyView.setVisibility(View.VISIBLE)

            noHistoryLayout.root.post {
                updateScrollIndicator()
                positionProgressBar()
            }
        }
    }

    /**
     * Places noHistoryText at 47% of the no-history root's visible height, so a visible height of
     * 1000 px puts the text at y = 470. When the root is fully off screen, getGlobalVisibleRect
     * returns false and the text is hidden.
     */
    fun updateScrollIndicator() {
        val binding = binding
        val scrollY = binding.noHistoryLayout.root

        val scrollBounds = Rect()
        if (scrollY.getGlobalVisibleRect(scrollBounds)) {
            val height = scrollBounds.height()
            val scrollIndicator = binding.noHistoryLayout

            scrollIndicator.noHistoryText.visibility = View.VISIBLE
            scrollIndicator.noHistoryText.y = (height * 0.47f)
        } else {
            binding.noHistoryLayout.noHistoryText.setVisibility(View.GONE)
        }
    }

    /**
     * Moves the members progress bar to 47% of the progress layout's visible height; for example,
     * 600 px gives y = 282. When the layout is not visible at all, the bar stays where it was.
     */
    fun positionProgressBar() {
        val binding = binding
        val rect = Rect()
        if (!binding.progressLayout.getGlobalVisibleRect(rect)) {
            return
        }
        binding.progressLayout.findViewById<View>(R.id.members_progress_bar).y = (rect.height() * 0.47f)
    }

    /**
     * Adds a tooltip to the coupon item and drops the quit item when the account does not allow
     * quitting. Returning true makes the menu show.
     */
    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.srs_main_menu, menu)

        menu.findItem(R.id.menu_coupon)?.apply {
            tooltipText = getString(R.string.srs_tab_indicator_my_coupons)
        }
        if (!RewardsAccountUtil.isQuitAvailable(this)) {
            menu.removeItem(R.id.menu_quit_rewards)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_contact -> {
                UsageLogger.sendEvent(
                    uLogger,
                    "RW008",
                    "RW0101",
                    null,
                    null,
                    28
                )
                // The logger is read through value, and its debug line is written only when
                // RewardsLogger debug output is on.
                val logger = ContactUsHelper.logger.value
                if (RewardsLogger.isDebugEnabled) {
                    val prefix = logger.getPrefix()
                    LogHelper.debug(logger.tag, "goMembersContactUs()", prefix)
                }
                val intent =
                    Intent("android.intent.action.VIEW", Uri.parse("voc://view/contactUs"))
                intent.putExtra("packageName", "com.samsung.android.rewards")
                intent.putExtra("appId", "YOUR_APP_ID")
                intent.putExtra("appName", "Points Club")
                applicationContext.let {
                    // Both URLs start from the helper's base URL plus its common query parameters
                    // and differ only in targetUrl. An empty result skips the extra.
                    val faqUrl = ContactUsHelper.appendCommonParameters(
                        it,
                        Uri.parse(ContactUsHelper.getBaseUrl())
                            .buildUpon()
                    ).appendQueryParameter(
                        "targetUrl",
                        "/faq/searchFaq.do"
                    ).build().toString()
                    if (!TextUtils.isEmpty(faqUrl)) {
                        intent.putExtra("faqUrl", faqUrl)
                    }
                }

                applicationContext.let {
                    val callUrl = ContactUsHelper.appendCommonParameters(
                        it,
                        Uri.parse(ContactUsHelper.getBaseUrl())
                            .buildUpon()
                    ).appendQueryParameter("targetUrl", "/tutorial/searchContactNumbers.do")
                        .build().toString()
                    if (!TextUtils.isEmpty(callUrl)) {
                        intent.putExtra("callUrl", callUrl)
                    }
                }

                intent.putExtra("feedbackType", "ask")
                // When ViewUtil asks for a result launch, request code 1001 is used; otherwise the
                // intent starts in a new task. The item counts as handled either way, even when no
                // activity can take the intent and the error is only logged.
                return try {
                    if (ViewUtil.shouldUseResultLaunch(this)) {
                        startActivityForResult(intent, 1001)
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                    true

                } catch (e: ActivityNotFoundException) {
                    val errorLogger = ContactUsHelper.logger.value
                    val prefix = errorLogger.getPrefix()
                    LogHelper.error(
                        errorLogger.tag,
                        "goMembersContactUs() Activity not found",
                        prefix
                    )
                    true
                }
            }

            R.id.menu_quit_rewards -> {
                startActivity(Intent(this, RewardsQuitActivity::class.java))
                return true
            }

            R.id.menu_coupon -> {
                // Logs the coupon usage event, then opens the coupon list through its action URI
                // with coupon_type set to 1.
                UsageLogger.sendEvent(
                    uLogger,
                    "RW008",
                    "RW0172",
                    null,
                    null,
                    28
                )
                ActionUri.COUPON_LIST.perform(this, Bundle().apply {
                    putInt("coupon_type", 1)
                })
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // The insets listener is attached to root_layout on every start, not once during setup.
        SystemBarUtil.setInsetsListener(
            RootInsetsCallback(this, 13),
            findViewById<View>(R.id.root_layout),
            this
        )
    }
}
