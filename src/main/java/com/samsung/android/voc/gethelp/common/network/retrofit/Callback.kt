package com.samsung.android.voc.gethelp.common.network.retrofit

import com.samsung.android.voc.faq.symptom.LogDirFactory

import kotlinx.coroutines.Dispatchers

class Callback<V> {
    init {
        // Loads the default and main dispatchers up front.
        Dispatchers.Default
        Dispatchers.Main
    }

    /**
     * Each Callback builds its own LogDirFactory with argument 3; none is shared.
     */
    val scope = LogDirFactory(3)
}
