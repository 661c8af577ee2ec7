package unnamed

import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.account.auth.AccountData
import com.samsung.android.voc.data.common.GlobalDataType

/** The account repository, injected into the activities by Hilt: the signed-in account's data. */
class AccountRepository {
    /** The account's auth data, or null when no one is signed in. */
    fun getData(): AccountData? {
        val manager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA) ?: return null
        return manager.getData() as? AccountData
    }
}
