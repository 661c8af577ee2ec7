package unnamed

/** A screen that can open the message threads list. */
interface MessageThreadsNavigator {
    fun navigateToMessageThreads()
}
