/*
 * Finds the toolbar and content frame once from the given root; a missing id fails at
 * construction, as both are non-null.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.samsung.android.voc.R

/** Views of activity_floating_toolbar_container. */
class ActivityFloatingToolbarContainerBinding(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val container: FrameLayout = root.findViewById(R.id.container)
}
