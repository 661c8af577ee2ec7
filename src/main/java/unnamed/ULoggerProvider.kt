package unnamed

/**
 * Gives the usability logger a model uses when its caller passes none.
 */
object ULoggerProvider {
    private val defaultLogger = object : ULogger {}

    @JvmStatic
    fun default(): ULogger = defaultLogger
}
