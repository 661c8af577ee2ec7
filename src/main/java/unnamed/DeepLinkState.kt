package unnamed

import com.samsung.android.voc.common.util.CommonUtils

/** Whether the screen now in front was opened by a link (its intent carries the link's address). */
object DeepLinkState {
    @JvmStatic
    fun isActive(): Boolean = CommonUtils.getCurrentActivity()?.intent?.data != null
}
