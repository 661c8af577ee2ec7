package unnamed

/**
 * A screen whose action bar search box and Up button it handles itself: the submitted query is
 * passed to it, and supportsBackNavigation says that it navigates back within itself.
 */
interface BackNavigationHost {
    val supportsBackNavigation: Boolean

    fun onSearchSubmitted(query: String?)
}
