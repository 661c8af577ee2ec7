/*
 * Carries the title and web URL that the content activity sets and its fragment reads.
 */
package com.samsung.android.voc.app.moreservices

import android.app.Application

import androidx.lifecycle.AndroidViewModel

class MoreServicesContentViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var appName: String
    lateinit var contentUrl: String
}
