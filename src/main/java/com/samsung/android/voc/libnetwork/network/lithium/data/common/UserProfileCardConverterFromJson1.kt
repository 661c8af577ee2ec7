/*
 * Subclassing TypeToken captures UserProfileCard as a concrete type so Gson can deserialize JSON
 * into it.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common

import com.google.gson.reflect.TypeToken

class UserProfileCardConverterFromJson1 : TypeToken<UserProfileCard>() {}
