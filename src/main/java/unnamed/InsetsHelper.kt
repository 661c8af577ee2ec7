package unnamed

import android.app.Activity
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Hands the system bars' insets to a screen's content. */
object InsetsHelper {
    /** The insets the view receives go to the callback. */
    fun applyToView(callback: (View, Insets) -> Unit, view: View, activity: Activity) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            callback(v, insets.getInsets(WindowInsetsCompat.Type.systemBars()))
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    /** The activity's whole content is padded clear of the system bars. */
    fun applyToActivity(activity: Activity) =
        ViewInsetsHelper.apply(activity, activity.findViewById(android.R.id.content))
}
