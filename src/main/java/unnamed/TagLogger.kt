package unnamed

/** A log tag and line prefix named after its owner, for the solution view models' log lines. */
class TagLogger {
    var tag: String = "VOC"
        private set
    val prefix: String get() = ""

    fun setName(name: String) {
        tag = name
    }

    companion object {
        /** Debug lines are written while the members log is enabled. */
        @JvmStatic
        fun isDebugEnabled(): Boolean = com.samsung.android.voc.data.util.Logger.ENABLED
    }
}
