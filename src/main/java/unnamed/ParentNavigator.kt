package unnamed

/** A screen that opens its own parent screen when the user navigates up. */
interface ParentNavigator {
    fun navigateToParent()
}
