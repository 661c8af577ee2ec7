package unnamed

import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData

/** A guest's community session: the community's id, once the community's settings are loaded. */
object GuestSessionHolder {
    val session: String?
        get() = LithiumNetworkData.getCommunityId().takeIf { it.isNotEmpty() }
}
