package unnamed

import android.content.Context
import android.content.Intent
import com.samsung.android.voc.community.util.CommunityActions
import com.samsung.android.voc.community.util.LocalBroadcastHelper
import io.reactivex.Observable

/**
 * The community's in-app broadcasts of the given actions as a stream (one receiver a subscriber,
 * unregistered when it is disposed), as the detail and board screens observe them.
 */
object BroadcastObservable {
    @JvmStatic
    fun create(context: Context, vararg actions: CommunityActions): Observable<Intent> =
        LocalBroadcastHelper.register(context, *actions)

    @JvmStatic
    fun observe(context: Context, vararg actions: CommunityActions): Observable<Intent> =
        LocalBroadcastHelper.register(context, *actions)
}
