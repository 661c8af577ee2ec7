/*
 * Shows one contest's posts in a staggered grid, adding pages as the user scrolls and keeping rows
 * in step with changes broadcast from elsewhere. It shares ContestDetailViewModel with its
 * activity. loadPost asks the view model for a page, and postListProcessor sends lists back, which
 * are filtered against postList by topicId, appended, and announced to the adapter. The scroll
 * listener's load-more events call loadPost with the next page. A page-1 request clears both the
 * local and view-model lists first. Post and like broadcasts reload the list, remove a row, or
 * update one row in place.
 */
package com.samsung.android.community.ui.contest.contestDetail

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.samsung.android.community.R
import com.samsung.android.community.category.Category
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.community.constant.ContestSortType
import com.samsung.android.community.databinding.FragmentContestPostListBinding
import com.samsung.android.community.ui.CommunityBaseFragment
import com.samsung.android.community.ui.contest.viewModel.ContestDetailViewModel
import com.samsung.android.community.util.CommunityActions
import com.samsung.android.community.util.LocalBroadcastHelper
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.EndlessRecyclerViewScrollListener
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.recyclerview.ItemDecorationUtil
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import org.json.JSONObject
import stubs.platform.SeslRecyclerView

class ContestPostListFragment: CommunityBaseFragment() {

    /**
     * Sort order sent with every request, from scrolling and from reloads alike; setSortType only
     * affects later requests and does not reload by itself.
     */
    private var sortType = ContestSortType.HOT
    private lateinit var binding : FragmentContestPostListBinding
    private lateinit var viewModel : ContestDetailViewModel
    /**
     * Handed to the adapter in initAdapter; later changes happen on this same object followed by
     * notify calls, and adapter positions are used directly as indexes into it.
     */
    private var postList : ArrayList<Post> = ArrayList()
    lateinit var endlessRVScrollListener: EndlessRecyclerViewScrollListener
    lateinit var adapter: ContestPostListAdapter
    /**
     * Serialized so it can be fed from any thread; each emitted status goes to initAdapter's
     * subscriber, which redraws all rows only when it differs from the adapter's current status.
     */
    val statusSubject : Subject<String> = PublishSubject.create<String>().toSerialized()
    /**
     * Holds every subscription made here, including the ones from initViewModel, initAdapter,
     * initScrollListener and registerBR.
     */
    private val disposable = CompositeDisposable()
    /**
     * It is read only in initRecyclerView, so it must be set before the view is created.
     */
    private var goToTopListener: SeslRecyclerView.SeslOnGoToTopClickListener? = null

    override fun updateActionbar() {
        //no-implementation
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentContestPostListBinding.inflate(inflater, container, false)
        // viewModel is set here, before onViewCreated, because restoreSaveInstance and initAdapter
        // both read it.
        initViewModel()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: postList must be restored before initAdapter submits it, and the
        // adapter must exist before scroll or broadcast handlers touch it.
        restoreSaveInstance(savedInstanceState)
        initAdapter()
        initRecyclerView()
        initScrollListener(savedInstanceState)
        registerBR()
    }

    private fun restoreSaveInstance(savedInstanceState: Bundle?) {
        // on recreation, take the posts already held by the view model
        savedInstanceState?.let {
            viewModel.postListProcessor.value?.let {
                // Keeps the first post per topicId, so a held list with topicIds 5, 7, 5 becomes
                // 5, 7.
                postList = (removeDuplicatedPost(it))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the paging state that initScrollListener restores when the fragment is recreated.
        endlessRVScrollListener.saveInstance(outState)
    }


    private fun initRecyclerView() {
        Utility.setListWidth(binding.recyclerView)
        SeslRecyclerView.seslSetGoToTopEnabled(binding.recyclerView, true)
        SeslRecyclerView.seslSetOnGoToTopClickListener(binding.recyclerView, goToTopListener)
        // With no item animator, the inserts, removals and full redraws done below appear without
        // animation.
        binding.recyclerView.itemAnimator = null
        (binding.recyclerView.layoutManager as StaggeredGridLayoutManager?)?.setSpanCount(
            resources.getInteger(R.integer.board_recycler_view_gallery_span_count)
        )
        ItemDecorationUtil.addSubHeaderDivider(binding.recyclerView)
        ItemDecorationUtil.addMarginBetweenColumns(
            binding.recyclerView,
            resources.getDimensionPixelSize(R.dimen.board_gallery_item_margin_between_columns)
        )
    }

    fun setGoToTopScrollListener(listener: SeslRecyclerView.SeslOnGoToTopClickListener){
        goToTopListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, not dispose, so the container still accepts the subscriptions added again when a
        // new view is created.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose the container disposes anything added to it immediately, which suits the
        // end of the fragment's life.
        disposable.dispose()
    }

    @SuppressLint("CheckResult")
    fun initViewModel() {
        // Scoped to the hosting activity, so the view model and its post list outlive this
        // fragment's view.
        viewModel = ViewModelProviders.of(safeActivity as FragmentActivity).get(ContestDetailViewModel::class.java)
        disposable.add(
            viewModel.postListProcessor
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapSingle<ArrayList<Post>> {
                    val tempList = ArrayList<Post>()
                    for (post in it) {
                        var isDuplicated = false
                        // duplication check
                        for (currentPost in postList) {
                            if (post.topicId == currentPost.topicId) {
                                isDuplicated = true
                                Log.d(TAG, "duplicated post id : ${post.topicId}")
                                break
                            }
                        }
                        // if not duplicated, add to list
                        if (!isDuplicated) {
                            tempList.add(post)
                        }
                    }
                    Single.just (tempList)
                }
                .onErrorReturn{
                    Toast.makeText(
                        context,
                        R.string.server_error,
                        Toast.LENGTH_SHORT
                    ).show()
                    arrayListOf()
                }
                .subscribe {
                    Log.d(TAG, "Post list is updated. List size : ${it.size}")
                    // Appends after filtering, so existing rows keep their positions.
                    postList.addAll(it)
                    adapter.isListUpdated = true
                    // If the list is still empty after the update, only position 0 is refreshed so
                    // the adapter redraws its first row now that isListUpdated was set.
                    if (postList.isEmpty()) {
                        adapter.notifyItemChanged(0)
                    } else {
                        // With 20 posts before and 8 new ones, postList.size is 28 and rows 20
                        // through 27 are announced as inserted.
                        adapter.notifyItemRangeInserted(postList.size -  it.size , it.size)
                    }
                }
        )
    }

    /**
     * Rebuilds the list in its original order with a nested scan, comparing each post only to
     * those already kept.
     */
    private fun removeDuplicatedPost(list : List<Post>) : ArrayList<Post> {
        val tempList = arrayListOf<Post>()
        for (post in list) {
            var isDuplicated = false
            // duplication check
            for (currentPost in tempList) {
                if (post.topicId == currentPost.topicId) {
                    isDuplicated = true
                    Log.d(TAG, "duplicated post id : ${post.topicId}")
                    break
                }
            }
            // if not duplicated, add to list
            if (!isDuplicated) {
                tempList.add(post)
            }
        }
        return tempList
    }

    @SuppressLint("CheckResult")
    fun initAdapter() {
        // The adapter starts with the view model's current contest status and story flag; status
        // changes arrive later through statusSubject.
        adapter = ContestPostListAdapter(
            this,
            viewModel.contestStatus,
            viewModel.isStoryContest
        )
        binding.recyclerView.adapter = adapter
        adapter.submitList(postList)
        disposable.add(
            statusSubject.subscribe {
                // TextUtils.equals treats two nulls as equal, so a null status repeated does not
                // trigger a redraw.
                if (TextUtils.equals(it, adapter.contestStatus).not()) {
                    adapter.contestStatus = it
                    adapter.notifyDataSetChanged()
                }
            })
    }

    fun initScrollListener(savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager.let {
            endlessRVScrollListener =
                EndlessRecyclerViewScrollListener(it)
        }
        // Restored before subscribing, so paging continues from the saved position after
        // recreation.
        endlessRVScrollListener.restoreInstance(savedInstanceState)
        endlessRVScrollListener.setItemCountInLoading(1)
        disposable.add(
            endlessRVScrollListener.loadMoreObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Requests the page after it.first; an emitted first of 1 loads page 2, which
                    // never takes the reset branch in loadPost.
                    loadPost(it.first + 1, sortType.sortType)
                }
        )
        binding.recyclerView.addOnScrollListener(endlessRVScrollListener)
    }

    fun loadPost(page : Int, order: String){
        // Page 1 means starting over: the pending call is dropped through disposeApiCall, paging
        // is reset and both lists are cleared, so new results are not appended to the old ones.
        if(page == 1){
            viewModel.disposeApiCall()
            endlessRVScrollListener.reset()
            adapter.isListUpdated = false
            clearList()
        }
        Log.d(TAG, "Request post list / sort type : $order, page : $page")
        viewModel.loadPost(page, order)
    }

    private fun clearList(){
        // Clears the view model's list as well as the local one, so a later restoreSaveInstance
        // does not bring back the old posts.
        viewModel.clearList()
        postList.clear()
        adapter.isListUpdated = false
        adapter.notifyDataSetChanged()
    }

    fun setSortType(sortType: ContestSortType){
        this.sortType = sortType
    }

    override fun onResume() {
        super.onResume()

    }

    override fun logOnResume(): Boolean {
        return super.logOnResume()
    }

    public override fun getUserEventLogScreenID(): UserEventLog.ScreenID {
        return UserEventLog.ScreenID.COMMUNITY_CONTEST_DETAIL
    }

    override fun getUserEventLogPageViewData(): Array<Any>? {
        return super.getUserEventLogPageViewData()
    }

    override fun getUserEventLogPageViewExtraInfo(): JSONObject? {
        return super.getUserEventLogPageViewExtraInfo()
    }

    @SuppressLint("CheckResult")
    private fun registerBR() {
        disposable.add(
            LocalBroadcastHelper.register(
                CommonData.getInstance().appContext,
                CommunityActions.ACTION_POST_CHANGED,
                CommunityActions.ACTION_LIKE_CHANGED
            ).subscribe { intent ->
                if(intent != null && intent.action != null) {
                    // Actions are compared with the registered action names; intents with other or
                    // missing actions are ignored.
                    if(TextUtils.equals(intent.action, CommunityActions.ACTION_POST_CHANGED.actionName)) {
                        onPostChanged(intent.extras)
                    }
                    else if(TextUtils.equals(intent.action, CommunityActions.ACTION_LIKE_CHANGED.actionName)) {
                        onLikeChanged(intent.extras)
                    }
                }
            }
        )
    }

    private fun onPostChanged(extras: Bundle?) {
        Log.d(TAG, "[onPostChanged]")
        if(extras != null && !extras.isEmpty) {
            // A missing contentState, or a value other than add, change or delete, does nothing.
            extras.getString("contentState", null)?.let { state ->
                Log.d(TAG, "[onPostChanged] state = $state")
                when(state) {
                    "add", "change" -> {
                        extras.getString("categoryId")?.let { cateId ->
                            Log.d(TAG, "[onPostChanged] current categoryId = ${viewModel.contestId}")
                            Log.d(TAG, "[onPostChanged] categoryId = $cateId")
                            // reload only when the post belongs to this contest or one of its sub categories
                            var isContestCategory = TextUtils.equals(viewModel.contestId, cateId)
                            if(isContestCategory.not()) {
                                // Walks up the parent chain, so a post in a category whose
                                // grandparent id equals contestId still triggers a reload.
                                CategoryManager.getInstance().getCategory(cateId)?.let {
                                    var currentCategory: Category? = it.parent
                                    while(currentCategory != null) {
                                        if (TextUtils.equals(viewModel.contestId, currentCategory.vo.id)){
                                            isContestCategory = true
                                            break
                                        }
                                        else{
                                            currentCategory = currentCategory.parent
                                        }
                                    }
                                } ?: return
                            }
                            if (isContestCategory) {
                                // Reloads from the first page with the current sort, since the
                                // added or changed post's position cannot be known locally.
                                loadPost(1, sortType.sortType)
                            }
                        }
                    }
                    "delete" -> {
                        // A missing postId gives -1, and the deletion goes ahead only if
                        // getItemPosition returns a non-negative position for it.
                        val postId = extras.getInt("postId", -1)
                        Log.d(TAG, "[onPostChanged] postId = $postId")
                        val position = adapter.getItemPosition(postId)
                        if(position >= 0) {
                            // The row is removed from the local list and the view model's list
                            // together, so the two stay consistent before the adapter is notified.
                            postList.removeAt(position)
                            viewModel.removeDeletedPost(postId)
                            adapter.notifyItemRemoved(position)
                        }
                    }
                }
            }
        } else {
            Log.d(TAG, "[onPostChanged] bundle is empty")
        }
    }

    private fun onLikeChanged(extras: Bundle?) {
        Log.d(TAG, "[onLikeChanged]")
        if(extras != null && !extras.isEmpty) {
            val postId = extras.getInt("postId", -1)
            val likeCount = extras.getInt("likeCount", -1)
            val likeFlag = extras.getBoolean("myLikeFlag", false)
            Log.d(TAG, "[onLikeChanged] postId = $postId")
            Log.d(TAG, "[onLikeChanged] likeCount = $likeCount")
            Log.d(TAG, "[onLikeChanged] likeFlag = $likeFlag")
            // Missing keys default to -1 and the update is skipped; myLikeFlag defaults to false
            // when absent.
            if(postId >= 0 && likeCount >= 0) {
                val position = adapter.getItemPosition(postId)
                if(position >= 0) {
                    // Updates the Post object in place and redraws only its row instead of
                    // reloading the list.
                    postList[position].likeCount = likeCount
                    postList[position].myLikeFlag = likeFlag
                    adapter.notifyItemChanged(position)
                }
            }
        } else {
            Log.d(TAG, "[onLikeChanged] bundle is empty")
        }
    }

    companion object{
        /**
         * Log tag taken from the class's simple name.
         */
        private val TAG = ContestPostListFragment::class.java.simpleName
    }

}
