package app.offer

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.belronex.booking.presentation.BookingActivity

/**
 * Follows the booking a ride-tracking screen shows (type 1: the pending screen): on each new state
 * the booking screen lays out its sheet again for the screen on top.
 */
class OfferObserver(private val fragment: Fragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        (fragment.activity as? BookingActivity)?.refreshFragmentState()
    }
}
