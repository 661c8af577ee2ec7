package unnamed

/** A screen that knows its parent screen: up opens it. */
interface UpNavigator {
    fun navigateUp()
}
