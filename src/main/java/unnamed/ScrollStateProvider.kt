package unnamed

import android.app.Activity
import androidx.window.embedding.ActivityEmbeddingController

/** Whether an activity shows embedded beside another one (the window library's activity embedding). */
object ScrollStateProvider {
    @JvmStatic
    fun isActivityEmbedded(activity: Activity): Boolean =
        ActivityEmbeddingController.getInstance(activity).isActivityEmbedded(activity)
}
