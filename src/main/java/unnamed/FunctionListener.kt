package unnamed

import com.google.android.material.appbar.AppBarLayout

/** Hands each app bar offset to its function. [kind] is the form of the app's merged listener class the caller names. */
class FunctionListener(private val function: (Any?) -> Unit, val kind: Int) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) = function(verticalOffset)
}
