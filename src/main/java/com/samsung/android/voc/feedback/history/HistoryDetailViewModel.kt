/*
 * Holds history detail screen state in a ViewModel so it survives configuration changes.
 */
package com.samsung.android.voc.feedback.history

import androidx.lifecycle.ViewModel

class HistoryDetailViewModel : ViewModel() {
    var isOpenDeletePopup = false
    var rating = 0
    var selectedRadioId = 0
    var ratingReason = ""
}
