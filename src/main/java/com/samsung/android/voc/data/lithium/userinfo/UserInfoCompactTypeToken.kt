/*
 * Gives Gson a reusable token for the UserInfoCompact type.
 */
package com.samsung.android.voc.data.lithium.userinfo

import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps the type argument in the superclass signature, which TypeToken reads at
 * runtime.
 */
class UserInfoCompactTypeToken : TypeToken<UserInfoCompact>() {
}
