package unnamed

import androidx.lifecycle.ViewModel
import com.samsung.android.voc.common.data.config.ConfigurationDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The home screen's community state. */
class CommunityViewModel : ViewModel() {
    /** Reloads the configuration that says which community (web or native) is on, off the main thread. */
    suspend fun refresh() {
        withContext(Dispatchers.IO) {
            ConfigurationDataManager.getInstance().loadCache().blockingGet()
        }
    }
}
