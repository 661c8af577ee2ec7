/*
 * Subclassing Gson's TypeToken captures BetaCheckResponse as a runtime Type.
 */
package com.samsung.android.voc.beta.repository

import com.google.gson.reflect.TypeToken
import com.samsung.android.voc.beta.model.BetaCheckResponse

class BetaCheckResponseTypeToken : TypeToken<BetaCheckResponse>()
