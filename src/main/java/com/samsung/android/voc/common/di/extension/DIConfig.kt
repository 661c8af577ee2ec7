package com.samsung.android.voc.common.di.extension

import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager

val configDataManager: ConfigurationDataManager
    get() = getConfigDataManager()
