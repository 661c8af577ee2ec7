package unnamed

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/**
 * The forum my page's back handling: a page the device search opened closes the whole task (back
 * to the search), any other page just closes. [kind] is the form of the app's merged callback
 * class the caller names.
 */
class MyPageBackPressedCallback(
    private val activity: Activity,
    private val executedBySFinder: Boolean,
    val kind: Int
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (executedBySFinder) activity.finishAffinity() else activity.finish()
    }
}
