package unnamed

import com.samsung.android.voc.feedback.gate.GateFeedbackType
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType

/** Finds the older gate's feedback type that opens the composer in the way asked (error report if none). */
object GateFeedbackTypeMapper {
    @JvmStatic
    fun fromOpenType(type: FeedbackComposerOpenType): GateFeedbackType =
        GateFeedbackType.values().firstOrNull { it.openType == type } ?: GateFeedbackType.ERROR
}
