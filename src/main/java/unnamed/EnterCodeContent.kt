package unnamed

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.unit.dp
import com.samsung.android.voc.R

/** The code field and its button; once the code is taken the screen closes with RESULT_OK, so the detail reloads. */
@Composable
fun EnterCodeContent(viewModel: CouponEnterCodeViewModel, activity: Activity) {
    val result by viewModel.result.observeAsState()
    var code by remember { mutableStateOf("") }
    Column(Modifier.padding(16.dp)) {
        OutlinedTextField(value = code, onValueChange = { code = it })
        Button(onClick = { viewModel.useCoupon(code) }, enabled = code.isNotBlank()) {
            Text(stringResource(R.string.srs_redeem))
        }
        if (result == false) Text(stringResource(R.string.srs_error_network_default))
    }
    LaunchedEffect(result) {
        if (result == true) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
