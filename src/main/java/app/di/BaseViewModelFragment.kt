/*
 * A dialog fragment base that gets its dependencies injected by the host activity, builds its view
 * model lazily from the injected factory, and wires the loading view, observers, dark-mode
 * background and status-bar insets once the view exists. The call order matters: onAttach injects
 * the factory before anything reads viewModel, and onCreateView creates the loading view before
 * the observer in onViewCreated uses it.
 */
package app.di

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.payment.StatusBarInsetListener
import app.payment.TabViewModel
import app.payment.isDarkMode
import app.payment.resolveThemeAttribute
import app.ui.elevation.ElevationOverlayHelper
import app.ui.feedback.LoadingDialog
import app.util.observeAll
import app.util.observeState
import com.vip.taxi.R
import javax.inject.Inject

abstract class BaseViewModelFragment<T : TabViewModel>(val viewModelClass: Class<T>) : DialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<T>

    /**
     * Reading this before onAttach has injected the factory makes lateinit throw; the store comes
     * from obtainViewModelStore, so a subclass override changes where the view model lives.
     */
    val viewModel: T by lazy {
        ViewModelProvider(obtainViewModelStore(), viewModelFactory).get(viewModelClass)
    }

    var viewHelper: LoadingDialog? = null

    fun getThemeStyleRes(): Int {
        // With no activity attached, the safe call yields null, which is not true, so the light
        // style is picked.
        return if (activity?.isDarkMode() == true) R.style.FullScreenDialog_Dark
        else R.style.FullScreenDialog_Light
    }

    open fun obtainViewModelStore(): ViewModelStore {
        return viewModelStore
    }

    override fun onAttach(context: Context) {
        // The host must be a ViewModelActivity, or this cast throws a ClassCastException.
        super.onAttach(context)
        (requireActivity() as ViewModelActivity<*>).injectFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewHelper = LoadingDialog(context)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle, so updates stop once the view is destroyed.
        viewModel.quaternaryResults.observe(viewLifecycleOwner, Observer {
            // No input leaves the loading view unchanged; the default input hides it, others show it.
            val input = it.getContentIfNotHandled() ?: return@Observer
            // The loader's back asks the view model to dismiss; the input gives its text.
            viewHelper?.onDismiss = DismissRequestAction(viewModel)
            viewHelper?.setLoaderText(input.inputResId, input.inputText)
            if (input == PromoCodesLoaderDefault) viewHelper?.hide() else viewHelper?.show()
        })
        viewModel.observeAll(context, viewLifecycleOwner)
        viewModel.observeState(context, viewLifecycleOwner)
        context?.let {
            // Only dark mode repaints the background with colorSurface through the overlay helper
            // at elevation 0; light mode keeps the layout's own background.
            if (it.isDarkMode()) this.view?.setBackgroundColor(ElevationOverlayHelper(it).overlayWithElevation(it.resolveThemeAttribute(
                    R.attr.colorSurface
                ), 0.0f))
        }
        // Status-bar insets are applied to this fragment's root view.
        ViewCompat.setOnApplyWindowInsetsListener(view, StatusBarInsetListener(view))
    }
}
