package unnamed

import androidx.compose.foundation.ScrollState

/** The scroll state of a compose screen under a floating toolbar, which the toolbar layout follows. */
class FloatingScrollState {
    val scrollState = ScrollState(0)
    val scrollableAdapter: Any get() = scrollState
}
