package unnamed

/** What the feedback page reports back for one of its items (its position in the list handed to the page). */
fun interface FeedbackCallback {
    fun onItem(position: Int)
}
