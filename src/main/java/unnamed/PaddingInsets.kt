package unnamed

/** The paddings (px) that the window's system bars take from a screen's edges. */
data class PaddingInsets(val left: Int, val top: Int, val right: Int, val bottom: Int)
