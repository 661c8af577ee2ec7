/*
 * Supplies the user search view model, scoped to the host activity. Its factory combines the
 * fragment's shared view model with the private-message user history DAO from the app database.
 */
package com.samsung.android.voc.search.all

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.common.database.AppDatabase
import com.samsung.android.voc.common.extension.application
import com.samsung.android.voc.search.user.SearchAllUserViewModel

internal class UserViewModelLambda(private val fragment: SearchAllFragment) : Function0<SearchAllUserViewModel> {

    override fun invoke(): SearchAllUserViewModel {
        return ViewModelProvider(
            fragment.requireActivity(),
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // messageRecipientSearchOnly is read from the shared view model when the
                    // instance is first created, not on later calls. The database instance comes
                    // from the fragment's application.
                    return SearchAllUserViewModel(
                        fragment.viewModel, fragment.viewModel.messageRecipientSearchOnly,
                        AppDatabase.getInstance(fragment.application()).privateMessageUserHistoryDao
                    ) as T
                }
            }).get(SearchAllUserViewModel::class.java)
    }
}
