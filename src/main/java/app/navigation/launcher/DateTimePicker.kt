/*
 * Suspending pickers that return a chosen time or date as a Result, starting from an optional
 * time.
 */
package app.navigation.launcher

import app.result2.Result
import java.time.ZonedDateTime

interface DateTimePicker {

    suspend fun pickTime(time: ZonedDateTime?): Result<ZonedDateTime>

    suspend fun pickDate(time: ZonedDateTime?, maxTime: ZonedDateTime?): Result<ZonedDateTime>
}
