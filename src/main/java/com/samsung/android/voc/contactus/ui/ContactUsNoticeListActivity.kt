/*
 * Shows the list of notices passed in by the caller; in the shown code, that caller is
 * ContactUsActivity forwarding its navigation bundle. onCreate reads the "noticeList" parcelables
 * and an optional beta project hash id. It finishes at once when the list is missing or empty, and
 * otherwise renders ContactUsNoticeListScreen with them. The search menu and openSearch send
 * queries to the notice search category, reusing the app name passed in the intent.
 */
package com.samsung.android.voc.contactus.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.search.SearchResultType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.BindingUtils
import unnamed.CommonActivityFloatingToolbarComposeContainerBinding
import unnamed.ContactUsNoticeListScreen
import unnamed.FloatingScrollState
import unnamed.LayoutChangeHelper
import unnamed.ScrollStateProvider
import unnamed.SearchMenuHelper
import unnamed.SearchRequestHandler
import unnamed.StateHolders
import unnamed.UsabilityLog
import unnamed.UsabilityLogger

@AndroidEntryPoint
class ContactUsNoticeListActivity : Hilt_ContactUsNoticeListActivity(), SearchRequestHandler {

    @Inject lateinit var usabilityLogger: UsabilityLogger
    private lateinit var binding: CommonActivityFloatingToolbarComposeContainerBinding
    private val scrollAdapter = FloatingScrollState()
    private val stateHolder = StateHolders.create(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindingUtils.setContentView(R.layout.common_activity_floating_toolbar_compose_container, this)
        setupToolbar(R.string.inbox_notices)
        binding.seslFloatingToolbarLayout.attach(this)
        binding.seslFloatingToolbarLayout.setFloatingScrollableAdapter(scrollAdapter.scrollableAdapter)
        val noticeDataList = intent.getParcelableArrayListExtra<Parcelable>("noticeList")
        val betaHashId = intent.getStringExtra("betaProjectHashId")
        // Only a non-null, non-empty hash id counts as beta. The raw value, which may be null, is
        // still passed to the screen unchanged.
        val isBeta = !betaHashId.isNullOrEmpty()
        // A missing or empty list closes the screen before any content is set. Calling finish in
        // onCreate skips onStart and onResume, so no SCU6 screen log is sent.
        if (noticeDataList.isNullOrEmpty()) {
            finish()
        } else {
            binding.contentComposeView.setContent { ContactUsNoticeListScreen(this, noticeDataList, isBeta, betaHashId) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.clear()
        // The embedded state is checked each time the menu is built; the main screen caches it
        // once in onCreate.
        if (!ScrollStateProvider.isActivityEmbedded(this)) {
            menuInflater.inflate(R.menu.menu_contact_us, menu)
            // Uses setupSearchItem without the logging callback that ContactUsActivity passes to
            // setupSearchItemWithAction.
            menu?.findItem(R.id.search)?.let { SearchMenuHelper.setupSearchItem(it, this) }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onStart() {
        super.onStart()
        LayoutChangeHelper.observe({ invalidateOptionsMenu() }, binding.mainContent, this)
    }

    override fun onResume() {
        super.onResume()
        UsabilityLog.screenLog(this, "SCU6")
    }

    override fun openSearch(searchQuery: String?) {
        val bundle = Bundle()
        bundle.putString("searchCategory", SearchResultType.NOTICE.type)
        searchQuery?.let {
            bundle.putString("query", it)
        }
        bundle.putString("searchCustomHint", getString(R.string.search))
        // The app name comes straight from the incoming intent and is null if the caller did not
        // include it.
        bundle.putString("searchContactUsAppName", intent.getStringExtra("searchContactUsAppName"))
        ActionUri.SEARCH.perform(this, bundle)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the search item opens search, with no query. The Up item and everything else go to
        // the default handling in super.
        if (item.itemId != android.R.id.home && item.itemId == R.id.search) {
            openSearch(null)
        }
        return super.onOptionsItemSelected(item)
    }
}
