/*
 * Shows the user's contest posts in a staggered grid, backed by a MyContestPostListViewModel that
 * is shared at activity scope. onViewCreated creates the view model, then the adapter, then the
 * scroll listener, because each later step reads the one before it. All loading goes through
 * loadPost: page 1 resets paging, the adapter flags and the list, and the endless scroll listener
 * asks for each later page. List emissions from the view model reach the adapter on the main
 * thread. Local post-changed broadcasts either reload the list or remove one post, and every
 * subscription is held in one CompositeDisposable that is disposed in onDestroy.
 */
package com.samsung.android.voc.community.ui.contest.myContest

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.test.espresso.idling.net.UriIdlingResource

import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.EndlessRecyclerViewScrollListener
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.widget.CustomStaggeredGridLayoutManager
import com.samsung.android.voc.community.ui.CommunityBaseFragment
import com.samsung.android.community.ui.contest.contestDetail.ContestPostListAdapter
import com.samsung.android.voc.community.ui.contest.viewModel.MyContestPostListViewModel
import com.samsung.android.voc.community.ui.util.Util
import com.samsung.android.voc.community.util.CommunityActions
import com.samsung.android.voc.community.util.LocalBroadcastHelper
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.databinding.FragmentContestPostListBinding
import com.samsung.android.voc.espresso.AsyncOperationUiTestView
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import stubs.platform.SeslRecyclerView

class MyContestPostListFragment : CommunityBaseFragment() {
    private lateinit var binding: FragmentContestPostListBinding
    private var idlingResource: UriIdlingResource? = null
    private val disposable = CompositeDisposable()
    private lateinit var viewModel: MyContestPostListViewModel
    lateinit var endlessRVScrollListener: EndlessRecyclerViewScrollListener
    lateinit var adapter: ContestPostListAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentContestPostListBinding.inflate(inflater, container, false)
        val activity = activity as AsyncOperationUiTestView?
        idlingResource = activity?.idlingResource
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initAdapter()
        initRecyclerView()
        initScrollListener(savedInstanceState)
        registerBR()
        // A recreated fragment doesn't load again, because the activity-scoped view model still
        // holds its list and the scroll listener restores its paging state from the bundle.
        if (savedInstanceState == null) {
            loadPost(1)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the listener's paging state so that restoreInstance in initScrollListener can
        // continue from it after recreation.
        endlessRVScrollListener.saveInstance(outState)
    }

    private fun initRecyclerView() {
        Utility.setListWidth(binding.recyclerView)
        SeslRecyclerView.seslSetGoToTopEnabled(binding.recyclerView, true)
        val manager =
            binding.recyclerView.layoutManager as CustomStaggeredGridLayoutManager?
        manager?.spanCount = Util.getPostColumnCount()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    fun initViewModel() {
        // The view model is scoped to the activity, and activity!! throws if the fragment is
        // detached. The factory runs only when no instance exists yet, so idlingResource is passed
        // in only at first creation.
        viewModel =
            ViewModelProviders.of(activity!!,
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        return MyContestPostListViewModel(idlingResource) as T
                    }
                }).get(
                MyContestPostListViewModel::class.java)
        disposable.add(
            viewModel.postListProcessor
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { posts: List<Post?>? ->
                    adapter.isListUpdated = true
                    adapter.needPaging = viewModel.needPaging
                    if (posts != null) {
                        adapter.submitList(posts)
                        // After submitList, a full notifyDataSetChanged forces every visible item
                        // to rebind.
                        adapter.notifyDataSetChanged()
                    }
                }
        )
    }

    private fun initAdapter() {
        // The contest type is read from the view model, which is why initViewModel has to run
        // first.
        adapter = ContestPostListAdapter(this, "", viewModel.isStoryContest)
        adapter.setHasStableIds(true)
        binding.recyclerView.adapter = adapter
    }

    private fun initScrollListener(savedInstanceState: Bundle?) {
        endlessRVScrollListener =
            EndlessRecyclerViewScrollListener(binding.recyclerView.layoutManager)
        endlessRVScrollListener.restoreInstance(savedInstanceState)
        endlessRVScrollListener.setItemCountInLoading(1)
        disposable.add(endlessRVScrollListener.loadMoreObservable.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pair: Pair<*, *> -> loadPost((pair.first as Number).toInt() + 1) }))
        binding.recyclerView.addOnScrollListener(endlessRVScrollListener)
    }

    fun loadPost(page: Int) {
        // Page 1 starts over: pending calls are disposed, paging is reset and the list is cleared
        // before the request is sent.
        if (page == 1) {
            viewModel.disposeApiCall()
            endlessRVScrollListener.reset()
            adapter.isListUpdated = false
            viewModel.needPaging = false
            clearList()
        }
        viewModel.loadPost(page)
    }

    private fun clearList() {
        viewModel.clearList()
        adapter.isListUpdated = false
        adapter.notifyDataSetChanged()
    }

    override fun getUserEventLogScreenID(): UserEventLog.ScreenID? {
        return UserEventLog.ScreenID.COMMUNITY_MY_CONTEST
    }

    override fun updateActionbar() {}

    /**
     * Handles only broadcasts whose action name matches ACTION_POST_CHANGED.
     */
    private fun registerBR() {
        disposable.add(
            LocalBroadcastHelper.register(CommonData.getInstance().appContext, CommunityActions.ACTION_POST_CHANGED)
                .subscribe { intent: Intent? ->
                    if (intent != null && intent.action != null
                        && TextUtils.equals(intent.action, CommunityActions.ACTION_POST_CHANGED.actionName)
                    ) {
                        onPostChanged(
                            intent.extras
                        )
                    }
                }
        )
    }

    private fun onPostChanged(bundle: Bundle?) {
        Log.d(TAG, "[onPostChanged]")
        // Extras that are missing or empty are ignored, and so is a bundle with no contentState.
        if (bundle == null || bundle.isEmpty) {
            Log.d(TAG, "[onPostChanged] bundle is empty")
            return
        }
        bundle.getString("contentState", null)?.let { contentState ->
            Log.d(TAG, "[onPostChanged] state = $contentState")
            if (contentState == "change") {
                // A missing postId reads as -1. A "change" reloads from page 1 only when that id
                // is in the current list, and the loop stops at the first match.
                val changedPostId = bundle.getInt("postId", -1)
                for (post in viewModel.postListProcessor.value!!) {
                    if (post.id == changedPostId) {
                        MLog.info("changed post id : $changedPostId")
                        loadPost(1)
                        return
                    }
                }
            } else if (contentState == "delete") {
                val postId = bundle.getInt("postId", -1)
                Log.d(TAG, "[onPostChanged] postId = $postId")
                // A "delete" removes the post only when the adapter finds it at a position of 0 or
                // more, and then notifies that single removal.
                val position = adapter.getItemPosition(postId)
                if (position >= 0) {
                    viewModel.removeDeletedPost(postId)
                    adapter.notifyItemRemoved(position)
                }
            }
        }
    }

    /**
     * Logs the back navigation under this fragment's screen ID.
     */
    fun logNavigateUpEvent() {
        UserEventLog.getInstance().addUserEventLog(userEventLogScreenID,
            UserEventLog.InteractionObjectID.COMMUNITY_MY_CONTEST_BACK)
    }

    companion object {
        private val TAG = MyContestPostListFragment::class.java.simpleName
    }
}
