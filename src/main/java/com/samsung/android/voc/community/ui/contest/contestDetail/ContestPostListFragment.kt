/*
 * Shows one contest's posts in a staggered grid, fed by a ContestDetailViewModel shared across the
 * host activity. Each emission of the view model's postListProcessor is filtered by topicId
 * against postList, the new posts are appended, and the adapter is told only about the inserted
 * range. The endless scroll listener asks for the next page, while a page 1 request resets paging
 * and empties both lists first. Local broadcasts about changed posts and likes either patch single
 * rows or reload from page 1. All subscriptions share one CompositeDisposable; initViewModel must
 * run in onCreateView before onViewCreated, because the adapter, restore and paging steps read
 * viewModel.
 */
package com.samsung.android.voc.community.ui.contest.contestDetail

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.test.espresso.idling.net.UriIdlingResource

import com.samsung.android.voc.R
import com.samsung.android.community.ui.contest.contestDetail.ContestPostListAdapter
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.EndlessRecyclerViewScrollListener
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.voc.community.constant.ContestSortType
import com.samsung.android.voc.community.ui.CommunityBaseFragment
import com.samsung.android.voc.community.ui.Util
import com.samsung.android.voc.community.ui.contest.viewModel.ContestDetailViewModel
import com.samsung.android.voc.community.util.CommunityActions
import com.samsung.android.voc.community.util.LocalBroadcastHelper
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.databinding.FragmentContestPostListBinding
import com.samsung.android.voc.espresso.AsyncOperationUiTestView
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import org.json.JSONObject
import stubs.platform.SeslRecyclerView

class ContestPostListFragment : CommunityBaseFragment() {
    private lateinit var binding: FragmentContestPostListBinding
    private lateinit var viewModel: ContestDetailViewModel
    /**
     * Created in initAdapter during onViewCreated, so any earlier read, including by loadPost or a
     * broadcast, throws UninitializedPropertyAccessException.
     */
    lateinit var adapter : ContestPostListAdapter
    /**
     * Created in initScrollListener; onSaveInstanceState and loadPost both read it, so both need a
     * view that has been created.
     */
    lateinit var endlessRVScrollListener: EndlessRecyclerViewScrollListener
    /**
     * Used for scroll-driven next pages and broadcast-driven reloads; setSortType only changes
     * this field and requests nothing.
     */
    private var sortType = ContestSortType.HOT
    /**
     * The adapter receives this same list object through submitList and it is then mutated in
     * place, so each change here must be followed by a matching notify call; restoreSaveInstance
     * may replace it, which is why that runs before initAdapter.
     */
    private var postList = ArrayList<Post>()
    /**
     * Taken from the host activity and handed to the view model factory; the cast needs the
     * activity to implement AsyncOperationUiTestView.
     */
    private var idlingResource: UriIdlingResource? = null
    /**
     * Serialized so onNext may come from any thread; as a PublishSubject it drops statuses sent
     * before initAdapter subscribes.
     */
    val statusSubject: Subject<String> = PublishSubject.create<String>().toSerialized()

    private val disposable: CompositeDisposable = CompositeDisposable()

    /**
     * It is read only in initRecyclerView, so it must be set before onViewCreated.
     */
    private var goToTopListener: SeslRecyclerView.SeslOnGoToTopClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentContestPostListBinding.inflate(inflater, container, false)
        // The idling resource must be read before initViewModel, because the factory captures it.
        this.idlingResource = (this.activity as AsyncOperationUiTestView?)?.idlingResource
        initViewModel()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must precede initAdapter so the adapter is given the restored, deduplicated list rather
        // than the empty one.
        restoreSaveInstance(savedInstanceState)
        initAdapter()
        initRecyclerView()
        // Runs after initRecyclerView because the scroll listener is built from the RecyclerView's
        // layout manager.
        initScrollListener(savedInstanceState)
        registerBR()
    }

    /**
     * Only on recreation does it rebuild postList, from the latest list held by the view model's
     * postListProcessor with repeated topicIds dropped.
     */
    private fun restoreSaveInstance(savedInstanceState: Bundle?) {
        if(savedInstanceState != null) {
            viewModel.postListProcessor.value?.let {
                postList = removeDuplicatedPost(it)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores paging state so restoreInstance in initScrollListener can continue from the same
        // page after recreation.
        endlessRVScrollListener.saveInstance(outState)
    }

    private fun initRecyclerView() {
        binding.recyclerView.let {
            Utility.setListWidth(it)
            SeslRecyclerView.seslSetGoToTopEnabled(it, true)
            SeslRecyclerView.seslSetOnGoToTopClickListener(it, goToTopListener)
            it.apply {
                // Without an item animator, the range inserts and single-row changes are drawn at
                // once with no animation.
                this.itemAnimator = null
            }

            (it.layoutManager as StaggeredGridLayoutManager?)?.setSpanCount(Util.getPostColumnCount(true))
        }
    }

    fun setGoToTopScrollListener(listener: SeslRecyclerView.SeslOnGoToTopClickListener) {
        goToTopListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions are added again when the next view is created.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, RxJava disposes any subscription added later at once, so this must stay
        // the last use of the container.
        disposable.dispose()
    }

    fun initViewModel() {
        // Scoped to the activity, so the same view model instance is shared; the factory runs only
        // when none exists yet, which keeps the first idlingResource passed in.
        viewModel = ViewModelProviders.of(activity!!,
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        return ContestDetailViewModel(idlingResource) as T
                    }
                }
        ).get(ContestDetailViewModel::class.java)

        disposable.add(
                viewModel.postListProcessor
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMapSingle { posts ->
                            val addingList = ArrayList<Post>()
                            for(post in posts) {
                                var isContain = false
                                for(postPrev in postList) {
                                    if(post.topicId == postPrev.topicId) {
                                        Log.d(TAG, "duplicated post id : ${post.topicId}")
                                        isContain = true
                                        break
                                    }
                                }
                                if(!isContain) {
                                    addingList.add(post)
                                }
                            }
                            Single.just(addingList)
                        }
                        .onErrorReturn {
                            Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show()
                            ArrayList()
                        }
                        .subscribe { posts ->
                            Log.d(TAG, "Post list is updated. List size : ${posts.size}")
                            postList.addAll(posts)

                            adapter.isListUpdated = true
                            // With no posts at all, item 0 is refreshed rather than inserting a
                            // range.
                            if(postList.size == 0) {
                                adapter.notifyItemChanged(0)
                            } else {
                                // Only the appended range is inserted. For example, 20 posts
                                // after adding 5 gives start 15 and count 5.
                                adapter.notifyItemRangeInserted(postList.size - posts.size, posts.size)
                            }
                        }
        )
    }

    /**
     * Keeps the first post for each topicId and preserves order, so ids 5, 7, 5 become 5, 7; the
     * nested scan makes it quadratic in list size.
     */
    private fun removeDuplicatedPost(posts: List<Post>) : ArrayList<Post> {
        val list = ArrayList<Post>()
        for(post in posts) {
            var isContain = false
            for(addedPost in list) {
                if(post.topicId == addedPost.topicId) {
                    Log.d(TAG, "duplicated post id : ${post.topicId}")
                    isContain = true
                    break
                }
            }
            if(!isContain) {
                list.add(post)
            }
        }
        return list
    }

    private fun initAdapter() {
        // Status and story flag are read from the view model once here; later status changes
        // arrive only through statusSubject.
        adapter = ContestPostListAdapter(this, viewModel.contestStatus, viewModel.isStoryContest)
        binding.recyclerView.adapter = adapter
        adapter.submitList(postList)

        disposable.add(
                statusSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { statusFromApi ->
                    if(!TextUtils.equals(statusFromApi, adapter.contestStatus)) {
                        adapter.contestStatus = statusFromApi
                        adapter.notifyDataSetChanged()
                    }
                }
        )
    }

    private fun initScrollListener(savedInstanceState: Bundle?) {
        endlessRVScrollListener = EndlessRecyclerViewScrollListener(binding.recyclerView.layoutManager)
        endlessRVScrollListener.restoreInstance(savedInstanceState)
        endlessRVScrollListener.setItemCountInLoading(1)

        disposable.add(
                endlessRVScrollListener.loadMoreObservable.observeOn(AndroidSchedulers.mainThread()).subscribe {
                    // The page requested is the emitted pair's first value plus one, so a first
                    // value of 2 requests page 3.
                    loadPost(it.first + 1, sortType.sortType)
                }
        )

        binding.recyclerView.addOnScrollListener(endlessRVScrollListener)
    }

    fun loadPost(page: Int, order: String) {
        // Page 1 means a fresh load: the pending call is cancelled, paging is reset and both lists
        // are emptied before requesting, so old and new results are never mixed; higher pages
        // append.
        if(page == 1) {
            viewModel.disposeApiCall()
            endlessRVScrollListener.reset()
            adapter.isListUpdated = false
            clearList()
        }

        Log.d(TAG, "Request post list / sort type : $order, page : $page")
        viewModel.loadPost(page, order)
    }

    private fun clearList() {
        viewModel.clearList()
        postList.clear()
        adapter.isListUpdated = false
        // A full refresh is needed because every row disappeared at once.
        adapter.notifyDataSetChanged()
    }

    /**
     * The new order takes effect only on the next loadPost call.
     */
    fun setSortType(sortType: ContestSortType) {
        this.sortType = sortType
    }

    override fun onResume() {
        super.onResume()
    }

    override fun logOnResume(): Boolean {
        return super.logOnResume()
    }

    override fun getUserEventLogScreenID(): UserEventLog.ScreenID {
        // Screen id under which usage events for this fragment are logged.
        return UserEventLog.ScreenID.COMMUNITY_CONTEST_DETAIL
    }

    override fun getUserEventLogPageViewData(): Array<Any>? {
        return super.getUserEventLogPageViewData()
    }

    override fun getUserEventLogPageViewExtraInfo(): JSONObject? {
        return super.getUserEventLogPageViewExtraInfo()
    }

    override fun updateActionbar() {
    }

    private fun registerBR() {
        // Registered on the application context, and the subscription sits in disposable so it
        // stops when the view is destroyed; actions other than the two listed are ignored.
        disposable.add(
                LocalBroadcastHelper
                        .register(CommonData.getInstance().appContext,
                                CommunityActions.ACTION_POST_CHANGED,
                                CommunityActions.ACTION_LIKE_CHANGED)
                        .subscribe { intent ->
                            intent?.let {
                                intent.action?.let { action ->
                                    if(TextUtils.equals(action, CommunityActions.ACTION_POST_CHANGED.actionName)) {
                                        onPostChanged(intent.extras)
                                    } else if(TextUtils.equals(action, CommunityActions.ACTION_LIKE_CHANGED.actionName)) {
                                        onLikeChanged(intent.extras)
                                    }
                                }
                            }
                        }
        )
    }

    // Handles deleted, added or changed posts of this contest
    private fun onPostChanged(bundle: Bundle?) {
        Log.d(TAG, "[onPostChanged]")
        // A null or empty bundle carries no state, so nothing is changed.
        if(bundle == null || bundle.isEmpty) {
            Log.d(TAG, "[onPostChanged] bundle is empty")
            return
        }

        bundle.getString("contentState", null)?.let { contentState ->
            Log.d(TAG, "[onPostChanged] state = $contentState")
            when (contentState) {
                "delete" -> {
                    val postId = bundle.getInt("postId", -1)
                    Log.d(TAG, "[onPostChanged] postId = $postId")
                    // The adapter's position is used directly as an index into postList, which
                    // holds because the adapter was given this same list.
                    val position = adapter.getItemPosition(postId)
                    // A negative position means the post is not shown here, so neither list
                    // changes.
                    if(position < 0) {
                        return
                    }

                    postList.removeAt(position)
                    viewModel.removeDeletedPost(postId)
                    adapter.notifyItemRemoved(position)
                }
                "add", "change" -> {
                    bundle.getString("categoryId")?.let { categoryId ->
                        Log.d(TAG, "[onPostChanged] current categoryId = " + viewModel.contestId)
                        Log.d(TAG, "[onPostChanged] categoryId = $categoryId")
                        // A post matches when its category is the contest itself or any ancestor
                        // of it; for a category whose parent's id equals contestId, the walk stops
                        // at that parent and the list reloads.
                        var isMatched = TextUtils.equals(viewModel.contestId, categoryId)
                        if(!isMatched) {
                            // An unknown category ends the whole handler, because let is inline
                            // and this return leaves onPostChanged.
                            val category = CategoryManager.getInstance().getCategory(categoryId) ?: return
                            var cat = category.parent
                            while(cat != null) {
                                if(TextUtils.equals(viewModel.contestId, cat.vo.id)) {
                                    isMatched = true
                                    break
                                }
                                cat = cat.parent
                            }
                        }
                        if(isMatched) {
                            // A reload from page 1 keeps positions and paging consistent, where
                            // inserting one post would not.
                            loadPost(1, sortType.sortType)
                        }
                    }
                }
            }
        }
    }

    private fun onLikeChanged(bundle: Bundle?) {
        Log.d(TAG, "[onLikeChanged]")
        if(bundle == null || bundle.isEmpty) {
            Log.d(TAG, "[onLikeChanged] bundle is empty")
            return
        }

        // Missing ids and counts default to -1, which the check below rejects; a missing flag
        // reads as false.
        val postId = bundle.getInt("postId", -1)
        val likeCount = bundle.getInt("likeCount", -1)
        val likeFlag = bundle.getBoolean("myLikeFlag", false)
        Log.d(TAG, "[onLikeChanged] postId = $postId")
        Log.d(TAG, "[onLikeChanged] likeCount = $likeCount")
        Log.d(TAG, "[onLikeChanged] likeFlag = $likeFlag")

        if(postId >= 0 && likeCount >= 0) {
            val position = adapter.getItemPosition(postId)
            if(position >= 0) {
                val post = postList[position]
                // The Post object is updated in place, so the row rebinds with the new count
                // without another request.
                post.likeCount = likeCount
                post.myLikeFlag = likeFlag
                adapter.notifyItemChanged(position)
            }
        }
    }
    companion object {
        /**
         * Log tag shared by all messages from this fragment.
         */
        private val TAG = ContestPostListFragment::class.java.simpleName
    }
}
