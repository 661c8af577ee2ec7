package unnamed

/** A screen that opens the search for what its page asks (the keyword may be absent). */
interface SearchRequestListener {
    fun requestSearch(keyword: String?)
}
