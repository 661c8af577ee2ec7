/*
 * Fixes the third constructor argument of SearchContestViewModel to true and passes the container
 * view model and database through unchanged.
 */
package com.samsung.android.voc.search.community

import com.samsung.android.voc.common.database.memory.AppMemoryDatabase
import com.samsung.android.voc.search.SearchContainerViewModel

class SearchAllContestViewModel(
    containerViewModel: SearchContainerViewModel,
    db: AppMemoryDatabase
) : SearchContestViewModel(containerViewModel, db, true)
