/*
 * Finds the threads screen's toolbar under root once, when the binding is built.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.samsung.android.voc.R

/** Views of activity_private_message_threads. */
class PrivateMessageThreadsBinding(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
}
