package unnamed

import com.samsung.android.voc.libnetwork.network.lithium.data.resp.BadgeResp
import io.reactivex.disposables.Disposable

/**
 * Passes the state of the badge list's Lithium request to its view model, by [kind]: 0 the request starts (it is
 * cancelled with the view model), 1 its answer (the user's badges), 2 its failure (no badges).
 */
class BadgeRequestCallback(private val viewModel: BadgeListViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> viewModel.disposables.add(value as Disposable)
            1 -> viewModel.badges.value = (value as BadgeResp).data?.items?.firstOrNull()?.userBadges?.badges ?: ArrayList()
            else -> viewModel.badges.value = ArrayList()
        }
    }
}
