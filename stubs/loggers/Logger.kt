// Stand-in for the observability SDK's logger (outside code, not in the tree): only what logging.SdkLogging calls.
package loggers

import android.util.Log
import loghandlers.LogHandler
import loghandlers.LogTarget

/** Hands each message, with its android.util.Log level, to every handler it was built with. */
class Logger(private vararg val handlers: LogHandler) {

    fun debug(message: String) {
        for (handler in handlers) handler.handle(Log.DEBUG, message)
    }

    /**
     * Builds a logger from its settings. Logcat logs go to android.util.Log under [serviceName].
     * This app has no remote log intake (the SDK's upload engine is not in the tree), so
     * [remoteLogsEnabled] adds no handler, and [loggerName] and the context flags, which only
     * describe remote records, are kept as set and change nothing.
     */
    class Builder {
        var logcatLogsEnabled: Boolean = true
        var serviceName: String = ""
        var loggerName: String = ""
        var remoteLogsEnabled: Boolean = false
        var traceContextEnabled: Boolean = false
        var networkInfoEnabled: Boolean = false
        var sessionContextEnabled: Boolean = false

        fun build(): Logger {
            val handlers = mutableListOf<LogHandler>()
            if (logcatLogsEnabled) handlers.add(LogHandler(LogTarget(serviceName, false)) { _, _ -> true })
            return Logger(*handlers.toTypedArray())
        }
    }
}
