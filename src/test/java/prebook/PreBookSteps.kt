package prebook

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import app.booking.date.DateViewModel
import org.robolectric.shadows.ShadowDialog
import testsupport.await
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** Picks the date, then the time, in the device's pickers the picker view model opens. */
fun choose(picker: DateViewModel, time: ZonedDateTime) {
    picker.onDatePickerClick()
    val date = await { ShadowDialog.getLatestDialog() as? DatePickerDialog }
    date.updateDate(time.year, time.monthValue - 1, time.dayOfMonth)
    date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    await { picker.dateText.value?.takeIf { it == DateTimeFormatter.ofPattern("EEE d MMM yyyy").format(time) } }
    picker.onTimePickerClick()
    val clock = await { (ShadowDialog.getLatestDialog() as? TimePickerDialog)?.takeIf { it !== date } }
    clock.updateTime(time.hour, time.minute)
    clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    await { picker.timeText.value?.takeIf { it == DateTimeFormatter.ofPattern("HH:mm").format(time) } }
}
