/*
 * Groups the beta program state, application settings and notice list that Gson reads from the
 * JSON keys betaprogram, application and notices; a missing key leaves that field null.
 */
package com.samsung.android.voc.common.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.samsung.android.voc.inbox.notice.NoticeItem

@Keep
@StabilityInferred(parameters = 0)
data class ApplicationConfiguration(
    @SerializedName("betaprogram")
    val appConfigBetaProgram: AppConfigBetaProgram?,
    @SerializedName("application")
    val applicationVo: ApplicationVO?,
    @SerializedName("notices")
    val notices: List<NoticeItem>?
)
