/*
 * A notice search view model with the all-search flag fixed to true, which selects the all-search
 * page size.
 */
package com.samsung.android.voc.search.notice

import com.samsung.android.voc.search.CareSearchRepository
import com.samsung.android.voc.search.SearchContainerViewModel

class SearchAllNoticeViewModel(
        containerViewModel: SearchContainerViewModel,
        repository: CareSearchRepository
) : SearchNoticeViewModel(containerViewModel, repository, true)
