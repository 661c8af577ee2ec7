/*
 * Subclassing TypeToken keeps ArrayList<Boolean> at runtime so Gson can parse a JSON array of
 * booleans.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class BooleanListTypeToken: TypeToken<ArrayList<Boolean>>() {
}
