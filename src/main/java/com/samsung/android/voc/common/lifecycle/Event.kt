package com.samsung.android.voc.common.lifecycle

/**
 * A value sent once through LiveData: the first getContentIfNotHandled() hands it out and later
 * calls give null, so an observer that re-subscribes does not act on it again. peekContent()
 * reads it whether or not it was handled.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
