package app.pairing.codevalidation

import android.graphics.drawable.Drawable
import com.belronex.booking.presentation.pairing.codevalidation.PairingCodeValidationFragment
import s4.c_2
import s4.d_2

/**
 * Animation callback for the driver image.
 */
internal class DriverImageTarget(private val fragment: PairingCodeValidationFragment, private val animation: d_2) : c_2() {

    override fun a(drawable: Drawable?) {
        val binding = fragment.binding
        // Posting queues the start on the view's message queue instead of running it inside this
        // callback.
        binding.driverImage.post { animation.start() }
    }
}
