package com.samsung.android.rewards.home

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import unnamed.RewardsMainViewModel

/** The home's point balance, as the member's home info gives it (nothing until it has come). */
@Composable
fun RewardsMainContent(viewModel: RewardsMainViewModel) {
    val points = viewModel.repository.homeInfo.observeAsState().value ?: return
    Text(
        text = RewardsUiUtils.getFormattedNumber(points),
        modifier = Modifier.padding(16.dp)
    )
}
