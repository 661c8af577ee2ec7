/*
 * Runs solution search with isAllSearch set to true, which picks SearchUtil's all-search page
 * size.
 */
package com.samsung.android.voc.search.solution

import com.samsung.android.voc.search.SearchContainerViewModel

internal class SearchAllSolutionViewModel(containerViewModel: SearchContainerViewModel) :
    SearchSolutionViewModel(containerViewModel, true)
