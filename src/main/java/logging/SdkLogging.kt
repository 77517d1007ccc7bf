/*
 * Holds two loggers. logger is built with remote logs and session context on, and with logcat,
 * trace context and network info off; it can be reassigned. datadogLogger writes through a handler
 * filtered by LogLevelFilter.
 */
package logging

import loggers.Logger
import loghandlers.LogHandler
import loghandlers.LogTarget

internal object SdkLogging {

    fun buildLogger(): Logger {
        return Logger.Builder()
            .apply {
                this.logcatLogsEnabled = false
                this.serviceName = "DD_LOG"
                this.loggerName = "sdkLogger"
                this.remoteLogsEnabled = true
                this.traceContextEnabled = false
                this.networkInfoEnabled = false
                this.sessionContextEnabled = true
            }
            .build()
    }

    var logger: Logger = buildLogger()

    val datadogLogger: Logger = Logger(
        LogHandler(
            LogTarget("Datadog", false),
            LogLevelFilter.instance,
        ),
    )
}
