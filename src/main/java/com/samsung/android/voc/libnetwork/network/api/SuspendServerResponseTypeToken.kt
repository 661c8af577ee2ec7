package com.samsung.android.voc.libnetwork.network.api

import com.google.gson.reflect.TypeToken

/**
 * Subclasses Gson's TypeToken over Any, adding no members of its own.
 */
class SuspendServerResponseTypeToken : TypeToken<Any>()
