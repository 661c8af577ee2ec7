/*
 * Gson TypeToken subclass that carries the BetaResponse type into parsing calls.
 */
package com.samsung.android.voc.beta.repository

import com.google.gson.reflect.TypeToken
import unnamed.BetaResponse

class ParticipateBetaProjectTypeToken : TypeToken<BetaResponse>() {
}
