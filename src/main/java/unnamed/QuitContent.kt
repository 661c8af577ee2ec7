/*
 * Returns a composable for the quit screen. It observes the view model's state and loading flag,
 * keeps the agreement tick in remembered state so it survives recomposition, and shows the network
 * error text whenever the state is a failed Result.
 */
package unnamed

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountManager
import com.samsung.android.rewards.quit.RewardsQuitActivity
import com.samsung.android.voc.R

/**
 * The quit screen: the member agrees, then quits; the account confirms the password (request 107),
 * after which the activity runs the withdrawal. Once the server has forgotten the member every
 * rewards screen finishes.
 */
fun QuitContent(activity: RewardsQuitActivity, id: Int): @Composable () -> Unit = {
    val viewModel = activity.viewModel
    val state by viewModel.state.observeAsState()
    val loading by viewModel.loading.observeAsState(false)
    var agreed by remember { mutableStateOf(false) }
    Column(Modifier.padding(16.dp)) {
        // the whole row takes the tap on the agreement, as its label reads
        Row(Modifier.toggleable(value = agreed, role = Role.Checkbox, onValueChange = { agreed = it })) {
            // A null onCheckedChange leaves the checkbox for display only, so a tap on it reaches
            // the row's toggleable and flips agreed once, not twice.
            Checkbox(checked = agreed, onCheckedChange = null)
            Text(stringResource(R.string.srs_agree))
        }
        // Loading is set before the password request so the button disables at once and a second
        // tap cannot start a second request.
        Button(onClick = {
            viewModel.loading.value = true
            SamsungAccountManager(activity) { _, _ -> }.requestConfirmPassword(activity, 107)
        }, enabled = agreed && !loading && state != WithdrawalInProgress) {
            // For example, with agreed true, loading false and a null state, the button is
            // enabled.
            Text(stringResource(R.string.srs_confirm))
        }
        (state as? Result<*>)?.exceptionOrNull()?.let { Text(stringResource(R.string.srs_error_network_default)) }
    }
    LaunchedEffect(state) {
        // Only a Result state has isSuccess. Any other state gives null here and sends nothing.
        // The effect is keyed on state, so it runs once for each new state and not on every
        // recomposition.
        if ((state as? Result<*>)?.isSuccess == true) {
            // LocalBroadcastManager delivers only to receivers registered in this app's process.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("com.samsung.android.rewards.FINISH_REWARDS"))
        }
    }
}
