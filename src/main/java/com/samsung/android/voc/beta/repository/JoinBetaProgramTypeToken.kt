/*
 * Subclasses Gson's TypeToken so the BetaResponse type can be handed to Gson for parsing.
 */
package com.samsung.android.voc.beta.repository

import com.google.gson.reflect.TypeToken
import unnamed.BetaResponse

class JoinBetaProgramTypeToken : TypeToken<BetaResponse>() {
}
