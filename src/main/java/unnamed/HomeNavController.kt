package unnamed

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.samsung.android.voc.R
import com.samsung.android.voc.common.account.SamsungAccount
import com.samsung.android.voc.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.common.data.config.Feature

/**
 * Takes the home screen's launch and new intents to the page they name: the page extra, or the
 * diagnosis gate shortcut, which opens Get Help. Community opens only where a community feature
 * is on; the inbox needs a signed-in account, and without one sign-in is asked for instead.
 */
class HomeNavController(
    private val activity: FragmentActivity,
    private val navigation: HomeNavigation,
    private val configManager: ConfigurationDataManager,
    private val samsungAuthManager: SamsungAccount
) {
    suspend fun handleIntent(intent: Intent) {
        val page = if (intent.getStringExtra("shortCut") == "DIAGNOSIS_GATE") R.id.page_get_help else intent.pageOf()
        if (page == 0 || page == navigation.currentPage()) return
        if (page == R.id.page_community
            && !configManager.hasFeature(Feature.COMMUNITYWEB) && !configManager.hasFeature(Feature.KHOROS)) return
        if (page == R.id.page_inbox && !SamsungAccount.isSignedIn()) {
            activity.startActivity(SamsungAccount.getReqIntent())
            return
        }
        navigation.selectPage(page)
    }
}

/** The home page an intent names in its "page" extra (discover, community, gethelp, search, inbox), or 0. */
fun Intent.pageOf(): Int = when (getStringExtra("page")) {
    "discover" -> R.id.page_discover
    "community" -> R.id.page_community
    "gethelp" -> R.id.page_get_help
    "search" -> R.id.page_search
    "inbox" -> R.id.page_inbox
    else -> 0
}
