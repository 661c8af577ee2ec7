/*
 * Loads the categories for a device model in the background and exposes the outcome three ways:
 * raw LiveData, a state, and a stream without the Loading marker. refresh is the only writer,
 * posting Loading first and then the repository's wrapped result.
 */
package com.samsung.android.voc.solution.viewmodels

import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.android.voc.libnetwork.v2.network.api.ResultWrapper
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.CategoriesResponse
import kotlinx.coroutines.launch
import unnamed.AppDispatchers
import unnamed.TagLogger
import unnamed.asLiveData
import unnamed.asState
import unnamed.filter

@StabilityInferred(parameters = 0)
class SolutionCategoryViewModel(
    private val solutionRepository: SolutionRepository,
    private val dispatchers: AppDispatchers
) : ViewModel() {
    private val logger = TagLogger().apply { setName("SolutionCategoryViewModel") }

    private val _results = MutableLiveData<ResultWrapper<CategoriesResponse>>()

    val results = _results.asLiveData()

    val resultState = _results.asState()

    /**
     * Drops Loading, so observers see only finished results.
     */
    val filteredResults = _results.filter { it !is ResultWrapper.Loading }.map { it }

    fun refresh(modelName: String) {
        if (TagLogger.isDebugEnabled()) {
            Log.d(logger.tag, logger.prefix + "refresh()")
        }
        // Runs on the IO dispatcher and is cancelled with viewModelScope when the model is
        // cleared.
        viewModelScope.launch(dispatchers.io()) {
            _results.postValue(ResultWrapper.Loading)
            // postValue is used because this runs off the main thread.
            _results.postValue(solutionRepository.getCategories(modelName))
        }
    }
}
