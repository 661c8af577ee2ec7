/*
 * Backs a screen for composing a private message to one selected user. The recipient, subject,
 * query and loading flag are held in LiveData. sendMessage pushes a request into createRequest,
 * and the repository result from that request drives the sending, newMessageId and error streams.
 * On creation, stored recipient histories are refreshed in the background, and each selection with
 * storing enabled saves a history row.
 */
package com.samsung.android.voc.community.privatemessage.posting

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.samsung.android.voc.common.database.PrivateMessageUserHistory
import com.samsung.android.voc.common.database.PrivateMessageUserHistoryDao
import com.samsung.android.voc.common.lifecycle.Event
import com.samsung.android.voc.common.ui.SingleDataStatus
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import kotlinx.coroutines.launch
import unnamed.DispatcherProvider
import unnamed.SignInUseCase
import unnamed.VocLogger
import unnamed.filter

class PrivateMessagePostingViewModel(
    private val repository: PrivateMessageRepository,
    private val userHistoryDao: PrivateMessageUserHistoryDao,
    private val signInCommunityUseCase: SignInUseCase,
    dispatchers: DispatcherProvider
) : ViewModel() {

    private val logger by lazy {
        VocLogger().apply { tag = "PrivateMessagePostingViewModel" }
    }

    val nickname get() = selectedUser.value?.nickname ?: ""

    private val _selectedUser = MutableLiveData<UserInfo?>()
    val selectedUser: LiveData<UserInfo?> = _selectedUser

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val createRequest = MutableLiveData<CreateMessageRequest>()

    /**
     * switchMap drops the previous repository LiveData whenever a new request arrives, so sending,
     * success and error only reflect the latest send.
     */
    private val response = createRequest.switchMap {
        repository.createMessage(it.userId, it.subject, it.body)
    }

    val sending = response.map { it.status == SingleDataStatus.LOADING }

    val isSending get() = sending.value == true

    private val _query = MutableLiveData<String>()
    val query: LiveData<String> = _query

    fun setQuery(value: String) {
        _query.value = value
    }

    private val success = response.filter {
        it.status == SingleDataStatus.SUCCESS
    }

    /**
     * The !! assumes every ERROR response carries a non-null error; one without it would throw
     * while mapping.
     */
    val error = response.filter {
        it.status == SingleDataStatus.ERROR
    }.map {
        Event(it.error!!)
    }

    /**
     * The repository result is cast to a nullable Int, so a success without data yields null.
     */
    val newMessageId = success
        .map { it.data as Int? }

    private val _subject = MutableLiveData<String>()
    val subject = _subject as LiveData<String>

    init {
        viewModelScope.launch(dispatchers.io) {
            val syncer = PrivateMessageUserHistoryLoader.getInstance(userHistoryDao)

            // Refresh stored user info and remove histories of users that no longer exist
            syncer.load { updated, notExists ->
                viewModelScope.launch {
                    updated.forEach {
                        userHistoryDao.get(it.userId)?.let { item ->
                            userHistoryDao.update(item.copy(userInfo = it))
                        }
                    }
                    notExists.forEach {
                        userHistoryDao.delete(it)
                    }
                }
            }
        }
    }

    /**
     * Returns false and sends nothing when no user is selected or the user is not signed in. A
     * true result only means the request was queued, not that it succeeded.
     */
    fun sendMessage(subject: String, body: String): Boolean {
        val item = selectedUser.value
        if (item == null) {
            Log.i(logger.TAG, logger.prefix + "no selected user")
            return false
        }

        if (!signInCommunityUseCase.isSignedIn()) {
            Log.i(logger.TAG, logger.prefix + "signIn required")
            return false
        }

        // postValue hands the value to the main thread, so two sends posted before it runs deliver
        // only the last request.
        createRequest.postValue(
            CreateMessageRequest(
                userId = item.userId,
                subject = subject,
                body = body
            )
        )

        return true
    }

    fun setLoading(value: Boolean) {
        _loading.value = value
    }

    fun setSubject(value: String) {
        _subject.value = value
    }

    /**
     * Loading is set to true on every call, even when item is null. Passing isStore false selects
     * the user without writing history.
     */
    fun selectUser(item: UserInfo?, isStore: Boolean = true) {
        if (VocLogger.isEnabled()) {
            Log.d(logger.TAG, logger.prefix + "id: ${item?.userId}, nickname: ${item?.nickname}")
        }
        _selectedUser.value = item
        setLoading(true)

        if (item != null && isStore) {
            viewModelScope.launch {
                userHistoryDao.insert(
                    PrivateMessageUserHistory(
                        uid = item.userId.toString(),
                        userInfo = item,
                        lastSentTime = System.currentTimeMillis()
                    )
                )
                // This runs after the insert, so the trim already includes the newly stored row.
                userHistoryDao.deleteOldRecords()
            }
        }
    }

    private data class CreateMessageRequest(val userId: Int, val subject: String, val body: String)
}
