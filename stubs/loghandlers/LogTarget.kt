// Stand-in for the observability SDK's logger (outside code, not in the tree): only what logging.SdkLogging calls.
package loghandlers

import android.util.Log

/**
 * Writes to android.util.Log under [tag], or, with [useCallerClassAsTag], under the simple name of
 * the class that called the logger.
 */
class LogTarget(private val tag: String, private val useCallerClassAsTag: Boolean) {

    fun write(level: Int, message: String, throwable: Throwable?) {
        val logTag = if (useCallerClassAsTag) callerClassName() ?: tag else tag
        val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        Log.println(level, logTag, text)
    }

    private fun callerClassName(): String? =
        Throwable().stackTrace
            .map { it.className }
            .firstOrNull { !it.startsWith("loghandlers.") && !it.startsWith("loggers.") }
            ?.substringAfterLast('.')
            ?.substringBefore('$')
}
