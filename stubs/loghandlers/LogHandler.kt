// Stand-in for the observability SDK's logger (outside code, not in the tree): only what logging.SdkLogging calls.
package loghandlers

/**
 * Passes a message on to [target] only when [filter] accepts its android.util.Log level and
 * throwable.
 */
class LogHandler(
    private val target: LogTarget,
    private val filter: (Int, Throwable?) -> Boolean,
) {
    fun handle(level: Int, message: String, throwable: Throwable? = null) {
        if (filter(level, throwable)) target.write(level, message, throwable)
    }
}
