package unnamed

import com.samsung.android.voc.common.di.extension.appContext

/** The item ids an inbox type keeps (read, or seen as new), and the file of the app's files they are kept in. */
open class IdChecker(fileDir: String, fileName: String) {
    val file: Lazy<String> = lazy { appContext().filesDir.absolutePath + fileDir + fileName }
    val items: MutableSet<Long> = LinkedHashSet()
}
