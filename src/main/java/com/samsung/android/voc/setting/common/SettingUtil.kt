/*
 * Returns a URL saved in the consent shared preferences. It reads key pdpURL when the
 * configuration data manager reports country KR, and pnURL otherwise. A missing value yields an
 * empty string.
 */
package com.samsung.android.voc.setting.common

import android.app.Application
import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.config.ConfigurationDataManager

object SettingUtil {
    fun getPPUrl(application: Application): String {
        val pref = application.getSharedPreferences("com.samsung.android.voc.data.consent", Application.MODE_PRIVATE)
        val configDataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA) as ConfigurationDataManager
        val key = if (configDataManager.sameCountry("KR")) "pdpURL" else "pnURL"
        return pref.getString(key, "") ?: ""
    }

}
