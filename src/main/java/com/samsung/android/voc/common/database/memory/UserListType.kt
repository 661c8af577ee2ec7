package com.samsung.android.voc.common.database.memory

/** Which member list a UserListItem belongs to. */
enum class UserListType {
    FOLLOWING,
    FOLLOWERS
}
