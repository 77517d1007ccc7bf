/*
 * Restarts the given animated vector drawable whenever a run ends, posting the start onto the
 * driver image view reached through the fragment's binding, so playback repeats while this
 * callback stays registered.
 */
package app.pairing.codevalidation

import android.graphics.drawable.Drawable
import com.belronex.booking.presentation.pairing.codevalidation.PairingCodeValidationFragment
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

/**
 * Animation callback for the driver image.
 */
internal class DriverImageTarget(private val fragment: PairingCodeValidationFragment, private val animation: AnimatedVectorDrawableCompat) : Animatable2Compat.AnimationCallback() {

    override fun onAnimationEnd(drawable: Drawable?) {
        val binding = fragment.binding
        binding.driverImage.post { animation.start() }
    }
}
