/*
 * Keeps a view clear of the status bar. Each time insets are applied, the target's top margin is
 * set to the status-bar inset height and its other margins to zero.
 */
package app.payment

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class StatusBarInsetListener(val target: Any) :
    OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // target must be a View here.
        val targetView = target as View
        // The cast fails unless the target's parent gives it margin-capable layout params.
        val params = targetView.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top, 0, 0)
        targetView.layoutParams = params

        // The insets are returned unconsumed, so they are passed on unchanged.
        return windowInsets
    }
}
