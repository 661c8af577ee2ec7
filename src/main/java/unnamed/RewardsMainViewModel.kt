package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp
import com.samsung.android.rewards.common.util.DateUtil
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The newest rewards home's state: the member's home info from the server, its load and the history
 * rows, and the history's own date range that the home's date picker sets (its dates as the rewards
 * date format writes them).
 */
class RewardsMainViewModel(application: Application, val repository: HomeRepository) : AndroidViewModel(application) {
    val loading = MutableStateFlow(true)
    val history = MutableStateFlow<List<UserTransactionHistoryResp.Transaction>>(emptyList())
    val customStartDate = MutableLiveData(DateUtil.getSimpleDateFormat().format(getBeforeMonthDate(1)))
    val customEndDate = MutableLiveData(DateUtil.getCurrentDateByString())

    init {
        viewModelScope.launch {
            repository.loadHomeInfo().onFailure { RewardsLog.warn("RewardsMainViewModel", "home info: $it") }
            loading.value = false
        }
    }

    /** Today's midnight, so many months back. */
    fun getBeforeMonthDate(months: Int): Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        add(Calendar.MONTH, -months)
    }.time

    /** The range's start or end date (today where it can't be read). */
    fun getCustomDateCalendar(isStartDate: Boolean): Calendar = Calendar.getInstance().apply {
        val date = (if (isStartDate) customStartDate else customEndDate).value
        runCatching { DateUtil.getSimpleDateFormat().parse(date!!) }.getOrNull()?.let { time = it }
    }

    fun selectCustomDate(date: String, isStartDate: Boolean) {
        (if (isStartDate) customStartDate else customEndDate).value = date
    }
}
