package unnamed

import com.samsung.android.voc.community.ui.board.data.UserBroadcastEvent

/**
 * A member's change that a board hears of (the follow flag of the member with this id).
 */
data class UserBroadcastData internal constructor(
    internal val event: UserBroadcastEvent,
    val userId: Int,
    val followFlag: Boolean
)
