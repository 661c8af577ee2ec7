/*
 * Creates PostingViewModel with the given DAO for ViewModelProvider. Any other requested class
 * throws IllegalArgumentException.
 */
package com.samsung.android.community.ui.posting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.samsung.android.voc.common.database.model.CommunityDraftDao

class PostingViewModelFactory(private val dataSource: CommunityDraftDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PostingViewModel::class.java)) {
            return PostingViewModel(dataSource) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
