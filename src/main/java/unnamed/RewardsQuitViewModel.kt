package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/** The quit screen's state: the withdrawal in progress, then its result; loading while the account confirms. */
class RewardsQuitViewModel(application: Application, private val userRepository: UserRepositoryImpl) :
    AndroidViewModel(application) {
    val loggerLazy: Lazy<Any> = LazyFactory.create(IndexedFactory(17))
    val state = MutableLiveData<Any?>()
    val loading = MutableLiveData(false)

    suspend fun withdraw() {
        val result = userRepository.withdraw()
        state.postValue(result)
        loading.postValue(false)
    }
}

/** The quit screen's state while the server is asked to forget the member. */
object WithdrawalInProgress

/** The withdrawal, run in the view model's scope. */
fun WithdrawalTask(viewModel: RewardsQuitViewModel, unused: Any?, id: Int): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { viewModel.withdraw() }
