package unnamed

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.voc.R

/** Views of common_activity_floating_toolbar_compose_container. */
class CommonActivityFloatingToolbarComposeContainerBinding(val root: View) {
    val mainContent: View = root.findViewById(R.id.main_content)
    val seslFloatingToolbarLayout: FloatingToolbarLayout = root.findViewById(R.id.sesl_floating_toolbar_layout)
    val contentComposeView: ComposeView = root.findViewById(R.id.content_compose_view)
    /** The floating layout at the bottom and its compose view (a screen's buttons). */
    val seslFloatingBottomLayout: FloatingToolbarLayout = root.findViewById(R.id.sesl_floating_bottom_layout)
    val bottomComposeView: ComposeView = root.findViewById(R.id.bottom_compose_view)
    /** The app bar, its toolbar and the compose view above the content, which only some screens' layouts have. */
    val appBarLayout: AppBarLayout? = root.findViewById(R.id.app_bar_layout)
    val toolbar: Toolbar? = root.findViewById(R.id.toolbar)
    val topComposeView: ComposeView? = root.findViewById(R.id.top_compose_view)
}
