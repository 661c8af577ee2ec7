/*
 * Each ViewEvent constant is its own Empty instance, so handlers tell these events apart by
 * identity rather than by type.
 */
package com.samsung.android.community.mypage

internal sealed class ViewEvent {
    class Empty : ViewEvent()

    companion object {
        val PROFILE_EDIT = Empty()
        /**function button click*/
        val FUNCTION = Empty()
        val FOLLOWER = Empty()
        val FOLLOWING = Empty()
        val FAVORITE = Empty()
    }
}
