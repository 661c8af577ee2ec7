/*
 * Backs a profile edit screen. At construction it snapshots the user's avatar URL, nickname and
 * self-introduction, seeds value flows from them, and combines those flows into one shared UI
 * state. Edits arrive through serialized Rx subjects: the nickname and self-introduction streams
 * are throttled, deduplicated and switch-mapped to handler functions. A one-off avatar list
 * request runs on the IO scheduler and reports on the main thread. All subscriptions go into the
 * inherited disposables, and a static check tells whether a nickname uses only allowed characters.
 */
package com.samsung.android.voc.community.myprofile

import android.net.Uri
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelKt
import com.samsung.android.voc.community.myprofile.ProfileEditAction.AR_EMOJI
import com.samsung.android.voc.community.myprofile.ProfileEditAction.AVATAR_IMAGE
import com.samsung.android.voc.community.myprofile.ProfileEditAction.CAMERA_PICTURE
import com.samsung.android.voc.community.myprofile.ProfileEditAction.GALLERY_IMAGE
import com.samsung.android.voc.community.myprofile.ProfileEditAction.NICKNAME
import com.samsung.android.voc.community.myprofile.ProfileEditAction.NONE
import com.samsung.android.voc.community.myprofile.ProfileEditAction.SELF_INTRODUCTION
import com.samsung.android.voc.community.network.model.community.AvatarNicknameInfoVO
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import unnamed.AppGlobals
import unnamed.AvatarStatus
import unnamed.BiPredicateWrapper
import unnamed.CombinedFlow
import unnamed.ComparisonFunctions
import unnamed.ConsumerWrapper
import unnamed.DisposableViewModel
import unnamed.FlowSharing
import unnamed.FunctionWrapper
import unnamed.MutableValueFlow
import unnamed.ProfileEditFunctions
import unnamed.ProfileEditResultHandlers
import unnamed.ResponseHandlers
import unnamed.RxTransformers
import unnamed.SharingPolicies
import unnamed.StateValueFlow
import unnamed.UiStateCombiner
import unnamed.ValidationResultHandlers
import unnamed.ValueFlow

@StabilityInferred(parameters = 0)
class ProfileEditViewModel @Keep constructor(userInfo: UserInfo) : DisposableViewModel() {
    @JvmField
    val userInfo: UserInfo
    /**
     * Subjects are serialized, so onNext may be called from several threads without breaking the
     * stream contract.
     */
    @JvmField
    val avatarChangeSubject: Subject<Any?>
    @JvmField
    val editActionSubject: Subject<Any?>
    @JvmField
    val nicknameSubject: Subject<String?>
    @JvmField
    val selfIntroductionSubject: Subject<Any?>
    @JvmField
    val nicknameLiveData: MutableLiveData<Any?>
    @JvmField
    val avatarStatusLiveData: MutableLiveData<AvatarStatus?>
    @JvmField
    val errorLiveData: MutableLiveData<Any?>
    @JvmField
    var selectedIndex: Int
    @JvmField
    val selfIntroductionLiveData: MutableLiveData<Any?>
    @JvmField
    val saveResultLiveData: MutableLiveData<Any?>
    @JvmField
    val actionLiveData: MutableLiveData<Any?>

    // Original values
    @JvmField
    val originalProfile: AvatarNicknameInfoVO

    @JvmField
    val profileState: MutableValueFlow<AvatarNicknameInfoVO>
    /**
     * While non-null, hasProfileChanges reports a change even if the avatar URL is unchanged.
     */
    @JvmField
    var pendingAvatarUri: Uri? = null
    @JvmField
    var hasPendingChanges: Boolean = false

    // Action flags
    @JvmField
    val actionStates: LinkedHashMap<ProfileEditAction?, Boolean>

    @JvmField
    val nicknameState: MutableValueFlow<String>
    @JvmField
    val selfIntroductionState: MutableValueFlow<String>

    // Combined UI state
    @JvmField
    val uiState: StateValueFlow<Any?>

    init {
        avatarChangeSubject = PublishSubject.create<Any?>().toSerialized()
        editActionSubject = PublishSubject.create<Any?>().toSerialized()
        nicknameSubject = PublishSubject.create<String?>().toSerialized()
        selfIntroductionSubject = PublishSubject.create<Any?>().toSerialized()
        nicknameLiveData = MutableLiveData<Any?>()
        avatarStatusLiveData = MutableLiveData<AvatarStatus?>()
        errorLiveData = MutableLiveData<Any?>()
        selectedIndex = -1
        selfIntroductionLiveData = MutableLiveData<Any?>()
        saveResultLiveData = MutableLiveData<Any?>()
        actionLiveData = MutableLiveData<Any?>()
        this.userInfo = userInfo
        // A null nickname or introduction becomes "", while the avatar URL is kept as is and may
        // be null.
        originalProfile = AvatarNicknameInfoVO(
            userInfo.avatarUrl,
            if (userInfo.nickname != null) userInfo.nickname else "",
            if (userInfo.selfIntroduction != null) userInfo.selfIntroduction else ""
        )
        profileState = AppGlobals.mutableValueFlow(originalProfile)

        actionStates = LinkedHashMap<ProfileEditAction?, Boolean>()
        actionStates.put(NONE, true)
        actionStates.put(AVATAR_IMAGE, false)
        actionStates.put(GALLERY_IMAGE, false)
        actionStates.put(CAMERA_PICTURE, false)
        actionStates.put(AR_EMOJI, false)
        actionStates.put(NICKNAME, false)
        actionStates.put(SELF_INTRODUCTION, false)

        // Uses the same null-to-"" rule as originalProfile, so the two start equal.
        nicknameState = AppGlobals.mutableValueFlow(if (userInfo.nickname != null) userInfo.nickname else "")
        selfIntroductionState = AppGlobals.mutableValueFlow(
            if (userInfo.selfIntroduction != null) userInfo.selfIntroduction else ""
        )

        uiState = FlowSharing.toSharedState(
            CombinedFlow(
                arrayOf<ValueFlow<*>>(profileState, nicknameState, selfIntroductionState),
                UiStateCombiner(this, null)
            ),
            ViewModelKt.getViewModelScope(this),
            SharingPolicies.whileSubscribed(2, 5000),
            false
        )

        val status: AvatarStatus?
        if (userInfo.autoGeneratedFlag || userInfo.avatarUrl.isNullOrEmpty()) {
            status = AvatarStatus.DEFAULT
        } else {
            status = AvatarStatus.CUSTOM
        }
        // postValue hands the value to the main thread, so observers see it after that post runs,
        // not synchronously.
        avatarStatusLiveData.postValue(status)

        disposables.add(
            avatarChangeSubject.subscribe(
                ConsumerWrapper(
                    ProfileEditFunctions(this, 0), 13
                )
            )
        )

        val avatarIdlingResource = AppGlobals.getIdlingResource()
        // The idling resource may be null, so a load is only begun when one exists. The same
        // reference is passed to the success handler.
        avatarIdlingResource?.beginLoad("")
        // The first consumer gets the response and the second gets errors, both on the main
        // thread.
        disposables.add(
        AppGlobals.apiService.requestAvatars()
            .applyTransformer(RxTransformers.defaultTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ConsumerWrapper(
                    ResponseHandlers(24, avatarIdlingResource, this),
                    15
                ), ConsumerWrapper(ProfileEditResultHandlers(0), 16)
            )
        )

        // throttleLatest lets the first value through at once, then at most one per second,
        // keeping the latest. For example, "a", "ab", "abc" typed within a second yield "a" now
        // and "abc" at the window's end. switchMap drops the work of an older value when a newer
        // one arrives.
        disposables.add(
            nicknameSubject
                .throttleLatest(1, TimeUnit.SECONDS)
                .distinctUntilChanged(BiPredicateWrapper(ComparisonFunctions(21), 16))
                .switchMap(FunctionWrapper(ProfileEditFunctions(this, 2), 17))
                .subscribe(ConsumerWrapper(ProfileEditResultHandlers(3), 17))
        )
        // Emitted only after the pipeline is subscribed, because a PublishSubject does not replay
        // and an earlier value would be lost.
        nicknameSubject.onNext(if (userInfo.nickname != null) userInfo.nickname else "")
        // Same throttle, dedupe and switch steps as the nickname, but no initial value is pushed
        // into it.
        disposables.add(
            selfIntroductionSubject
                .throttleLatest(1, TimeUnit.SECONDS)
                .distinctUntilChanged(BiPredicateWrapper(ComparisonFunctions(20), 15))
                .switchMap(FunctionWrapper(ProfileEditFunctions(this, 1), 15))
                .subscribe(ConsumerWrapper(ValidationResultHandlers(29), 14))
        )
    }

    /**
     * Only the avatar is compared; nickname or introduction edits do not count here.
     * TextUtils.equals treats two nulls as equal, so a null URL kept null reports no change unless
     * pendingAvatarUri is set.
     */
    fun hasProfileChanges(): Boolean {
        return !TextUtils.equals(
            (profileState.getValue() as AvatarNicknameInfoVO).getAvatarUrl(),
            originalProfile.getAvatarUrl()
        ) ||
                pendingAvatarUri != null
    }

    fun selectAction(action: ProfileEditAction?) {
        // NONE makes itself the only true entry.
        if (action == NONE) {
            for (key in actionStates.keys) {
                actionStates.put(key, key == NONE)
            }
        } else {
            // Other actions clear NONE and set themselves without clearing earlier true entries,
            // so several may be true at once. A null action is stored under a null key.
            actionStates.put(NONE, false)
            actionStates.put(action, true)
        }
    }

    companion object {
        @JvmStatic
        fun isValidNickname(nickName: CharSequence): Boolean {
            val builder = StringBuilder()
            for (i in 0..<nickName.length) {
                val ch = nickName.get(i)
                val specialChar = (ch == '-' || ch == '_')
                val alphaNumeric: Boolean = Character.isLetterOrDigit(ch)
                val normalChar = Character.getType(ch) != 6 // not a non-spacing mark
                val imogi = Character.getType(ch) != 8 // not a combining spacing mark
                // Collect disallowed characters; the Hangul filler is always collected
                if ((!specialChar && !alphaNumeric && normalChar && imogi) || ch == '\u3164') {
                    builder.append(ch)
                }
            }
            // The builder only serves as an emptiness test; its contents are never returned.
            return builder.isEmpty()
        }
    }
}
