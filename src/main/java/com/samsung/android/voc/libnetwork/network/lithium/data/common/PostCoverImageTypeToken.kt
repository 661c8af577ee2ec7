/*
 * Subclassing TypeToken lets Gson recover PostCoverImage as its runtime type.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common

import com.google.gson.reflect.TypeToken

class PostCoverImageTypeToken : TypeToken<PostCoverImage>()
