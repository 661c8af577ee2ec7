/*
 * Community search ViewModel for the combined results tab, passing true as the base class's third
 * argument.
 */
package com.samsung.android.voc.search.community

import com.samsung.android.voc.search.SearchContainerViewModel

class SearchAllCommunityViewModel(containerViewModel: SearchContainerViewModel, repository: SearchCommunityRepository)
    : SearchCommunityViewModel(containerViewModel, repository, true)
