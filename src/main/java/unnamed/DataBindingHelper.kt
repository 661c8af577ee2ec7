package unnamed

import android.app.Activity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Data binding's setContentView, in the argument order its callers write. */
object DataBindingHelper {
    @JvmStatic
    fun setContentView(layoutId: Int, activity: Activity): ViewDataBinding? =
        DataBindingUtil.setContentView(activity, layoutId)
}
