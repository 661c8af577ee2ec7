package unnamed

import android.content.Context
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper

/** Layout facts of the device the rewards lists lay out for. */
object LayoutUtil {
    @JvmStatic
    fun isTabletOrFold(context: Context): Boolean = Utility.isTablet(context) || SecUtilityWrapper.isFoldDevice()
}
