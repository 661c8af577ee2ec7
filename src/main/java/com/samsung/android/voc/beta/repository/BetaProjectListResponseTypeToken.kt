/*
 * Subclassing Gson's TypeToken captures BetaProjectListResponse as a runtime Type for Gson.
 */
package com.samsung.android.voc.beta.repository

import com.google.gson.reflect.TypeToken
import com.samsung.android.voc.beta.model.BetaProjectListResponse

class BetaProjectListResponseTypeToken : TypeToken<BetaProjectListResponse>()
