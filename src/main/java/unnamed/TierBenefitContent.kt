package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.samsung.android.rewards.tier.RewardsTierBenefitActivity
import com.samsung.android.voc.R

/**
 * The tier benefit screen's contents: 2, its top, the chosen tier and its points; 1, the tiers the
 * server lists (loaded as it shows, the first one chosen), a tap choosing one, or the error.
 */
fun TierBenefitContent(activity: RewardsTierBenefitActivity, id: Int): @Composable () -> Unit = {
    val viewModel = activity.viewModel
    if (id == 2) {
        val tier by remember { viewModel.observeCurrentTier() }.observeAsState()
        Column(Modifier.padding(16.dp)) {
            Text(tier?.title.orEmpty())
            Text(viewModel.describeTier(activity, tier))
        }
    } else {
        val benefit by remember { viewModel.observeTierBenefit() }.observeAsState()
        val error by remember { viewModel.observeRequestError() }.observeAsState()
        LaunchedEffect(Unit) { viewModel.fetchTierBenefit() }
        LaunchedEffect(benefit) { benefit?.tiers?.firstOrNull()?.let { viewModel.setCurrentTier(it) } }
        Column(Modifier.verticalScroll(rememberScrollState())) {
            benefit?.tiers?.forEach { tier ->
                Column(Modifier.clickable { viewModel.setCurrentTier(tier) }.padding(16.dp)) {
                    Text(tier.title)
                    Text(viewModel.describeTier(activity, tier))
                }
            }
            if (error != null) Text(stringResource(R.string.srs_error_network_default), Modifier.padding(16.dp))
        }
    }
}
