package unnamed

import com.samsung.android.voc.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.common.data.config.Feature

/** The server configuration's feature switches the home screen reads. */
class FeatureFlags {
    /** Community is on when the configuration lists either of its features (web or native). */
    val isCommunityEnabled: Boolean
        get() = ConfigurationDataManager.getInstance().let {
            it.hasFeature(Feature.COMMUNITYWEB) || it.hasFeature(Feature.KHOROS)
        }
}
