package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** The app's generated Hilt view-model factory of an activity (see ViewModelFactoryWrapper). */
object HiltViewModelFactory {
    @JvmStatic
    fun createFactory(activity: ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        ViewModelFactoryWrapper.wrap(activity, delegate)
}
