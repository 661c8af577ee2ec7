/*
 * Builds the list lazily from the notices it is given. Each row hands the activity and the beta
 * flag and hash to the notice's own action link.
 */
package unnamed

import android.app.Activity
import android.os.Parcelable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.samsung.android.voc.inbox.notice.NoticeItem

/** Contact us's notice list: each notice's title and summary; a tap opens the notice (a beta project's, when beta). */
@Composable
fun ContactUsNoticeListScreen(activity: Activity, notices: List<Parcelable>, isBeta: Boolean, betaHashId: String?) {
    LazyColumn {
        // Any other Parcelable type is dropped here, so a list holding none draws nothing.
        items(notices.filterIsInstance<NoticeItem>()) { notice ->
            Column(
                Modifier.fillMaxWidth()
                    .clickable { notice.doActionLink(activity, true, isBeta, betaHashId) }
                    .padding(horizontal = 24.dp, vertical = 14.dp)
            ) {
                Text(notice.title, fontSize = 17.sp)
                // A notice without a summary shows its title alone.
                notice.summary?.let { Text(it, fontSize = 14.sp) }
            }
            // Each row ends with a divider, the last one included.
            HorizontalDivider()
        }
    }
}
