package unnamed

import com.samsung.android.voc.common.widget.RoundedRecyclerView

/** View helpers of the rewards lists. */
object ViewUtils {
    /** A list drawn as one card: all four corners rounded. */
    @JvmStatic
    fun setupRounded(list: RoundedRecyclerView) = list.setRoundedCorners(15, null)
}
