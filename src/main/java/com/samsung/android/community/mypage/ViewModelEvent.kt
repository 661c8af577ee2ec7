/*
 * Events sent from the view model to the view: shared EmptyClass instances that are compared by
 * identity, plus follower and following events that carry a nullable member id.
 */
package com.samsung.android.community.mypage

internal sealed class ViewModelEvent {
    class EmptyClass : ViewModelEvent()
    class ShowFollwer(private val memberId: String?) : ViewModelEvent()
    class ShowFollowing(private val memberId: String?) : ViewModelEvent()

    companion object {
        val SHOW_PROFILE_EDIT = EmptyClass()
        val BACK_TO_COMMUNITY = EmptyClass()
        val SHOW_EXCEED_FAVORITE_USER_LIMIT_TPOP = EmptyClass()
    }
}
