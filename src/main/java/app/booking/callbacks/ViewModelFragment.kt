package app.booking.callbacks

import android.view.View
import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelStore
import app.di.BaseViewModelFragment2
import app.di.ViewModelFactory
import app.logging.Logger
import app.payment.TabViewModel
import app.payment.resolveThemeAttribute
import com.vip.taxi.R
import javax.inject.Inject

/**
 * A screen of the booking flow: a [BaseViewModelFragment2] that also reaches the booking
 * activity's shared [BookingViewModel] and tells its host how it wants to be shown.
 */
abstract class ViewModelFragment<T : TabViewModel>(viewModelClass: Class<T>) :
    BaseViewModelFragment2<T>(viewModelClass) {

    /**
     * Set by the host activity's injectFragment, before sharedViewModel is first read.
     */
    @Inject
    lateinit var sharedViewModelFactory: ViewModelFactory<BookingViewModel>

    /**
     * The booking activity's view model, shared by every screen of the flow.
     */
    val sharedViewModel: BookingViewModel by activityViewModels { sharedViewModelFactory }

    /**
     * Logs when the screen has been shown; screens start it once their view is built.
     */
    val tracker = ScreenTracker()

    /**
     * Which of the flow's view kinds this screen is; 0 unless a screen says otherwise.
     */
    open val viewType: Int
        get() = 0

    fun viewModel(): T = viewModel

    fun sharedViewModel(): BookingViewModel = sharedViewModel

    /**
     * The store that holds this screen's view model; override to share another owner's.
     */
    open fun provideViewModelStore(): ViewModelStore = viewModelStore

    override fun obtainViewModelStore(): ViewModelStore = provideViewModelStore()

    /**
     * Whether the host keeps its bottom navigation visible under this screen.
     */
    open fun hasBottomNavigation(): Boolean = true

    /**
     * A screen that is not dismissible ignores the back button.
     */
    open fun isDismissible(): Boolean = true

    /**
     * False when the screen builds its own root view instead of the base layout and insets.
     */
    open fun useDefaultLayout(): Boolean = true

    /**
     * The page the screen opens on.
     */
    open fun getDefaultIndex(): Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (useDefaultLayout() && view.background == null) {
            // The base layout is drawn on the theme's surface; own root views draw their own.
            view.setBackgroundColor(view.context.resolveThemeAttribute(R.attr.colorSurface))
        }
        if (!isDismissible()) {
            // Removed with the view, so a recreated view registers exactly one.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {}
        }
    }

    override fun onResume() {
        super.onResume()
        // The default is the window's current mode, so only screens that override it change it.
        getSoftInputMode()?.let { activity?.window?.setSoftInputMode(it) }
    }

    inner class ScreenTracker {
        fun start() {
            Logger.info(this@ViewModelFragment.javaClass.simpleName, "Screen shown")
        }

        fun stop() {
            Logger.info(this@ViewModelFragment.javaClass.simpleName, "Screen hidden")
        }
    }
}
