/*
 * A thin layer over android.util.Log. debug, info, warn and error each call toString on the
 * message, so a null message logs the text "null". The short and older-named members only forward
 * to those four; logWarning and logError pass no throwable.
 */
package app.logging

import android.util.Log

/**
 * The app's log: every call goes to android.util.Log under the caller's tag.
 */
object Logger {
    fun log(tag: String, message: Any?) {
        Log.d(tag, message.toString())
    }

    fun debug(tag: String, message: Any?) = log(tag, message)

    fun info(tag: String, message: Any?) {
        Log.i(tag, message.toString())
    }

    fun i(tag: String, message: Any?) = info(tag, message)

    fun warn(tag: String, message: Any?, throwable: Throwable? = null) {
        Log.w(tag, message.toString(), throwable)
    }

    fun w(tag: String, message: Any?, throwable: Throwable? = null) = warn(tag, message, throwable)

    fun logWarning(tag: String, message: Any?) = warn(tag, message)

    fun error(tag: String, message: Any?, throwable: Throwable? = null) {
        Log.e(tag, message.toString(), throwable)
    }

    fun e(tag: String, message: Any?, throwable: Throwable? = null) = error(tag, message, throwable)

    fun logError(tag: String, message: Any?) = error(tag, message)
}

/**
 * Other names for the same object, so calls made through them reach these methods unchanged.
 */
typealias AppLogger = Logger

typealias LoggerHelper = Logger
