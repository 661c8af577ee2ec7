package unnamed

/** Runs its function with no value. [kind] is the form of the app's merged runnable class the caller names. */
class FunctionRunnable(private val function: (Any?) -> Unit, val kind: Int) : Runnable {
    override fun run() = function(null)
}
