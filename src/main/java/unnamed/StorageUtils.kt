package unnamed

import com.samsung.android.voc.data.common.di.extension.appContext
import java.io.File

/** The app's storage folders (only the one its callers use). */
object StorageUtils {
    /** Where the community editor keeps the clip data it shares: a folder of the app's cache, made on first use. */
    @JvmStatic
    fun getClipDataDir(): String = File(appContext().cacheDir, "clipdata").apply { mkdirs() }.path
}
