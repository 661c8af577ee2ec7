/*
 * Wipes the signed-in user's stored data in one call. removeData clears web cookies, sets four
 * GlobalDataManager entries to null, strips user-dependent fields from the configuration data,
 * deletes the screenshot and temp folders, and clears two network caches. No step reads another's
 * result, but if one step throws, the steps after it do not run.
 */
package com.samsung.android.voc.common

import android.util.Log
import android.webkit.CookieManager
import com.samsung.android.voc.common.util.FileUtil
import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.data.config.ConfigurationDataManager
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.Cache
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.CacheManager
import java.io.File

private val logger = Logger().apply { tag = "GlobalDataCompat" }

/**
 * Stateless holder, so removeData can be called from anywhere without creating an instance.
 */
object GlobalDataCompat {
    /**
     * Lets Java callers write GlobalDataCompat.removeData() without going through INSTANCE.
     */
    @JvmStatic
    fun removeData() {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "removeData")
        }

        // clear cookie
        CookieManager.getInstance().removeAllCookies(null)

        // clear SA_AUTH_DATA
        GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).updateData(null)

        // clear CARE_AUTH_DATA
        GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).updateData(null)

        // clear LITHIUM_AUTH_DATA
        GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_AUTH_DATA).updateData(null)

        // clear LITHIUM_USER_INFO
        GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).updateData(null)

        // clear user info from CONFIGURATION_DATA
        val configurationDataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA) as ConfigurationDataManager
        // The cast above throws ClassCastException if the CONFIGURATION_DATA manager is not a
        // ConfigurationDataManager, and then no file or cache step runs.
        configurationDataManager.removeUserDependentData()

        // clear files
        val screenshotPath = "${CommonData.getInstance().appContext.getExternalFilesDir(null)}/screenshot"
        // The screenshot folder lives under app-specific external storage.
        FileUtil.removeFile(File(screenshotPath))

        // The temp folder lives under internal storage, unlike the screenshot folder.
        val tempStr = CommonData.getInstance().appContext.filesDir.absolutePath + "/temp"
        FileUtil.removeFile(File(tempStr))

        // clear cache
        Cache(CommonData.getInstance().appContext).delete(VocEngine.RequestType.GET_PRODUCT_LIST)
        // Cache drops only the product list entry, while CacheManager clears its whole cache.
        CacheManager.getInstance(CommonData.getInstance().appContext).clearCache()
    }
}
