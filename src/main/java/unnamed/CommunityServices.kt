package unnamed

import com.samsung.android.voc.data.common.GlobalDataManager
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.common.IDataManager

/** The community's settings and the signed-in member's profile, as the lithium models read them. */
object CommunityServices {
    @JvmStatic
    fun configuration(): LevelConfig = LevelConfig.getInstance()

    /** The lithium user info manager; its data is the signed-in member's UserInfo, or null. */
    @JvmStatic
    fun myProfile(): IDataManager<*> =
        GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO)
}
