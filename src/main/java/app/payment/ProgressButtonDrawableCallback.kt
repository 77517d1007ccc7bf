/*
 * Lets a drawable redraw a ProgressButton by invalidating the button; schedule and unschedule
 * requests are ignored, so scheduled frames are never posted.
 */
package app.payment

import android.graphics.drawable.Drawable
import com.belronex.passengerapp.presentation.ProgressButton

class ProgressButtonDrawableCallback(private val button: ProgressButton) : Drawable.Callback {

    override fun invalidateDrawable(who: Drawable) {
        button.invalidate()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) = Unit

    override fun unscheduleDrawable(who: Drawable, what: Runnable) = Unit
}
