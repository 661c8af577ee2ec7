/*
 * Draws one section of the coupon detail screen from the activity-scoped CouponDetailViewModel, so
 * all sections share one detail and one failure flag. Until a detail arrives, section 0 shows a
 * network error if loading failed, and other sections stay empty. Once it arrives, section 0 shows
 * the coupon's text. Section 2 shows the redeem button only for an available confirm-code coupon,
 * and any other section number draws an empty column.
 */
package unnamed

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.R
import com.samsung.android.voc.benefit.coupon.CouponDetailEnterCodeActivity

/**
 * The coupon detail screen's sections, on its activity's CouponDetailViewModel: 0 the coupon (title,
 * description, code, expiry or status), 2 its redeem button (a confirm-code coupon's code screen,
 * request 100).
 */
class ContentHolderFactory(val id: Int) {
    @Composable
    fun content(section: Int) {
        // The host must be a ComponentActivity; in any other context this cast throws.
        val activity = LocalContext.current as ComponentActivity
        // The provider is keyed by the activity, so every section receives the same view model
        // instance.
        val viewModel = ViewModelProvider(activity)[CouponDetailViewModel::class.java]
        val details by viewModel.detailLiveData.observeAsState()
        val failed by viewModel.failed.observeAsState(false)
        // Each new detail value has the activity recreate its options menu.
        LaunchedEffect(details) { activity.invalidateOptionsMenu() }
        // A local copy lets the compiler smart-cast the delegated value after the null check.
        val detail = details
        Column(Modifier.padding(16.dp)) {
            if (detail == null) {
                if (section == 0 && failed) Text(stringResource(R.string.srs_error_network_default))
            } else if (section == 0) {
                val coupon = detail.coupon
                Text(coupon.title.orEmpty())
                coupon.description?.let { Text(it) }
                // A confirm-code coupon never shows its code here, even when available; section 2
                // offers the redeem button instead.
                if (detail.status == CouponStatus.AVAILABLE && detail.type != CouponType.REDEEM_BUTTON_CONFIRM_CODE) {
                    detail.code?.let { Text(it) }
                }
                when (detail.status) {
                    CouponStatus.USED -> Text(stringResource(R.string.coupon_used))
                    CouponStatus.EXPIRED -> Text(stringResource(R.string.coupon_expired))
                    // Only an available coupon shows an expiry, and only when it has one.
                    CouponStatus.AVAILABLE -> coupon.expirationDate?.let { Text(it) }
                }
            } else if (section == 2 && detail.status == CouponStatus.AVAILABLE && detail.type == CouponType.REDEEM_BUTTON_CONFIRM_CODE) {
                // Request code 100 lets the activity tell this screen's result apart in
                // onActivityResult.
                Button(onClick = {
                    activity.startActivityForResult(
                        Intent(activity, CouponDetailEnterCodeActivity::class.java)
                            .putExtra("issuedCouponId", detail.coupon.issuedCouponId)
                            .putExtra("CouponTitle", detail.coupon.title),
                        100
                    )
                }) {
                    Text(stringResource(R.string.srs_redeem))
                }
            }
        }
    }
}
