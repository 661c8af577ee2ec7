/*
 * Holds a nullable list of UserLoginBean items in data, empty by default, plus BaseClubDTO's
 * fields.
 */
package com.samsung.android.voc.app.initialize.bean

import com.samsung.android.voc.club.bean.login.UserLoginBean
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserLoginDTO (
        var data: List<UserLoginBean>? = emptyList()
): BaseClubDTO()
