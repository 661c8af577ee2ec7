package com.samsung.android.rewards.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import unnamed.RewardsMainViewModel

/**
 * The home's point balance, as the member's home info gives it (nothing until it has come), and the
 * ways to use points that the home's resource provider opens: earn, redeem and exchange.
 */
@Composable
fun RewardsMainContent(viewModel: RewardsMainViewModel) {
    val points = viewModel.repository.homeInfo.observeAsState().value ?: return
    val provider = RewardsResourceProviderImp(LocalContext.current)
    Column {
        Text(
            text = RewardsUiUtils.getFormattedNumber(points),
            modifier = Modifier.padding(16.dp)
        )
        Row {
            TextButton(onClick = { provider.startEarnActivity() }) { Text(stringResource(R.string.srs_earn)) }
            TextButton(onClick = { provider.startRedeemActivity() }) { Text(stringResource(R.string.srs_redeem)) }
            TextButton(onClick = { provider.startExchangeActivity() }) { Text(stringResource(R.string.srs_exchange)) }
        }
    }
}
