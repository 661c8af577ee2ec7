/*
 * Shows a scrolling list of community posts with pull-to-refresh, a sort-order spinner and
 * page-by-page loading as the user scrolls. User actions go into the view model's uiEventSubject
 * as (UiEvent, parameter) pairs: REFRESH_FEED comes from the swipe gesture and from the spinner,
 * and LOAD_MORE_FEED comes from the scroll listener. Results come back through the feedData and
 * isRefreshing LiveData, which update the binding, and through eventResultObservable, which is
 * turned into toasts. The init steps must run in a fixed order: the view model first, then the
 * list that needs its subject, then the observers that need the scroll listener. The spinner
 * position and the scroll listener's state are saved in onSaveInstanceState and read back from the
 * merged bundle in onActivityCreated.
 */
package com.samsung.android.community.ui.feed.view

import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.samsung.android.community.R
import com.samsung.android.community.constant.SortType
import com.samsung.android.community.databinding.FeedFragmentBinding
import com.samsung.android.community.ui.CommunityBaseFragment
import com.samsung.android.community.ui.feed.viewmodel.FeedViewModel
import com.samsung.android.community.ui.feed.viewmodel.FeedViewModel.EventResult.BOOKMARK_CHECKED
import com.samsung.android.community.ui.feed.viewmodel.FeedViewModel.EventResult.BOOKMARK_UNCHECKED
import com.samsung.android.community.ui.feed.viewmodel.FeedViewModel.EventResult.NETWORK_DISCONNECTED
import com.samsung.android.community.ui.feed.viewmodel.FeedViewModel.EventResult.SERVER_ERROR
import com.samsung.android.community.ui.feed.viewmodel.FeedViewModel.UiEvent.LOAD_MORE_FEED
import com.samsung.android.community.ui.feed.viewmodel.FeedViewModel.UiEvent.REFRESH_FEED
import com.samsung.android.community.ui.feed.viewmodel.UiEventParam.LoadMoreFeed
import com.samsung.android.community.ui.feed.viewmodel.UiEventParam.RefreshFeed
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.EndlessRecyclerViewScrollListener
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.recyclerview.ItemDecorationUtil
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import stubs.platform.SeslRecyclerView

class FeedFragment : CommunityBaseFragment() {

    companion object {
        /**
         * Used as the tag for every Log.e call in this class.
         */
        val TAG = FeedFragment::class.java.simpleName

        /**
         * Bundle key for the selected spinner index: written in onSaveInstanceState and read in
         * initSortSpinner.
         */
        private var SAVE_KEY_SORT_TYPE_POSITION: String = "sortTypePosition"
    }

    private lateinit var binding: FeedFragmentBinding
    /**
     * Stays null until initViewModel runs; later code dereferences it with !!, so it depends on
     * init having got that far.
     */
    private var viewModel: FeedViewModel? = null
    private var feedAdapter: FeedListAdapter? = null
    /**
     * Created in initRecyclerView, so it stays null when init returns early.
     */
    private var endlessRVScrollListener: EndlessRecyclerViewScrollListener? = null

    /**
     * Holds the two Rx subscriptions made in initEventObserver until onDestroy disposes them.
     */
    private val disposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call onCreateOptionsMenu is not invoked, and the search item never appears.
        setHasOptionsMenu(true)
        binding = FeedFragmentBinding.inflate(inflater, container, false)
        updateActionbar()

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Arguments go in first and saved state second, so a saved key overrides an argument with
        // the same key: for example, arguments with sortTypePosition 0 and a saved value of 2 give
        // 2.
        Bundle().also { bundle ->
            arguments?.let { bundle.putAll(it) }
            savedInstanceState?.let { bundle.putAll(it) }

            init(bundle)
        }
        // Runs after init because the listener only exists once initRecyclerView has built it.
        endlessRVScrollListener?.restoreInstance(savedInstanceState)
    }

    private fun init(bundle: Bundle) {
        if (isActivityFinished()) {
            return
        }

        // Nothing else is set up in this case, and every field keeps its initial value.
        if (!LithiumAPIClient.isInitialized()) {
            // close the screen when the Lithium client isn't ready
            requireActivity().finish()
            return
        }

        // The list adapter needs viewModel's subject, and initEventObserver needs the scroll
        // listener, so these calls cannot be reordered.
        initViewModel()
        initRecyclerView()
        initSortSpinner(bundle)
        initEventObserver()
    }

    private fun initViewModel() {
        val application = activity!!.application
        // A custom factory is needed because FeedViewModel takes constructor arguments; the
        // provider reuses an existing instance for this fragment, so RECENT is the starting sort
        // only when the model is first created.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = FeedViewModel(
                application,
                SortType.RECENT.sortType
            ) as T
        }).get(FeedViewModel::class.java)
    }

    private fun initRecyclerView() {
        Utility.setListWidth(binding.swipeRefresh)

        binding.feedRecyclerView.apply {
            feedAdapter = FeedListAdapter(Glide.with(activity!!), viewModel!!.uiEventSubject)
            layoutManager = LinearLayoutManager(activity)
            // Built on the layout manager assigned just above, so both track the same list.
            endlessRVScrollListener = EndlessRecyclerViewScrollListener(layoutManager)
            adapter = feedAdapter
            addOnScrollListener(endlessRVScrollListener!!)
            SeslRecyclerView.seslSetGoToTopEnabled(this, true)

            // Turning off change animations redraws changed rows in place, without a cross-fade.
            if (itemAnimator is DefaultItemAnimator) {
                (itemAnimator as DefaultItemAnimator).apply {
                    supportsChangeAnimations = false
                }
            }
            ItemDecorationUtil.addSubHeaderDivider(this, false)
        }

        binding.swipeRefresh.run {
            setOnRefreshListener {
                // If currentSortType is null, the event is sent with a null parameter.
                val feed = viewModel!!.currentSortType?.let { RefreshFeed(it) }
                viewModel!!.uiEventSubject.onNext(Pair.create(REFRESH_FEED, feed))
            }
            setColorSchemeResources(R.color.communityRefreshProgress1, R.color.communityRefreshProgress2)
        }
    }

    private fun initSortSpinner(bundle: Bundle) {
        val sortTypes = SortType.values().asList()
        val adapter = object : ArrayAdapter<SortType>(activity!!.application, R.layout.feed_sort_item, sortTypes) {
            // The position argument is ignored; the label always comes from the parent's
            // selectedItemPosition, so the closed spinner shows the chosen sort type.
            override fun getView(position: Int, view: View?, viewgroup: ViewGroup): View {
                val view = view
                    ?: LayoutInflater.from(context).inflate(R.layout.community_sort_spinner_appbar, viewgroup, false)
                view.findViewById<TextView>(R.id.nameTV)!!.setText(getItem((viewgroup as AdapterView<*>).selectedItemPosition)!!.nameRes)
                return view
            }

            override fun getDropDownView(position: Int, view: View?, viewgroup: ViewGroup): View {
                // A new row is inflated on every call, so each row's check state is worked out
                // fresh against the current selection.
                val dropDownView = LayoutInflater.from(viewgroup.context).inflate(R.layout.feed_sort_item, viewgroup, false)
                dropDownView.findViewById<TextView>(R.id.nameTV)!!.setText(getItem(position)!!.nameRes)

                dropDownView.findViewById<ImageView>(R.id.checkIV)!!.run {
                    // Only the row at the spinner's selected index shows the check mark.
                    visibility = if (position != binding.sortSpinner.selectedItemPosition) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }

                return dropDownView
            }
        }
        binding.sortSpinner.adapter = adapter
        if (bundle.containsKey(SAVE_KEY_SORT_TYPE_POSITION)) {
            // A Spinner also reports its initial selection through onItemSelected, so a restored
            // index leads to a refresh with that sort type.
            binding.sortSpinner.setSelection(bundle.getInt(SAVE_KEY_SORT_TYPE_POSITION, 0))
        }

        // Returning false leaves the touch unconsumed, so the spinner still opens; the ACTION_DOWN
        // and ACTION_UP branches do nothing.
        binding.sortSpinner.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                }
                MotionEvent.ACTION_UP -> {
                }
            }
            false
        }

        binding.sortSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The chosen sort type's sortType value becomes the RefreshFeed parameter, which
                // swaps the feed for the new order.
                adapter.getItem(position)?.let { sortType ->
                    val feed = RefreshFeed(sortType.sortType)
                    viewModel!!.uiEventSubject.onNext(Pair.create(REFRESH_FEED, feed))
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
    }

    private fun initEventObserver() {
        viewModel!!.feedData.observe(this, Observer<List<Post>> {
            // A null list is shown as an empty list.
            binding.setFeeds(it ?: emptyList())
        })

        viewModel!!.isRefreshing.observe(this, Observer<Boolean> { isRefreshing ->
            binding.setIsRefreshing(isRefreshing)
            binding.swipeRefresh.isRefreshing = isRefreshing
            // The scroll listener is reset only when a refresh has finished, not when one starts.
            if (!isRefreshing) {
                endlessRVScrollListener!!.reset()
            }
        })

        // Results are delivered on the main thread so the toasts can be shown; after the error
        // branch runs, Rx ends this subscription and no further results arrive.
        disposable.add(
            viewModel!!.eventResultObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { event ->
                        if (!isActivityFinished()) {
                            handleEventResult(event)
                        }
                    },
                    { e ->
                        Log.e(TAG, e.message, e)
                        if (!isActivityFinished()) {
                            ToastUtil.show(activity, R.string.community_server_error_occurred, Toast.LENGTH_LONG)
                        }
                    }
                )
        )

        disposable.add(
            endlessRVScrollListener!!
                .loadMoreObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { pageNumber ->
                        if (!isActivityFinished()) {
                            // The listener's pair carries a page number in first, and the request
                            // asks for the next page: first = 2 gives LoadMoreFeed(3).
                            val feed = LoadMoreFeed(pageNumber.first + 1)
                            viewModel!!.uiEventSubject.onNext(Pair.create(LOAD_MORE_FEED, feed))
                        }
                    },
                    { e -> Log.e(TAG, e.message, e) }
                )
        )
    }

    /**
     * Error results get long toasts and bookmark changes get short ones; any other result is
     * ignored.
     */
    private fun handleEventResult(event: FeedViewModel.EventResult) {
        when (event) {
            NETWORK_DISCONNECTED ->
                ToastUtil.show(
                    activity, R.string.community_network_error_detail,
                    Toast.LENGTH_LONG
                )

            SERVER_ERROR ->
                ToastUtil.show(
                    activity, R.string.community_server_error_occurred,
                    Toast.LENGTH_LONG
                )
            BOOKMARK_CHECKED ->
                ToastUtil.show(
                    activity, R.string.community_post_list_add_bookmark_toast,
                    Toast.LENGTH_SHORT
                )
            BOOKMARK_UNCHECKED ->
                ToastUtil.show(
                    activity, R.string.community_post_list_remove_bookmark_toast,
                    Toast.LENGTH_SHORT
                )
            else -> {
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored next to the spinner index in the same bundle, which onActivityCreated merges and
        // restores.
        endlessRVScrollListener!!.saveInstance(outState)
        outState.putInt(SAVE_KEY_SORT_TYPE_POSITION, binding.sortSpinner.selectedItemPosition)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.community_feed_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The search tap is logged before the search page opens; any other item is left to the
        // base class.
        if (item.itemId == R.id.menu_search) {
            UserEventLog.getInstance().addUserEventLog(
                UserEventLog.ScreenID.COMMUNITY_FEED,
                UserEventLog.InteractionObjectID.COMMUNITY_FEED_SEARCH
            )
            gotoSearchPage()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun gotoSearchPage() {
        if (!isActivityFinished()) {
            ActionUri.COMMUNITY_SEARCH.perform(activity, null)
        }
    }

    override fun updateActionbar() {
        if (!isActivityFinished()) {
            // Called from onCreateView and skipped once the activity is finishing.
            activity!!.setTitle(activity!!.getString(R.string.community_feed_title))
        }
    }

    override fun getUserEventLogScreenID(): UserEventLog.ScreenID {
        return UserEventLog.ScreenID.COMMUNITY_FEED
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions are dropped before the adapter is destroyed, so no new load-more or result
        // events reach the fragment while it tears down.
        disposable.dispose()
        feedAdapter?.destroy()
    }
}
