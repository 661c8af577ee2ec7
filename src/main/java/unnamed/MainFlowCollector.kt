package unnamed

import android.view.View
import com.samsung.android.rewards.home.RewardsMainActivity
import kotlinx.coroutines.CoroutineScope

/** The home's progress follows the view model's load. */
fun MainFlowCollector(activity: RewardsMainActivity, viewModel: RewardsMainViewModel, unused: Any?): suspend CoroutineScope.() -> Unit = {
    viewModel.loading.collect { activity.binding.progressLayout.visibility = if (it) View.VISIBLE else View.GONE }
}

/** The home's history list shows the view model's rows. */
fun MainFlowCollector(viewModel: RewardsMainViewModel, activity: RewardsMainActivity, unused: Any?): suspend CoroutineScope.() -> Unit = {
    viewModel.history.collect { activity.adapter.submitList(it) }
}
