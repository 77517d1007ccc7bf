/*
 * A shared predicate that passes entries whose level is at least the build's ANDROID_LOG_LEVEL;
 * the throwable is ignored.
 */
package logging

import sdk.BuildConfig

internal class LogLevelFilter private constructor() : (Int, Throwable?) -> Boolean {

    override fun invoke(level: Int, throwable: Throwable?): Boolean =
            level >= BuildConfig.ANDROID_LOG_LEVEL

    companion object {
        val instance: LogLevelFilter = LogLevelFilter()
    }
}
