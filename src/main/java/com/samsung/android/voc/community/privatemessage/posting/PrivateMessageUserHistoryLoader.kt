/*
 * Keeps the list of recent message recipients. It offers a paged view read straight from the
 * database and a refresh that fetches profile data from the community service for each stored id.
 * The refresh reports the profiles it received and the ids the server says no longer exist, and it
 * flags its progress in loading. One instance is shared through getInstance.
 */
package com.samsung.android.voc.community.privatemessage.posting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.samsung.android.voc.common.database.PrivateMessageUserHistoryDao
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class PrivateMessageUserHistoryLoader private constructor(private val userHistoryDao: PrivateMessageUserHistoryDao) {
    /**
     * Filled by the per-user error handlers during one request and cleared at the start of the
     * next; the same list object is handed to the callback.
     */
    private val notExistsUsers: MutableList<Int> = mutableListOf()
    /**
     * Posted true when load starts and false after request returns. request only subscribes, so
     * whether onLoaded has already run by then depends on the threads the service calls use.
     */
    val loading = MutableLiveData<Boolean>()

    /**
     * The stored recipients, newest first, a page of five at a time.
     */
    fun getHistory(): LiveData<PagedList<UserInfo>> =
        LivePagedListBuilder(userHistoryDao.getLatest().map { it.userInfo }, 5).build()

    /**
     * Reads the stored ids in suspending code, then starts one lookup per id; results arrive
     * through onLoaded, not as a return value.
     */
    suspend fun load(onLoaded: (List<UserInfo>, List<Int>) -> Unit) {
        loading.postValue(true)

        val result = userHistoryDao.getLatestUserId()

        request(result, onLoaded)

        loading.postValue(false)
    }

    private fun request(
        idList: List<Int>,
        block: (List<UserInfo>, List<Int>) -> Unit
    ) {
        notExistsUsers.clear()
        // Runs the lookups together; merge emits in order of completion, so the list can differ
        // from the stored order. With no ids, the callback gets two empty lists at once.
        Single.merge(idList.map { userId ->
            LithiumAPIClient.getService()
                .getUserInfo(
                    LithiumNetworkData.getCommunityId(),
                    userId,
                    LithiumNetworkData.getTopLevelCategoryId(),
                    true,
                    true,
                    LithiumHeaderHelper.getHeaders()
                )
                .map { t ->
                    t.userInfo ?: UserInfo()
                }
                .onErrorReturn {
                    MLog.error("error: $userId, $it")
                    // Only this error code marks a user as gone; other failures are logged and the
                    // entry is dropped.
                    if (it is LithiumApiException && it.errorCode == ErrorCode.USER_ID_DOES_NOT_EXIST) {
                        this.notExistsUsers.add(userId)
                    }
                    // A blank placeholder keeps one failed lookup from failing the whole merge.
                    UserInfo()
                }
        }).toList().subscribe(object : SingleObserver<List<UserInfo>> {
            override fun onSubscribe(d: Disposable) = Unit

            // Each lookup recovers from its own error, so this is reached only by failures outside
            // them, and the callback is then not called.
            override fun onError(e: Throwable) {
                MLog.error(e.toString())
            }

            // For ids 3, 7 and 9 where 7 no longer exists, the callback gets the profiles of 3 and
            // 9 (if their returned ids are positive) and the list [7].
            override fun onSuccess(t: List<UserInfo>) {
                // Drop empty entries returned for failed or missing users
                block.invoke(t.filter { it.userId > 0 }, notExistsUsers)
            }
        })
    }

    companion object {
        @Volatile
        private lateinit var sharedInstance: PrivateMessageUserHistoryLoader

        /**
         * The dao is used only on the first call; later calls return the existing instance and
         * ignore their argument.
         */
        fun getInstance(userHistoryDao: PrivateMessageUserHistoryDao): PrivateMessageUserHistoryLoader {
            synchronized(this) {
                if (!::sharedInstance.isInitialized) {
                    sharedInstance = PrivateMessageUserHistoryLoader(userHistoryDao)
                }
            }

            return sharedInstance
        }
    }
}
