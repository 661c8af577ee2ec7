/*
 * ViewModel factory whose create throws NullPointerException for every class, so it never returns
 * an instance.
 */
package com.samsung.android.voc.common.extension

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory2 : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw NullPointerException()
    }
}
