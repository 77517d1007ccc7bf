package caltarix

import android.app.Activity
import android.app.TimePickerDialog
import app.result2.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import java.time.ZonedDateTime

/**
 * The flight form's time picker: a time dialog starting at the given time; the picked hour and
 * minute on that day; an error result when the dialog is cancelled (the time stays).
 */
class ArrivalTimePicker(private val activity: Activity) {
    /** The picker as the form takes it. */
    val pick: suspend (ZonedDateTime) -> Result<ZonedDateTime> = ::show

    suspend fun show(initial: ZonedDateTime): Result<ZonedDateTime> =
        suspendCancellableCoroutine { result ->
            val dialog = TimePickerDialog(activity, { _, hour, minute ->
                if (result.isActive) result.resume(Result.SuccessResult(initial.withHour(hour).withMinute(minute).withSecond(0).withNano(0)))
            }, initial.hour, initial.minute, true)
            dialog.setOnCancelListener { if (result.isActive) result.resume(Result.ErrorResult()) }
            result.invokeOnCancellation { dialog.dismiss() }
            dialog.show()
        }
}
