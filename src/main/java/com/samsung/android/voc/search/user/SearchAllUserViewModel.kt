/*
 * Variant of SearchUserViewModel that passes its three arguments straight through and fixes the
 * fourth constructor flag to true.
 */
package com.samsung.android.voc.search.user

import com.samsung.android.voc.common.database.PrivateMessageUserHistoryDao
import com.samsung.android.voc.search.SearchContainerViewModel

class SearchAllUserViewModel(
        containerViewModel: SearchContainerViewModel,
        recipientSearch: Boolean,
        historyDao: PrivateMessageUserHistoryDao
) : SearchUserViewModel(containerViewModel, recipientSearch, historyDao, true)
