package unnamed

import androidx.lifecycle.ViewModel
import com.samsung.android.voc.common.data.GlobalDataManager
import com.samsung.android.voc.common.data.common.GlobalDataType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** State the home screen's pages share. */
class SharedViewModel : ViewModel() {
    /** Reloads the signed-in community user's info from its store, off the main thread. */
    suspend fun refreshUserInfo() {
        withContext(Dispatchers.IO) {
            GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).loadCache().blockingGet()
        }
    }
}
