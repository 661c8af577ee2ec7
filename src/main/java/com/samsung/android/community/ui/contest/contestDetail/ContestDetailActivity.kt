/*
 * Shows one contest's details above a sortable list of its posts. onCreate binds the layout, sets
 * up the toolbar, fills the activity-scoped ViewModel from intent extras, attaches or reuses the
 * post-list fragment and wires the sort spinner. When the ViewModel's contest LiveData delivers,
 * the observer renders the description, date range and title, shows the post composer for ACTIVE
 * contests and pushes the status to the fragment. The observer is registered before initFragment
 * assigns the fragment, but LiveData only delivers once the activity is started, so the fragment
 * is set by then.
 */
package com.samsung.android.community.ui.contest.contestDetail

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.community.R
import com.samsung.android.community.constant.ContestSortType
import com.samsung.android.voc.databinding.LayoutContestDetailBinding
import com.samsung.android.community.signin.CommunitySignIn
import com.samsung.android.community.signin.ICommunitySignInListener
import com.samsung.android.community.ui.base.CommunityBaseActivity
import com.samsung.android.community.ui.contest.viewModel.ContestDetailViewModel
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.lithium.contest.ContestStatus
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Contest

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import stubs.platform.SeslRecyclerView

/**
 * Contest detail activity
 */
class ContestDetailActivity : CommunityBaseActivity() {
    companion object {
        /**
         * Tag passed to every Log.d call in this class.
         */
        val TAG = ContestDetailActivity::class.java.canonicalName
    }

    private lateinit var binding: LayoutContestDetailBinding
    private lateinit var viewModel: ContestDetailViewModel
    /**
     * Assigned in initFragment, either to the instance the fragment manager restored or to a new
     * one. The observer, spinner, composer and menu all read it.
     */
    private lateinit var fragment: ContestPostListFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_contest_detail) as LayoutContestDetailBinding
        Utility.setListWidth(binding.fabLayout)

        setActionBar()

        initAppBarLayout()
        initViewModel()
        initFragment()
        initSpinner()

        // Load whenever the ViewModel holds no contest yet. After a configuration change the
        // ViewModel still holds the contest, and the observer re-delivers it without a new request.
        if (viewModel.contest.value == null) {
            viewModel.requestDetail()
        }
    }

    private fun initAppBarLayout() {
        binding.appbarLayout.setPaddingRelative(0, 0, 0, 0)
    }

    @SuppressLint("CheckResult")
    private fun initPostFab() {
        binding.postComposer.visibility = View.VISIBLE
        binding.postComposer.setOnClickListener {
            if (NetworkUtil.isNetworkAvailable()) {
                if (SamsungAccountHelper2.precheckAccountState(this)) {
                    val signInService = CommunitySignIn.getInstance()
                    // When the user is not signed in, sign-in is started and nothing else happens;
                    // onSuccess opens no composer, so the user must tap again.
                    if (signInService.isSignedIn) {
                        // Reads the ViewModel's contest at click time, not when the listener was
                        // set. A null contest has a null mediaType and falls through to the
                        // contest-posting branch.
                        if ("story" == viewModel.contest.value?.mediaType) {
                            val contest = viewModel.contest.value

                            val bundle = Bundle()
                            // The contest's id is passed as the composer's categoryId; it is null
                            // if the contest is missing.
                            bundle.putString("categoryId", contest?.id)

                            ActionUri.COMMUNITY_COMPOSER.perform(this, bundle)

                            val dataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO)
                            // The moderator warning toast is shown after the composer has been
                            // launched, and only when cached user info exists with moderatorFlag
                            // set.
                            val userInfo = dataManager.data as UserInfo?
                            if (userInfo != null && userInfo.moderatorFlag) {
                                Toast.makeText(this, R.string.moderator_warning, Toast.LENGTH_LONG).show()
                            }

                        } else {
                            Log.d(TAG, "click contest post composer.")

                            @SuppressLint("DefaultLocale")
                            val url = "voc://activity/community/contestPosting?contestId=" + viewModel.contestId

                            ActionUri.GENERAL.perform(this, url, getBundleForPosting())

                            UserEventLog.getInstance().addUserEventLog(fragment.getUserEventLogScreenID(), UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_DETAIL_POST_COMPOSER)
                        }
                    } else {
                        CommunitySignIn.getInstance().startSignIn(object : ICommunitySignInListener {
                            override fun onSuccess() {
                                // Do Nothing
                            }

                            override fun onFail() {
                                Toast.makeText(this@ContestDetailActivity, R.string.server_error, Toast.LENGTH_LONG).show()
                            }

                            override fun onAbort() {
                                // Do Nothing
                            }
                        })
                    }
                }
            } else {
                showNetworkErrorDialog()
            }
        }

    }

    fun showNetworkErrorDialog() {
        // The OK button has a null listener, so it only dismisses the dialog; a cancelable dialog
        // also closes on back.
        val dialog = AlertDialog.Builder(this)
                .setTitle(getString(R.string.network_error_dialog_title))
                .setMessage(getString(R.string.network_error_dialog_body))
                .setPositiveButton(R.string.dialog_ok_button, null)
                .setCancelable(true)
                .create()

        dialog.show()
    }

    fun getBundleForPosting(): Bundle {
        // Returns a new, empty Bundle on each call. It is passed as the extras for the
        // contest-posting link.
        return Bundle()
    }

    private fun initViewModel() {
        // Scoped to this activity, so the ViewModel and its fields survive configuration changes.
        viewModel = ViewModelProviders.of(this).get(ContestDetailViewModel::class.java)

        // Each missing string extra becomes an empty string, so these ViewModel fields are never
        // set to null here. In the elvis branch the apply receiver is the activity itself.
        intent.getStringExtra("contestId")?.apply {
            viewModel.contestId = this
        } ?: apply {
            viewModel.contestId = ""
        }

        intent.getStringExtra("categoryId")?.apply {
            viewModel.categoryId = this
        } ?: apply {
            viewModel.categoryId = ""
        }

        intent.getStringExtra("contestStatus")?.apply {
            viewModel.contestStatus = this
        } ?: apply {
            viewModel.contestStatus = ""
        }

        // Defaults to false when the extra is absent.
        val booleanExtra = intent.getBooleanExtra("isStoryContest", false)
        viewModel.isStoryContest = booleanExtra

        viewModel.contest.observe(this, Observer { contest ->
            contest ?: return@Observer
            // API 24 and above use the flag-taking overload; older releases use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.description.text = Html.fromHtml(contest.description, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                binding.description.text = Html.fromHtml(contest.description)
            }
            // Lets links inside the HTML description respond to taps.
            binding.description.movementMethod = LinkMovementMethod.getInstance()
            binding.contest = contest
            // Both ends of the posting window are epoch milliseconds formatted in the device time
            // zone. For example, start 0 and end 86400000 in UTC give "1970.01.01 ~ 1970.01.02".
            val sdf = SimpleDateFormat("yyyy.MM.dd")
            sdf.timeZone = TimeZone.getDefault()

            val date =
                    sdf.format(Date(contest.postingDateStart)) + " ~ " + sdf.format(Date(contest.postingDateEnd))

            binding.date.text = date
            binding.date.contentDescription = date
            supportActionBar?.title = contest.shortTitle

            // TextUtils.equals is null-safe, and it compares against the enum's string form. For
            // any other status the composer's visibility is left as the layout set it.
            if (TextUtils.equals(contest.contestStatus, ContestStatus.ACTIVE.toString())) {
                initPostFab()
            }

            // Forwards the status so the post-list fragment can react to it.
            fragment.statusSubject.onNext(contest.contestStatus)
        }
        )
    }

    private fun initFragment() {
        // After recreation the fragment manager has already restored the fragment, so it is reused
        // rather than replaced. Its go-to-top listener is attached again because the listener
        // object is not restored.
        val fm = supportFragmentManager
        val currentFragment = fm.findFragmentById(binding.container.id)
        if (currentFragment is ContestPostListFragment) {
            fragment = currentFragment
            fragment.setGoToTopScrollListener(object : SeslRecyclerView.SeslOnGoToTopClickListener {
                override fun onGoToTopClick(v: RecyclerView): Boolean {
                    // Tapping go-to-top also expands the app bar so the contest header becomes
                    // visible again.
                    binding.appbarLayout.setExpanded(true)

                    return false
                }
            })
        } else {
            fragment = ContestPostListFragment()
            fragment.setGoToTopScrollListener(object : SeslRecyclerView.SeslOnGoToTopClickListener {
                override fun onGoToTopClick(v: RecyclerView): Boolean {
                    binding.appbarLayout.setExpanded(true)

                    return false
                }
            })
            // Allows the commit even if state has already been saved.
            fm.beginTransaction().replace(binding.container.id, fragment).commitAllowingStateLoss()
        }
    }

    private fun initSpinner() {
        // Backed by all ContestSortType values in declaration order, so a spinner position is the
        // index into values().
        val adapter = object : ArrayAdapter<ContestSortType>(application, R.layout.feed_sort_item, listOf(*(ContestSortType.values()))) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // The closed spinner ignores position and always shows the name of the currently
                // selected item, reusing convertView when one is given.
                val sortType = convertView ?: LayoutInflater.from(context).inflate(R.layout.community_sort_spinner_appbar, parent, false)
                val name = sortType?.findViewById(R.id.nameTV) as TextView?

                val spinner = parent as AdapterView<*>
                val selectedPosition = spinner.selectedItemPosition

                name?.apply {
                    this.setText(getItem(selectedPosition)?.nameRes ?: 0)
                }

                return sortType
            }

            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val inflater = LayoutInflater.from(parent.context)
                // Drop-down rows are always inflated fresh, ignoring convertView. The check mark
                // is visible only on the row that matches the spinner's current selection.
                val view = inflater.inflate(R.layout.feed_sort_item, parent, false)
                val name = view.findViewById<View>(R.id.nameTV) as TextView
                name.setText(getItem(position)?.nameRes!!)
                val checkImage = view.findViewById<View>(R.id.checkIV) as ImageView
                checkImage.visibility = if (position == binding.postOrder.selectedItemPosition)View.VISIBLE else View.GONE

                return view
            }
        }

        binding.postOrder.adapter = adapter
        binding.postOrder.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                Log.d(TAG, "Spinner value is changed. Selected : " + ContestSortType.values()[position].sortType)
                // When the position equals the one kept in the ViewModel, no reload happens. This
                // covers the initial selection callback after recreation. Logging, the sort type
                // and the content description are still updated.
                if (viewModel.spinnerPosition != position) {
                    Log.d(TAG, "Request post list / sort type : " + ContestSortType.values()[position].sortType + ", page : 1")
                    // Resets the endless-scroll state before requesting page 1, so paging restarts
                    // for the new order.
                    fragment.endlessRVScrollListener.reset()
                    val orderType = ContestSortType.values()[position].sortType
                    fragment.loadPost(1, orderType!!)
                }
				 
                  val type = ContestSortType.values()[position]
                 // Only HOT, NEW and TOP have an event log entry; any other value logs nothing.
                 when (type) {
                     ContestSortType.HOT -> UserEventLog.getInstance().addUserEventLog(fragment.getUserEventLogScreenID(), UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_DETAIL_POST_SORT_HOT)
                     ContestSortType.NEW -> UserEventLog.getInstance().addUserEventLog(fragment.getUserEventLogScreenID(), UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_DETAIL_POST_SORT_NEW)
                     ContestSortType.TOP -> UserEventLog.getInstance().addUserEventLog(fragment.getUserEventLogScreenID(), UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_DETAIL_POST_SORT_TOP)
                     else -> {}
                 }

                fragment.setSortType(ContestSortType.values()[position])
                binding.postOrder.contentDescription = applicationContext.getString(type.nameRes)
                // Stored last, so the next callback compares against this selection.
                viewModel.spinnerPosition = position
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // Returning true consumes the touch. The spinner therefore cannot be opened while the
        // fragment's adapter reports isListUpdated as false.
        binding.postOrder.setOnTouchListener { v, event -> !fragment.adapter.isListUpdated }

    }

    override fun setActionBar() {
        // The collapsing toolbar's own title is disabled, so the support action bar title set by
        // the observer is the one shown.
        binding.collapsingToolbar.isTitleEnabled = false
        binding.toolbar.setContentInsetsAbsolute(0, 0)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.actionbar_up_button)
        supportActionBar?.setHomeActionContentDescription(R.string.action_bar_back_button_navigate_up)
    }

    private fun shareBoard() {
        // Without a loaded contest or a non-empty web URL the share is skipped, with only a log
        // line and no message to the user.
        val contest = viewModel.contest.value

        if (contest == null) {
            Log.d(TAG, "Share - Contest is null")
            return
        }
 
        if (TextUtils.isEmpty(contest.webUrl)) {
            Log.d(TAG, "Share - Web url is empty.")
            return
        }

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, contest.webUrl)

        val chooser = Intent.createChooser(shareIntent, getString(R.string.community_board_share_popup_title))
        // The flags are added to the chooser intent, not to the inner send intent.
        chooser.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(chooser)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // When isJpCountry returns true the menu is not inflated, so no share action is offered.
        if (LithiumNetworkData.isJpCountry().not())
            menuInflater.inflate(R.menu.contest_detail_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
				// Up navigation logs the back event, then finishes this activity.
				UserEventLog.getInstance().addUserEventLog(fragment.getUserEventLogScreenID(), UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_DETAIL_BACK)

                finish()
                return true
            }
            R.id.action_share -> {
                shareBoard()
                return true
            }
        }
        // Any other item is left to the base class.
        return super.onOptionsItemSelected(item)
    }

}
