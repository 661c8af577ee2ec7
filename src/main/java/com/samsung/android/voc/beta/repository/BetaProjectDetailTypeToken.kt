/*
 * Subclassing Gson's TypeToken captures BetaProjectDetail as a runtime Type.
 */
package com.samsung.android.voc.beta.repository

import com.google.gson.reflect.TypeToken
import com.samsung.android.voc.beta.model.BetaProjectDetail

class BetaProjectDetailTypeToken : TypeToken<BetaProjectDetail>()
