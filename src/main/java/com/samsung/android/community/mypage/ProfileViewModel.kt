/*
 * ViewModel for a community profile screen, showing either the signed-in user's own page (userId
 * null) or another user's page. It loads the profile over the network into LiveData and builds
 * per-board counts, with the draft count taken from local storage. The view pushes ViewEvents into
 * a subject, which are turned into outgoing ViewModelEvents or into follow and favorite requests.
 * Each successful request replaces profileInfoReal with a modified copy and reposts it, and
 * AtomicBoolean flags allow at most one request of each kind at a time. The init block starts
 * loading at once, so appContext and userInfoObserver must be assigned before the first profile
 * response arrives.
 */
package com.samsung.android.community.mypage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import android.content.Context

import com.samsung.android.community.mypage.data.DraftLoadObservable
import com.samsung.android.community.network.http.community.CommunityClient
import com.samsung.android.community.network.model.community.StatusVO
import com.samsung.android.community.network.model.community.UserInfoVO
import com.samsung.android.community.network.model.community.v3.ProfileInfo
import com.samsung.android.community.network.model.community.v3.ProfileInfoVO
import com.samsung.android.community.util.CommunityActions
import com.samsung.android.community.util.LocalBroadcastHelper
import com.samsung.android.voc.common.network.http.BaseListener
import com.samsung.android.voc.common.network.http.ErrorCode
import com.samsung.android.voc.common.network.model.BaseResponseVO
import com.samsung.android.voc.common.util.Log

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.util.ArrayList
import java.util.EnumMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * viewConfig supplies the list of boards to count, and a null userId marks the own-page case.
 */
class ProfileViewModel(val viewConfig: ViewConfig, val userId: String?) : DisposableViewModel() {
    /**
     * The view emits its events through this observer, which is the viewEvent subject itself.
     */
    internal val viewEventObserver: Observer<ViewEvent>
        get() {
            return viewEvent
        }

    /**
     * hide() lets subscribers receive events without being able to cast back to the subject and
     * emit into it.
     */
    internal val viewModelEventObservable: Observable<ViewModelEvent>
        get() {
            return viewModelEvent.hide()
        }
    private val viewEvent: PublishSubject<ViewEvent> = PublishSubject.create()
    val isMyPage = userId == null
    /**
     * toSerialized() serializes onNext calls, which may come from both the view-event subscriber
     * and the network callbacks.
     */
    private val viewModelEvent: Subject<ViewModelEvent> = PublishSubject.create<ViewModelEvent>().toSerialized()

    val profileInfo = MutableLiveData<ProfileInfo>()
    /**
     * Counts are listed in the order of viewConfig.supportBoardList, not in enum order.
     */
    val boardInfo = MutableLiveData<List<Int>>()
    private val functionState = MutableLiveData<FunctionButtonType>()
    private val favoriteState = MutableLiveData<Any>()

    /**
     * Holds the latest profile, and setFollowing and setFavorite return early until it has been
     * assigned.
     */
    private lateinit var profileInfoReal: ProfileInfo

    lateinit var userInfoObserver: Observer<UserInfoVO>
    /**
     * Each flag is claimed with compareAndSet and cleared in every callback path, so a second
     * request of the same kind is dropped rather than queued.
     */
    private val userInfoLoading: AtomicBoolean = AtomicBoolean(false)
    private val followingLoading: AtomicBoolean = AtomicBoolean(false)
    private val favoriteProcessing: AtomicBoolean = AtomicBoolean(false)
    private val followProcessing: AtomicBoolean = AtomicBoolean(false)

    lateinit var appContext: Context

    /**
     * Loading starts before the view-event subscription exists, and events sent before that are
     * not replayed by a PublishSubject.
     */
    init {
        reloadUserInfo()
        observeViewEvent()
    }

    fun reloadUserInfo() {
        if (userInfoLoading.compareAndSet(false, true)) {
            CommunityClient.getInstance()
                    .getUserInfo(userId, object : BaseListener<ProfileInfoVO> {
                        override fun onSuccess(result: BaseResponseVO.Result?, responseVO: ProfileInfoVO?) {
                            val profile = responseVO?.profileInfo
                            // Cleared before the null check, so a response without a profile still
                            // allows a later reload.
                            userInfoLoading.set(false)
                            if (profile != null) {
                                profileInfoReal = profile
                                profileInfo.postValue(profileInfoReal)
                                // EnumMap keeps one entry per board, and every key here is given a
                                // value.
                                val map = EnumMap<MyCommBoard, Int>(MyCommBoard::class.java)

                                map[MyCommBoard.POST] = profile.postCount
                                map[MyCommBoard.COMMENT] = profile.commentCount
                                // replaced by the local draft count once the drafts are loaded
                                map[MyCommBoard.DRAFT] = -1
                                map[MyCommBoard.FAVORITE] = profile.favoriteCount

                                // Drafts are read on the io scheduler, and toList waits for all of
                                // them before the counts are built.
                                createDisposables.add(DraftLoadObservable(appContext)
                                        .subscribeOn(Schedulers.io())
                                        .toList()
                                        .map { documents ->
                                            map[MyCommBoard.DRAFT] = documents.size
                                            // Example: with supportBoardList [POST, DRAFT,
                                            // FAVORITE], 5 posts, 2 drafts and 3 favorites, the
                                            // result is [5, 2, 3], and any configured board that
                                            // is not among the four map keys is dropped.
                                            return@map viewConfig.supportBoardList.filter { b -> map.containsKey(b) }.map { map[it] }.toList() as List<Int>
                                        }
                                        .subscribe({
                                            boardInfo.postValue(it)
                                        }, { e ->
                                            Log.error("Draft load : " + e)
                                        }))

                                // Only the own page updates the shared MyUserInfo.
                                if (userId == null) {
                                    MyUserInfo.setUserInfo(profile.userInfo)
                                }

                                // Requires userInfoObserver to be assigned, and it is reached only
                                // when the response carries a profile.
                                userInfoObserver.onNext(profile.userInfo)

                            }
                        }

                        override fun onFail(errorCode: ErrorCode?, errorString: String?) {
                            userInfoLoading.set(false)
                        }
                    })
        }
    }

    private fun observeViewEvent() {
        createDisposables.add(viewEvent
                .subscribe { event ->
                    if (event == ViewEvent.PROFILE_EDIT) {
                        viewModelEvent.onNext(ViewModelEvent.SHOW_PROFILE_EDIT)
                    } else if (event == ViewEvent.FUNCTION) {
                        // On the own page, the function button navigates back instead of toggling
                        // follow.
                        if (isMyPage) {
                            viewModelEvent.onNext(ViewModelEvent.BACK_TO_COMMUNITY)
                        } else {
                            setFollowing()
                        }
                    } else if (event == ViewEvent.FOLLOWER) {
                        viewModelEvent.onNext(ViewModelEvent.ShowFollwer(userId))
                    } else if (event == ViewEvent.FOLLOWING) {
                        viewModelEvent.onNext(ViewModelEvent.ShowFollowing(userId))
                    } else if (event == ViewEvent.FAVORITE) {
                        setFavorite()
                    }
                })
    }

    private fun setFollowing() {
        // Taps made before the profile loads are ignored.
        if (!::profileInfoReal.isInitialized) return
        val profile = profileInfoReal
        if (followProcessing.compareAndSet(false, true)) {

            // A nonzero followingFlag means the user is already followed, so this tap unfollows.
            if (profile.followingFlag != 0) {
                CommunityClient.getInstance().unfollow(profile.userInfo.userId,
                        object : BaseListener<StatusVO> {
                            override fun onSuccess(result: BaseResponseVO.Result?, t: StatusVO?) {
                                if (t != null) {
                                    Log.debug("Unfollow : " + t)
                                    // The count comes from the snapshot taken when the tap was
                                    // handled, so 10 followers becomes 9 even if profileInfoReal
                                    // changed in the meantime.
                                    profileInfoReal = profileInfoReal.copy(followerCount = profile.followerCount - 1, followingFlag = 0)
                                    profileInfo.postValue(profileInfoReal)
                                    LocalBroadcastHelper.broadcast(appContext, CommunityActions.ACTION_FOLLOW_CHANGED)
                                }
                                // The flag is released whether or not a status body came back.
                                followProcessing.set(false)
                            }

                            override fun onFail(errorCode: ErrorCode?, errorString: String?) {
                                Log.error("Unfollow : ErrorCode = $errorCode, detail = $errorString")
                                followProcessing.set(false)
                            }
                        })
            } else {
                CommunityClient.getInstance().follow(profile.userInfo.userId,
                        object : BaseListener<StatusVO> {
                            override fun onSuccess(result: BaseResponseVO.Result?, t: StatusVO?) {
                                if (t != null) {
                                    Log.debug("Follow : " + t)
                                    // Example: 10 followers becomes 11 and followingFlag becomes
                                    // 1.
                                    profileInfoReal = profileInfoReal.copy(followerCount = profile.followerCount + 1, followingFlag = 1)
                                    profileInfo.postValue(profileInfoReal)
                                    LocalBroadcastHelper.broadcast(appContext, CommunityActions.ACTION_FOLLOW_CHANGED)
                                }
                                followProcessing.set(false)
                            }

                            override fun onFail(errorCode: ErrorCode?, errorString: String?) {
                                Log.error("Follow : ErrorCode = $errorCode, detail = $errorString")
                                followProcessing.set(false)
                            }
                        })
            }
        }
    }

    private fun setFavorite() {
        if (!::profileInfoReal.isInitialized) return
        val profile = profileInfoReal
        // Favoriting is allowed only for a followed user with no follow request in flight, and
        // only one favorite request may run at a time.
        if (profile.followingFlag != 0&& !followProcessing.get()&&
                favoriteProcessing.compareAndSet(false, true)) {
            // A zero followingFavoriteFlag means the user is not yet a favorite, so the tap adds
            // them.
            if (profile.followingFavoriteFlag == 0) {
                CommunityClient.getInstance()
                        .setFollowFavorite(profile.userInfo.userId,
                                true, object : BaseListener<Any> {
                            override fun onSuccess(result: BaseResponseVO.Result?, t: Any?) {
                                profileInfoReal = profileInfoReal.copy(followingFavoriteFlag = 1)
                                profileInfo.postValue(profileInfoReal)
                                LocalBroadcastHelper.broadcast(appContext, CommunityActions.ACTION_FOLLOW_CHANGED)
                                favoriteProcessing.set(false)
                            }

                            override fun onFail(errorCode: ErrorCode?, errorString: String?) {
                                // Only the limit error is reported to the view, and other failures
                                // just release the flag.
                                if (ErrorCode.CLIENT_ERROR_EXCEED_FAVORITE_USER_LIMIT == errorCode) {
                                    viewModelEvent.onNext(ViewModelEvent.SHOW_EXCEED_FAVORITE_USER_LIMIT_TPOP)
                                }
                                favoriteProcessing.set(false)
                            }
                        })
            } else {
                // The delete call takes a list, so the single id is wrapped in one.
                val idList = ArrayList<String>()
                idList.add(profile.userInfo.userId)
                CommunityClient.getInstance().deleteFollowFavorite(
                        idList, object : BaseListener<Any> {
                    override fun onSuccess(result: BaseResponseVO.Result?, t: Any?) {
                        profileInfoReal = profileInfoReal.copy(followingFavoriteFlag = 0)
                        profileInfo.postValue(profileInfoReal)
                        LocalBroadcastHelper.broadcast(appContext, CommunityActions.ACTION_FOLLOW_CHANGED)
                        favoriteProcessing.set(false)
                    }

                    override fun onFail(errorCode: ErrorCode?, errorString: String?) {
                        favoriteProcessing.set(false)
                    }
                })
            }
        }
    }

    companion object {
        val MAX_FOLLOWING_FAVORITE_USER_LIMIT: Int = 10

        /**
         * The factory chooses the config and the userId instead of the caller.
         */
        fun getFactory(userId: String?): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val model =
                            if (userId == null) {
                                ProfileViewModel(myPageConfig, null)
                            } else if (userId == MyUserInfo.getUserInfo()?.userId) {
                                ProfileViewModel(myPageConfig, null)
                            } else {
                                ProfileViewModel(peoplePageConfig, userId)
                            }
                    // modelClass is ignored, and a ProfileViewModel is always returned through an
                    // unchecked cast.
                    return model as T
                }
            }
        }
    }
}
