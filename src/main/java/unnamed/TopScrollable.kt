package unnamed

/** A screen whose content scrolls back to its top when asked (a tab tapped again). */
interface TopScrollable {
    fun scrollToTop()
}
