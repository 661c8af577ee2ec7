/*
 * This is the shared FAQ search view model, always constructed with isAllSearch passed as true.
 */
package com.samsung.android.voc.search.faq

import com.samsung.android.voc.search.CareSearchRepository
import com.samsung.android.voc.search.SearchContainerViewModel

class SearchAllFaqViewModel(containerViewModel: SearchContainerViewModel, repository: CareSearchRepository) :
    SearchFaqViewModel(containerViewModel, repository, isAllSearch = true)
