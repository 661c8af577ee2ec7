package com.samsung.android.voc.app.moreservices

import androidx.lifecycle.AndroidViewModel

/**
 * The hosting activity sets both fields from its intent extras before the fragment reads them.
 */
class MoreServicesContentViewModel protected constructor() : AndroidViewModel(null) {
    lateinit var appName: String
    lateinit var contentUrl: String
}
