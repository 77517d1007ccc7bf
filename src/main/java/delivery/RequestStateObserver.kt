package delivery

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.delivery2.DeliveryRequestSent
import app.net.resource.LiveEvent

/**
 * The delivery form's request has been sent: the form's fields give up the focus and the keyboard
 * is closed, once per event.
 */
class RequestStateObserver(private val fragment: Fragment) : Observer<LiveEvent<DeliveryRequestSent>> {

    override fun onChanged(value: LiveEvent<DeliveryRequestSent>) {
        value.takeContent() ?: return
        val view = fragment.view ?: return
        view.findFocus()?.clearFocus()
        (fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
