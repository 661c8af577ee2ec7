/*
 * Keeps the inherited id set on disk with Java serialization: the constructor reads the file once,
 * and save writes the set back whole. ids and items are the same set, so a change through either
 * is written by the next save.
 */
package unnamed

import android.util.Log
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** An id checker whose set is read from its file when made and written back on save. */
class IdSetChecker(fileDir: String, fileName: String) : IdChecker(fileDir, fileName) {
    val ids: MutableSet<Long>
        get() = items

    init {
        val saved = File(file.value)
        if (saved.exists()) {
            try {
                // Only Long elements of a stored Set are added; any other element is skipped, and
                // an object that is not a Set adds nothing.
                ObjectInputStream(saved.inputStream()).use { input ->
                    (input.readObject() as? Set<*>)?.forEach { if (it is Long) items.add(it) }
                }
            } catch (e: Exception) {
                // A missing or unreadable file leaves the set empty; read errors are logged, not
                // thrown.
                Log.e("IdSetChecker", e.message, e)
            }
        }
    }

    fun save() {
        val saved = File(file.value)
        try {
            // Creates the subfolder, such as /readId/, on the first save.
            saved.parentFile?.mkdirs()
            // Writes a LinkedHashSet copy, so the file holds a Set that the constructor reads back
            // in insertion order.
            ObjectOutputStream(saved.outputStream()).use { it.writeObject(LinkedHashSet(items)) }
        } catch (e: Exception) {
            Log.e("IdSetChecker", e.message, e)
        }
    }
}
