package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The newest rewards home's state: the member's home info from the server, its load and the history rows. */
class RewardsMainViewModel(application: Application, val repository: HomeRepository) : AndroidViewModel(application) {
    val loading = MutableStateFlow(true)
    val history = MutableStateFlow<List<UserTransactionHistoryResp.Transaction>>(emptyList())

    init {
        viewModelScope.launch {
            repository.loadHomeInfo().onFailure { RewardsLog.warn("RewardsMainViewModel", "home info: $it") }
            loading.value = false
        }
    }
}
