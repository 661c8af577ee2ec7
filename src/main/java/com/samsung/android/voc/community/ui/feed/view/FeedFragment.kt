/*
 * Shows the community feed as a staggered grid with pull-to-refresh, a sort spinner and endless
 * scrolling. onCreateView inflates the binding, then onActivityCreated merges the fragment
 * arguments with any saved state and runs init, which builds the view model, list, spinner and
 * observers in that order. User actions become (UiEvent, param) pairs pushed into
 * viewModel.uiEventSubject. Results come back through the feedData and isRefreshing LiveData and
 * through eventResultObservable, which is turned into toasts. The Rx subscriptions and the adapter
 * are released in onDestroy.
 */
package com.samsung.android.voc.community.ui.feed.view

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
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.test.espresso.idling.net.UriIdlingResource
import com.bumptech.glide.Glide
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.SearchableActivity
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.EndlessRecyclerViewScrollListener
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.Util
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.community.constant.SortType
import com.samsung.android.voc.community.ui.CommunityBaseFragment
import com.samsung.android.voc.community.ui.feed.viewmodel.FeedViewModel
import com.samsung.android.voc.community.ui.feed.viewmodel.UiEventParam
import com.samsung.android.voc.data.common.di.extension.provideUriIdlingResource
import com.samsung.android.voc.databinding.FeedFragmentBinding
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import stubs.platform.SeslRecyclerView

class FeedFragment : CommunityBaseFragment() {

    private lateinit var binding: FeedFragmentBinding
    /**
     * Nullable because it is only built in initRecyclerView; later `!!` uses assume init ran past
     * the LithiumAPIClient check.
     */
    private var feedAdapter: FeedListAdapter? = null
    private var endlessRVScrollListener: EndlessRecyclerViewScrollListener? = null
    private lateinit var viewModel: FeedViewModel
    /**
     * Holds both Rx subscriptions made in initEventObserver so onDestroy can dispose them
     * together.
     */
    private val disposable = CompositeDisposable()
    /**
     * Handed to FeedViewModel in the factory below and exposed publicly on the fragment.
     */
    val idlingResource: UriIdlingResource = provideUriIdlingResource()

    /**
     * Order matters: the view model must exist before initRecyclerView, because the adapter and
     * refresh listener use its uiEventSubject. initRecyclerView must create
     * endlessRVScrollListener before initEventObserver dereferences it. If LithiumAPIClient is not
     * initialized, the activity is finished and none of these steps run.
     */
    private fun init(args: Bundle) {
        if (!isActivityFinished()) {
            if (!LithiumAPIClient.isInitialized()) {
                requireActivity().finish()
            } else {
                initViewModel()
                initRecyclerView()
                initSortSpinner(args)
                initEventObserver()
            }
        }
    }

    private fun initViewModel() {
        val application = activity!!.application
        // The factory ignores modelClass and always builds a FeedViewModel starting with
        // SortType.RECENT. ViewModelProviders returns the existing instance for this fragment if
        // there is one, so the factory only runs when none exists yet.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T: ViewModel> create(modelClass: Class<T>): T {
                val sortType = SortType.RECENT.sortType
                return FeedViewModel(application, sortType, idlingResource) as T
            }
        }).get(FeedViewModel::class.java)
    }

    private fun initRecyclerView() {
        Utility.setListWidth(binding.swipeRefresh)
        binding.feedRecyclerView.run {
            (layoutManager as StaggeredGridLayoutManager).spanCount =
                Util.getPostListColumnCount(this@FeedFragment.context)
            feedAdapter =
                FeedListAdapter(Glide.with(activity!!), viewModel.uiEventSubject)
            // The paging listener shares the grid's layout manager so it can read scroll positions
            // from the same layout.
            endlessRVScrollListener = EndlessRecyclerViewScrollListener(layoutManager)
            adapter = feedAdapter
            addOnScrollListener(endlessRVScrollListener!!)

            SeslRecyclerView.seslSetGoToTopEnabled(this, true)

            (itemAnimator as? DefaultItemAnimator)?.apply {
                // With change animations off, an item whose content changes is rebound in place
                // instead of cross-faded by DefaultItemAnimator.
                supportsChangeAnimations = false
            }
        }
        // Pull-to-refresh reloads with the view model's current sort. If currentSortType is null,
        // the RefreshFeed param is null.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.uiEventSubject.onNext(
                Pair.create(
                    FeedViewModel.UiEvent.REFRESH_FEED,
                    viewModel.currentSortType?.let { UiEventParam.RefreshFeed(it) })
            )
        }
        // Starts in the refreshing state; the isRefreshing observer later clears it.
        binding.isRefreshing = true
    }

    private fun initSortSpinner(args: Bundle) {
        // The spinner lists every SortType in declaration order. The saved spinner position is an
        // index into this list.
        val sortList: List<SortType> = listOf(*SortType.values())
        val sortAdapter: ArrayAdapter<SortType> = object : ArrayAdapter<SortType>(
            activity!!.application,
            R.layout.feed_sort_item,
            sortList
        ) {
            // The collapsed view always shows the spinner's selected item, whatever position is
            // passed, and reuses convertView when one is given.
            override fun getView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view: View = convertView ?: LayoutInflater.from(context).inflate(
                    R.layout.community_sort_spinner_appbar,
                    parent,
                    false
                )
                val textView = view.findViewById<TextView>(R.id.nameTV)
                textView.setText(getItem((parent as AdapterView<*>).selectedItemPosition)!!.nameRes)
                return view
            }

            // Each drop-down row is inflated fresh. The check mark is visible only on the row at
            // the spinner's current selection.
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val inflater = LayoutInflater.from(parent.context)
                val convertView = inflater.inflate(R.layout.feed_sort_item, parent, false)
                val textView = convertView.findViewById<TextView>(R.id.nameTV)
                textView.setText(getItem(position)!!.nameRes)
                val checkImageView = convertView.findViewById<ImageView>(R.id.checkIV)
                checkImageView.visibility =
                    if (position == binding.sortSpinner.selectedItemPosition) View.VISIBLE else View.GONE
                return convertView
            }
        }

        binding.sortSpinner.adapter = sortAdapter
        // Only restores when the key exists. Because saved state is merged after arguments, a
        // saved position wins over one passed in arguments.
        if (args.containsKey(SAVE_KEY_SORT_TYPE_POSITION)) {
            binding.sortSpinner.setSelection(args.getInt(SAVE_KEY_SORT_TYPE_POSITION, 0))
        }
        // The ACTION_DOWN branch does nothing and the listener returns false, so the spinner still
        // handles the touch itself.
        binding.sortSpinner.setOnTouchListener{ v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {}
            }
            false
        }

        // A Spinner also reports its initial selection after layout, so this can send a refresh
        // without the user picking anything.
        binding.sortSpinner.setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Each selection sends REFRESH_FEED carrying the chosen SortType's sortType value.
                sortAdapter.getItem(position)?.let { sortType ->
                    viewModel.uiEventSubject.onNext(
                        Pair.create(
                            FeedViewModel.UiEvent.REFRESH_FEED,
                            UiEventParam.RefreshFeed(sortType.sortType)
                        )
                    )
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) = Unit
        })
    }

    private fun initEventObserver() {
        // The first feed emission hides the progress view. A null list is shown as empty.
        viewModel.feedData.observe(this, Observer {
            binding.progress.visibility = View.GONE
            binding.feeds = it ?: emptyList()
        })

        // When refreshing ends, the swipe indicator is stopped and the paging listener is reset so
        // endless loading starts over for the new list. A true value only updates the binding
        // flag.
        viewModel.isRefreshing().observe(this, Observer {
            binding.isRefreshing = it
            if (!it) {
                binding.swipeRefresh.isRefreshing = it
                endlessRVScrollListener!!.reset()
            }
        })

        // Results are observed on the main thread and shown through handleEventResult. An error
        // ends this Rx stream, so after the logged error and toast no further results arrive.
        disposable.add(viewModel.eventResultObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                if (!isActivityFinished()) {
                    handleEventResult(it!!)
                }
            }, Consumer {
                Log.e(TAG, it.message, it)
                if (!isActivityFinished()) {
                    ToastUtil.show(
                        activity,
                        R.string.community_server_error_occurred,
                        Toast.LENGTH_LONG
                    )
                }
            })
        )

        // Each load-more emission asks for it.first + 1; for example, an emission with first = 2
        // sends LoadMoreFeed(3). Errors are only logged.
        disposable.add(endlessRVScrollListener!!.loadMoreObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                if (!isActivityFinished()) {
                    viewModel.uiEventSubject.onNext(
                        Pair.create(
                            FeedViewModel.UiEvent.LOAD_MORE_FEED,
                            UiEventParam.LoadMoreFeed(it.first + 1)
                        )
                    )
                }
            }, Consumer {
                Log.e(TAG, it.message, it)
            })
        )
    }

    /**
     * Network and server failures show long toasts, and bookmark changes show short ones. Every
     * other result is ignored.
     */
    private fun handleEventResult(result: FeedViewModel.EventResult) {
        when (result) {
            FeedViewModel.EventResult.NETWORK_DISCONNECTED ->
                ToastUtil.show(
                    activity,
                    R.string.community_network_error_detail,
                    Toast.LENGTH_LONG
                )
            FeedViewModel.EventResult.SERVER_ERROR ->
                ToastUtil.show(
                    activity,
                    R.string.community_server_error_occurred,
                    Toast.LENGTH_LONG
                )
            FeedViewModel.EventResult.BOOKMARK_CHECKED ->
                ToastUtil.show(
                    activity,
                    R.string.community_post_list_add_bookmark_toast,
                    Toast.LENGTH_SHORT
                )

            FeedViewModel.EventResult.BOOKMARK_UNCHECKED ->
                ToastUtil.show(
                    activity,
                    R.string.community_post_list_remove_bookmark_toast,
                    Toast.LENGTH_SHORT
                )

            else -> {}
        }
    }

    /**
     * Stores the paging listener's state and the spinner index under SAVE_KEY_SORT_TYPE_POSITION,
     * which initSortSpinner reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        endlessRVScrollListener!!.saveInstance(outState)
        outState.putInt(SAVE_KEY_SORT_TYPE_POSITION, binding.sortSpinner.selectedItemPosition)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        binding = FeedFragmentBinding.inflate(inflater, container, false)
        updateActionbar()
        return binding.root
    }

    /**
     * Arguments are copied first and saved state second, so any key present in both takes the
     * saved value. The merged bundle feeds init.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val args = Bundle()
        arguments?.let {
            args.putAll(it)
        }
        savedInstanceState?.let {
            args.putAll(it)
        }

        init(args)
        // Runs after init because the listener is created there. The safe call covers the case
        // where init skipped setup and the listener is still null.
        endlessRVScrollListener?.restoreInstance(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.community_feed_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Opens search only when the host is a SearchableActivity, yet reports the item as
            // handled either way.
            R.id.menu_search -> {
                (activity as? SearchableActivity)?.openSearchView()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun updateActionbar() {
        if (!isActivityFinished()) {
            // The title is set only while isActivityFinished reports false.
            activity!!.setTitle(activity!!.getString(R.string.community_feed_title))
        }
    }

    override fun getUserEventLogScreenID(): UserEventLog.ScreenID = UserEventLog.ScreenID.COMMUNITY_FEED

    /**
     * Disposing stops both Rx subscriptions, and the adapter is destroyed if it was ever created.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
        feedAdapter?.destroy()
    }

    companion object {
        private val TAG = FeedFragment::class.java.simpleName

        /**
         * Bundle key shared by onSaveInstanceState and initSortSpinner for the selected sort
         * position.
         */
        private const val SAVE_KEY_SORT_TYPE_POSITION = "sortTypePosition"
    }
}
