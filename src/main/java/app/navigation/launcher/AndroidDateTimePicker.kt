/*
 * Shows the platform's time and date dialogs over the current activity and turns the user's choice
 * into a suspended Result. Each method wraps its dialog in suspendCoroutine. The set listener
 * resumes with the chosen fields applied to the starting time. Cancelling resumes with an error. A
 * missing activity resumes with an error at once, and no dialog is shown.
 */
package app.navigation.launcher

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.text.format.DateFormat
import app.activity.ActivityProvider
import app.error.AppError
import app.result2.Result
import com.vip.taxi.R
import java.time.ZonedDateTime
import java.time.temporal.ChronoField.DAY_OF_MONTH
import java.time.temporal.ChronoField.HOUR_OF_DAY
import java.time.temporal.ChronoField.MINUTE_OF_HOUR
import java.time.temporal.ChronoField.MONTH_OF_YEAR
import java.time.temporal.ChronoField.YEAR
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AndroidDateTimePicker(
    private val activityProvider: ActivityProvider
) : DateTimePicker {

    override suspend fun pickTime(time: ZonedDateTime?): Result<ZonedDateTime> = suspendCoroutine { cont ->
        val activity = activityProvider.getActivity()
        if (activity == null) {
            cont.resume(Result.ErrorResult(AppError("Context missing")))
        } else {
            // With no starting time, the dialog opens at the current hour and minute, and the
            // result keeps today's date and zone.
            val dateTime = time ?: ZonedDateTime.now()
            TimePickerDialog(
                activity,
                R.style.DateTimePickerDialogTheme,
                TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                    cont.resume(Result.SuccessResult(dateTime.with(HOUR_OF_DAY, hour.toLong())
                        .with(MINUTE_OF_HOUR, minute.toLong())))
                },
                dateTime.hour,
                dateTime.minute,
                DateFormat.is24HourFormat(activity)
            ).apply {
                // Without this, cancelling the dialog would leave the caller suspended with no
                // result.
                setOnCancelListener {
                    cont.resume(Result.ErrorResult(AppError("Time Picker cancelled")))
                }
            }.show()
        }
    }

    override suspend fun pickDate(
        time: ZonedDateTime?,
        maxTime: ZonedDateTime?
    ): Result<ZonedDateTime> = suspendCoroutine { cont ->
        val activity = activityProvider.getActivity()
        if (activity == null) {
            cont.resume(Result.ErrorResult(AppError("Context missing")))
        } else {
            val dateTime = time ?: ZonedDateTime.now()
            DatePickerDialog(
                activity,
                R.style.DateTimePickerDialogTheme,
                DatePickerDialog.OnDateSetListener { _, year, month, day ->
                    cont.resume(Result.SuccessResult(dateTime.with(YEAR, year.toLong())
                        .with(MONTH_OF_YEAR, month + 1L)
                        .with(DAY_OF_MONTH, day.toLong())))
                },
                dateTime.year,
                dateTime.monthValue - 1,
                dateTime.dayOfMonth
            ).apply {
                // Days before the present moment cannot be picked, and maxTime, when given, caps
                // the selectable range.
                datePicker.minDate = ZonedDateTime.now().toInstant().toEpochMilli()
                maxTime?.let { datePicker.maxDate = it.toInstant().toEpochMilli() }
                setOnCancelListener {
                    cont.resume(Result.ErrorResult(AppError("Date Picker cancelled")))
                }
            }.show()
        }
    }
}
