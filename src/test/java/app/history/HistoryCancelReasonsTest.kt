package app.history

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.test.ext.junit.runners.AndroidJUnit4
import booking.cancellation.CancellationReasonType
import com.belronex.booking.presentation.confirmation.cancellationreason.PrebookingConfirmationCancellationReasonListBottomSheetFragment
import com.belronex.booking.presentation.confirmation.cancellationreason.PrebookingConfirmationCustomCancellationReasonBottomSheetFragment
import com.belronex.passengerapp.presentation.history.presentation.HistoryActivity
import com.belronex.passengerapp.presentation.history.presentation.list.HistoryListFragment
import com.vip.taxi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import id.CancellationReasonListViewModel
import testsupport.giveReason

/**
 * G4: an upcoming pre-booking cancelled from its edit screen is cancelled on the backend, then the
 * reason for it is asked ("other" in the passenger's own words); once given, history's tabs show
 * again, without the booking.
 */
@RunWith(AndroidJUnit4::class)
class HistoryCancelReasonsTest : HistoryEditTest() {

    @Test
    fun aCancelledPrebookingAsksTheReason() {
        val history = cancelFor(CancellationReasonType.BOOKING_CHANGE)

        // The reason given, the tabs show again: no upcoming ride is left.
        val tabs = await { (screen(history) as? HistoryListFragment)?.takeIf { it.isResumed }?.viewModel?.tabsState?.value?.takeIf { it.size == 3 } }
        await { tabs[0].viewModel.getFourthTabSelected().value?.takeIf { it } }
        assertEquals(application.getString(R.string.history_screen_text_upcomingEmpty), tabs[0].viewModel.emptyState.value!!.text)
    }

    @Test
    fun otherAsksThePassengersOwnReason() {
        val history = cancelFor(CancellationReasonType.OTHER)

        // Its own sheet takes the passenger's words, recorded with the reason; then the tabs show again.
        val custom = await { sheets(history).filterIsInstance<PrebookingConfirmationCustomCancellationReasonBottomSheetFragment>().singleOrNull()?.viewModel }
        custom.text.value = "Plans changed"
        custom.submit()
        await { ShadowLog.getLogs().firstOrNull { it.tag.contains("HistoryConfirmationCancellationReasonSubmittedEvent") && it.msg.contains("Plans changed") } }
        await { (screen(history) as? HistoryListFragment)?.takeIf { it.isResumed } }
    }

    private fun sheets(history: HistoryActivity) =
        history.supportFragmentManager.findFragmentById(R.id.activity_history_nav_host)?.childFragmentManager?.fragments.orEmpty()

    /** A pre-booking cancelled from its edit screen, the given reason chosen in the list it then asks and submitted. */
    private fun cancelFor(type: CancellationReasonType): HistoryActivity {
        val id = book()
        val history = openEdit()
        val reasons = cancel(history, id)
        giveReason(reasons, type)
        return history
    }

    /** Cancels the pre-booking from its edit screen, confirmed; the reason list it then asks. */
    private fun cancel(history: HistoryActivity, id: String): CancellationReasonListViewModel {
        val edit = edit(history)
        await { edit.saveState.value?.takeIf { it.title == application.getString(R.string.elnoVia_screen_button_cancel) } }.onClick()
        await { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Cancelled on the backend, the reason is asked.
        val reasons = await { sheets(history).filterIsInstance<PrebookingConfirmationCancellationReasonListBottomSheetFragment>().singleOrNull()?.viewModel }
        assertEquals(true, standIn.backend.requests().any { it.startsWith("POST /v1/bookings/$id/cancel") })
        return reasons
    }
}
