/*
 * Captures BetaResponse as a Gson TypeToken for deserializing the response JSON.
 */
package com.samsung.android.voc.beta.repository

import com.google.gson.reflect.TypeToken
import unnamed.BetaResponse

class LeaveBetaProjectTypeToken : TypeToken<BetaResponse>() {
}
