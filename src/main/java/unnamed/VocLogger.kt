package unnamed

/**
 * A view model's log: its lines go under its tag and begin with its prefix; debug lines are
 * written while the members log is enabled.
 */
class VocLogger {
    var tag: String = "VOC"

    val TAG: String
        get() = tag

    val prefix: String = ""

    companion object {
        fun isEnabled(): Boolean = com.samsung.android.voc.data.util.Logger.ENABLED
    }
}
