package app.crash

import app.logging.Logger
import app.logging.logTag

/**
 * Crash reporting without a remote service: init() installs a default uncaught-exception handler
 * that logs the crash through the app's Logger and then hands it to the handler that was there
 * before, so the process still ends as it would have.
 */
class CrashReporting {
    fun init() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        if (previous is CrashLogger) return
        Thread.setDefaultUncaughtExceptionHandler(CrashLogger(previous))
    }

    private class CrashLogger(private val next: Thread.UncaughtExceptionHandler?) :
        Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, throwable: Throwable) {
            Logger.error(logTag(this), "Uncaught exception in thread ${thread.name}", throwable)
            next?.uncaughtException(thread, throwable)
        }
    }
}
