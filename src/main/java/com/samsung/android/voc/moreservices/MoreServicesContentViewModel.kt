package com.samsung.android.voc.moreservices

import androidx.lifecycle.ViewModel

/**
 * Holds an app name and a content URL as mutable strings, both empty until assigned.
 */
class MoreServicesContentViewModel : ViewModel() {

    var appName: String = ""
    var contentUrl: String = ""

}
