/*
 * Single-method callback that receives the user whose row was clicked.
 */
package com.samsung.android.voc.search.user

import com.samsung.android.voc.data.lithium.userinfo.UserInfo

fun interface OnUserClickListener {
    fun onClick(user: UserInfo)
}
