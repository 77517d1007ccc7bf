package app.history

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.address.search.SearchAddressFragment
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingCaltaRixFragment
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingDateFragment
import com.vip.taxi.R
import org.junit.Test
import org.junit.runner.RunWith

/**
 * G4: an upcoming pre-booking's edit screen (history), its rows tapped where they show: the pickup
 * and the destination open their address search, the flight row, with no flight yet, offers to add
 * it and opens the flight form, and the time opens the date picker.
 */
@RunWith(AndroidJUnit4::class)
class EditPrebookingRowsTest : HistoryEditTest() {

    @Test
    fun eachRowOpensWhatItShows() {
        book()
        val history = openEdit()
        fun tapOpens(text: String, opens: Class<*>) {
            tapRow(history, text)
            await {
                history.supportFragmentManager.findFragmentById(R.id.activity_history_nav_host)!!.childFragmentManager.fragments
                    .singleOrNull { opens.isInstance(it) && it.isResumed }
            }
        }
        tapOpens("Grand-Place", SearchAddressFragment::class.java)
        history.onBackPressedDispatcher.onBackPressed()
        tapOpens("Atomium", SearchAddressFragment::class.java)
        history.onBackPressedDispatcher.onBackPressed()
        tapOpens(application.getString(R.string.flight_tracker_title), HistoryEditPrebookingCaltaRixFragment::class.java)
        history.onBackPressedDispatcher.onBackPressed()
        // The date picker opens over the screen.
        tapOpens(await { edit(history).passengerState.value?.value }, HistoryEditPrebookingDateFragment::class.java)
    }
}
