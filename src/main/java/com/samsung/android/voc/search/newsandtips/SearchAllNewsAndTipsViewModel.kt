/*
 * News and tips view model for the all-results search, passing true as its third constructor
 * argument.
 */
package com.samsung.android.voc.search.newsandtips

import com.samsung.android.voc.search.CareSearchRepository
import com.samsung.android.voc.search.SearchContainerViewModel

class SearchAllNewsAndTipsViewModel(containerViewModel: SearchContainerViewModel, repository: CareSearchRepository) : SearchNewsAndTipsViewModel(containerViewModel, repository, true)
