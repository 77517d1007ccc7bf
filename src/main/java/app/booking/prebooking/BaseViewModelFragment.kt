package app.booking.prebooking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.booking.ui2.BookingDetailsScreen
import app.di.BaseViewModelFragment2

/**
 * The pre-booking edit screen's fragment base: its view is the edit form over the view model
 * (BookingScreens.BookingDetailsScreen).
 */
abstract class BaseViewModelFragment<T : EditPrebookingViewModel>(viewModelClass: Class<T>) :
    BaseViewModelFragment2<T>(viewModelClass) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply { setContent { BookingDetailsScreen(viewModel, getModifier()) } }
    }

    fun viewModel(): T = viewModel

    /** The form's modifier; a screen may pad it (the booking flow's edit screen, under the sheet's top). */
    open fun getModifier(): Modifier = Modifier

    /**
     * A hook for screens that act on their shared booking view model (the booking flow's edit screen
     * opens the address search); no caller in the tree yet.
     */
    open fun onComponentUpdated() {}
}
