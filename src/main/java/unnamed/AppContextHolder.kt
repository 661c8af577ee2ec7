package unnamed

import android.content.Context
import com.samsung.android.voc.common.data.CommonData

/** The application's context, as CommonData holds it. */
object AppContextHolder {
    @JvmStatic
    fun getContext(): Context = CommonData.getGlobalContext()
}
