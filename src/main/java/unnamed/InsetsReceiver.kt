package unnamed

/** A fragment that pads its content by the insets its host hands on. */
interface InsetsReceiver {
    fun applyInsets(insets: PaddingInsets)
}
