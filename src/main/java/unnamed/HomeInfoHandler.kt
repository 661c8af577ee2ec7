package unnamed

import com.samsung.android.rewards.home.RewardsMainActivity

/** The home's history shows once the member's home info has come. */
fun HomeInfoHandler(id: Int, activity: RewardsMainActivity, viewModel: RewardsMainViewModel): (Long?) -> Unit = {
    ViewUtil.setVisible(activity.binding.historyContainerLayout, it != null)
}
