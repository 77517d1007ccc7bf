/*
 * Shared steps for the pre-booking tests that drive book later through the booking flow. choose
 * sets a date and then a time through the platform dialogs that the picker view model opens.
 * bookLater opens that picker from the offer sheet's calendar option and presses the book button.
 * openPrebookingEdit chains the two, then goes from the booking summary to its edit screen. Every
 * step waits with await for the next dialog, screen or value before acting on it, so each call
 * depends on the previous one having landed.
 */
package prebook

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import app.booking.date.DateViewModel
import app.offer.OfferViewModelImpl
import app.prebooking.PrebookingConfirmationViewModel
import app.prebooking.PrebookingRideDetailsViewModel
import com.belronex.booking.presentation.confirmation.EditPrebookingConfirmationDateFragment
import com.belronex.booking.presentation.confirmation.EditPrebookingConfirmationFragment
import com.belronex.booking.presentation.confirmation.PrebookingConfirmationFragment
import com.vip.taxi.R
import org.robolectric.shadows.ShadowDialog
import testsupport.await
import testsupport.openOfferSheet
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** Picks the date, then the time, in the device's pickers the picker view model opens. */
fun choose(picker: DateViewModel, time: ZonedDateTime) {
    picker.onDatePickerClick()
    val date = await { ShadowDialog.getLatestDialog() as? DatePickerDialog }
    // DatePickerDialog months count from zero, so December, monthValue 12, is passed as 11.
    date.updateDate(time.year, time.monthValue - 1, time.dayOfMonth)
    date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // Waits until the view model's date text matches the chosen date in its own format, so the
    // date is taken before the time dialog opens.
    await { picker.dateText.value?.takeIf { it == DateTimeFormatter.ofPattern("EEE d MMM yyyy").format(time) } }
    picker.onTimePickerClick()
    // Takes the time dialog only once it, and not the earlier date dialog, is the latest one
    // shown.
    val clock = await { (ShadowDialog.getLatestDialog() as? TimePickerDialog)?.takeIf { it !== date } }
    clock.updateTime(time.hour, time.minute)
    clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    await { picker.timeText.value?.takeIf { it == DateTimeFormatter.ofPattern("HH:mm").format(time) } }
}

/** Book later from the offer sheet: the picker's date and time, then the sheet's book button. */
fun bookLater(navHost: Fragment, sheet: OfferViewModelImpl, time: ZonedDateTime) {
    await { sheet.optionsLiveData.value?.firstOrNull { it.resourceId == R.drawable.ic_calendar } }.onClick()
    val picker = await {
        navHost.childFragmentManager.fragments.filterIsInstance<EditPrebookingConfirmationDateFragment>().singleOrNull()?.viewModel
    }
    choose(picker, time)
    picker.onSelectDateTimeConfirm()
    // Waits only for the book button to carry a subtitle, the chosen time, and does not compare it
    // with time before tapping.
    await { sheet.bookingState.value?.takeIf { it.subtitle != null } }.onClick()
}

/** A pre-booking for tomorrow booked from the offer sheet; its summary's edit screen opened: the summary's and the edit screen's view models. */
fun openPrebookingEdit(navHost: Fragment): Pair<PrebookingConfirmationViewModel, PrebookingRideDetailsViewModel> {
    val sheet = openOfferSheet(navHost)
    await { sheet.selectedOfferItem.value?.takeIf { it.fare.isNotEmpty() } }
    // Noon with seconds and nanoseconds cleared gives a time the picker's hour-and-minute fields
    // can hold exactly, such as 12:00.
    bookLater(navHost, sheet, ZonedDateTime.now().plusDays(1).withHour(12).withMinute(0).withSecond(0).withNano(0))
    val summary = await {
        navHost.childFragmentManager.fragments.filterIsInstance<PrebookingConfirmationFragment>().singleOrNull()?.viewModel()
    }
    // Waiting for the booking id lets callers read summary.prebooking!!.bookingId without a null.
    await { summary.prebooking?.bookingId }
    await { summary.editButton.value }.onClick()
    val edit = await {
        // The edit fragment is used only once it is resumed, not merely added to the back stack.
        navHost.childFragmentManager.fragments.filterIsInstance<EditPrebookingConfirmationFragment>().singleOrNull()?.takeIf { it.isResumed }?.viewModel()
    }
    // Returns only after the edit screen reports its content state, so its rows are loaded for the
    // caller.
    await { edit.isContentState.value?.takeIf { it } }
    return summary to edit
}
