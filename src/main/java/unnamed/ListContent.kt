/*
 * Draws from two LiveData of the view model: the failure flag wins over any list, a list not yet
 * loaded (null) draws nothing, and each coupon's second line shows the used status first, then
 * expiry, then the expiration date.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.samsung.android.voc.R

/** The member's coupons, each with its title and its expiry or status; a line when there are none or they could not be had. */
@Composable
fun ListContent(viewModel: CouponListViewModel) {
    val coupons by viewModel.coupons.observeAsState()
    // Starts as false, so nothing shows as failed before the view model posts a value.
    val failed by viewModel.failed.observeAsState(false)
    // Copied to a local so that the smart cast to non-null holds in the branches below, which a
    // delegated property does not allow.
    val list = coupons
    when {
        failed -> Text(stringResource(R.string.srs_error_network_default), Modifier.padding(16.dp))
        list == null -> Unit
        list.isEmpty() -> Text(stringResource(R.string.srs_my_coupons_no_coupons), Modifier.padding(16.dp))
        else -> LazyColumn {
            items(list) { coupon ->
                Column(Modifier.padding(16.dp)) {
                    Text(coupon.title)
                    Text(
                        when {
                            // The status must equal "used" exactly, so a coupon that is both used
                            // and expired shows as used.
                            coupon.couponStatus == "used" -> stringResource(R.string.coupon_used)
                            coupon.isExpired -> stringResource(R.string.coupon_expired)
                            else -> coupon.expirationDate
                        }
                    )
                }
            }
        }
    }
}
