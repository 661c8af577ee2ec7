package unnamed

/** A screen that opens the app's search, with the query typed so far or none. */
interface SearchRequestHandler {
    fun openSearch(searchQuery: String?)
}
