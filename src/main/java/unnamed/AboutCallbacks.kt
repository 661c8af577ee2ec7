package unnamed

/** The rewards about screen's hook: whatever a caller sets here runs as that screen is destroyed. */
object AboutCallbacks {
    var onCloseListener: (() -> Unit)? = null
}
