/*
 * Subclasses Gson's TypeToken over Any, adding no members of its own.
 */
package com.samsung.android.voc.libnetwork.network.api

import com.google.gson.reflect.TypeToken

class AutoValueFromJsonTypeToken : TypeToken<Any>()
