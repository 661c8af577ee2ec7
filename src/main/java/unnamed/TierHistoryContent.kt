package unnamed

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
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.rewards.tier.RewardsTierHistoryActivity
import com.samsung.android.rewards.tier.RewardsTierHistoryViewModel
import com.samsung.android.voc.R
import java.text.DateFormat
import java.util.Date

/** The tier history screen's content (1): the member's tiers, each with its partner and dates, loaded as it shows, or the error. */
fun TierHistoryContent(activity: RewardsTierHistoryActivity, id: Int): @Composable () -> Unit = {
    val viewModel = remember { ViewModelProvider(activity)[RewardsTierHistoryViewModel::class.java] }
    val history by remember { viewModel.observeTierHistory() }.observeAsState()
    val error by remember { viewModel.observeRequestError() }.observeAsState()
    LaunchedEffect(Unit) { viewModel.fetchTierHistory() }
    val format = DateFormat.getDateInstance()
    Column(Modifier.verticalScroll(rememberScrollState())) {
        history?.tierStatuses?.forEach { status ->
            Column(Modifier.padding(16.dp)) {
                Text(status.title)
                Text(status.partnerName)
                Text(format.format(Date(status.startDateTime)) +
                    (status.expireDateTime?.let { " - " + format.format(Date(it)) } ?: ""))
            }
        }
        if (error != null) Text(stringResource(R.string.srs_error_network_default), Modifier.padding(16.dp))
    }
}
