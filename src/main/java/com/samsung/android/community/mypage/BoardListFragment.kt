/*
 * Shows a paged list of the user's community items in a recycler view and turns taps on list rows
 * into actions. Subclasses supply the view model and adapter, and onActivityCreated wires them
 * together: the adapter gets a shared event subject, an image loader, the cache folder and the
 * view model's post update stream. Row events pass through the subject and are handled on the main
 * thread only between onStart and onStop. Deleted posts show a toast, other posts and comments
 * open a detail URI, drafts reopen MainActivity, and likes and bookmarks go to the view model. The
 * companion create picks the subclass for a board value.
 */
package com.samsung.android.community.mypage

import androidx.paging.PagedList
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.bumptech.glide.Glide
import com.samsung.android.community.CommunityPerformerFactory
import com.samsung.android.community.R
import com.samsung.android.community.databinding.MyCommunityRefreshRecyclerViewBinding
import com.samsung.android.community.mypage.data.DraftListFragment
import com.samsung.android.community.mypage.data.FavoriteListFragment
import com.samsung.android.community.mypage.data.MyCommentListFragment
import com.samsung.android.community.mypage.data.MyPostListFragment
import com.samsung.android.community.ui.MainActivity
import com.samsung.android.community.util.CommunityInitializer

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

abstract class BoardListFragment<T> : Fragment() {
    lateinit var boardViewModel: BoardViewModel<T>
    lateinit var listAdapter: MyPageListAdapter<T, *>
    protected lateinit var binding: MyCommunityRefreshRecyclerViewBinding
    lateinit var board: MyCommBoard

    /**
     * The adapter emits into this subject as its event observer, and onStart subscribes to it. It
     * is serialized so rows may emit from any thread. As a PublishSubject it keeps no past events,
     * so taps sent while the fragment is stopped are lost.
     */
    private val viewEventSubject = PublishSubject.create<BoardViewEvent>().toSerialized()
    /**
     * Holds the event subscription, so that subscription lives only while the fragment is started.
     */
    private val startDisposable = CompositeDisposable()
    /**
     * Handed to the adapter for its own subscriptions and cleared only in onDestroy, so it
     * outlives stop and start cycles.
     */
    private val createDisposable = CompositeDisposable()

    override fun onStart() {
        super.onStart()
        // A fresh subscription is added on each start because onStop clears the previous one.
        startDisposable.add(viewEventSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    when (event) {
                        is BoardViewEvent.PostClick, is BoardViewEvent.CommentClick -> {
                            // Codes 1, 4 and 2 only show a toast and never open the post; any
                            // other code opens the detail screen.
                            when (event.post.deleteCode) {
                                1, 4 -> {
                                    //Deleted by post user
                                    Toast.makeText(activity, R.string.post_deleted_by_poster, Toast.LENGTH_SHORT).show()
                                }
                                2 -> {
                                    //Deleted by administrator
                                    Toast.makeText(activity, R.string.post_deleted_by_administrator, Toast.LENGTH_SHORT).show()
                                }
                                else -> {
                                    val uri = "voc://activity/community/detail?topicId=" + event.post.id +
                                            "&projectId=" + CommunityInitializer.getProjectId()
                                    CommunityPerformerFactory.action(requireActivity(), uri, null)
                                }
                            }

                        }
                        is BoardViewEvent.DraftClick -> {
                            // Starts MainActivity for a result, passing the draft's dbId with
                            // launchType 3 and initHeader false.
                            val intent = Intent(activity, MainActivity::class.java)
                            intent.putExtra("launchType", 3)
                            intent.putExtra("BoardDbId", event.post.dbId)
                            intent.putExtra("initHeader", false)
                            startActivityForResult(intent, 3333)
                        }
                        is BoardViewEvent.LikeClick -> {
                            // Likes and bookmarks are handed to the view model with the tapped
                            // post.
                            boardViewModel.onLikeClicked(event.post)
                        }
                        is BoardViewEvent.BookmarkClick -> {
                            boardViewModel.onBookmarkClicked(event.post)
                        }
                    }

                })
    }

    override fun onStop() {
        super.onStop()
        // clear disposes the subscription but keeps the container usable for the next onStart.
        startDisposable.clear()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root view and the container
        // attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.my_community_refresh_recycler_view, container, false)
        return binding.root
    }

    /**
     * Subclasses that override this must call super, because the view model, adapter and both
     * observers are set up here.
     */
    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Turns off pull-to-refresh.
        binding.refreshLayout.isEnabled = false
        // The view model comes first because the adapter needs its postUpdateObservable. The host
        // activity must be a MyCommunityActivity, or the cast throws ClassCastException.
        boardViewModel = createViewModel()
        boardViewModel.userInfo = (activity as MyCommunityActivity).userInfoObservable
        boardViewModel.setAppContext(requireActivity().applicationContext)
        // The same subject is passed to the factory and also set as viewEventObserver.
        listAdapter = createListAdapter(viewEventSubject)
        listAdapter.viewEventObserver = viewEventSubject
        listAdapter.glide = Glide.with(this)
        listAdapter.cacheFolder = requireActivity().cacheDir
        listAdapter.postUpdateObservable = boardViewModel.postUpdateObservable
        listAdapter.createDisposables = createDisposable

        // Observes with the view lifecycle, so the observer is removed when the view is destroyed.
        // Each new list is submitted at once, and the progress bar is hidden one second later.
        boardViewModel.pagedList.observe(viewLifecycleOwner, androidx.lifecycle.Observer<PagedList<T>> {
            val handler = Handler()
            // Hide the progress bar a moment after the list arrives
            handler.postDelayed({
                // Posts only when the state is not already NEED_HIDDEN, which avoids a redundant
                // update.
                if (boardViewModel.progressBarState.value !== ProgressBarState.NEED_HIDDEN) {
                    boardViewModel.progressBarState.postValue(ProgressBarState.NEED_HIDDEN)
                }
            }, 1000)
            listAdapter.submitList(it)
        })

        val recyclerView = binding.recyclerView
        recyclerView.adapter = listAdapter

        // Only NEED_HIDDEN and NEED_SHOWN change visibility, swapping the progress bar and the
        // list. Null and any other state leave the views as they are.
        boardViewModel.progressBarState.observe(viewLifecycleOwner, androidx.lifecycle.Observer<ProgressBarState> {
            if (it != null) {
                when (it) {
                    ProgressBarState.NEED_HIDDEN -> {
                        binding.progressBar.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                    }
                    ProgressBarState.NEED_SHOWN -> {
                        binding.recyclerView.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                    }
                    else -> {
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the subscriptions the adapter added over the fragment's whole life.
        createDisposable.clear()
    }

    abstract fun createListAdapter(observable: Observer<BoardViewEvent>): MyPageListAdapter<T, *>

    abstract fun createViewModel(): BoardViewModel<T>

    companion object {

        // Builds the subclass for the given board and stores the board on it. Any value other than
        // the four listed throws IllegalArgumentException.
        fun create(board: MyCommBoard): BoardListFragment<*> {
            val fragment: BoardListFragment<*> = when (board) {
                MyCommBoard.POST -> {
                    val listFragment = MyPostListFragment()
                    listFragment
                }
                MyCommBoard.COMMENT -> {
                    val listFragment = MyCommentListFragment()
                    listFragment
                }
                MyCommBoard.DRAFT -> {
                    val listFragment = DraftListFragment()
                    listFragment
                }
                MyCommBoard.FAVORITE -> {
                    val listFragment = FavoriteListFragment()
                    listFragment
                }
                else -> throw IllegalArgumentException("Must be one of BoardType $board")
            }
            fragment.board = board
            return fragment
        }
    }

}
