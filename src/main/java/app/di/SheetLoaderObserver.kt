package app.di

import androidx.lifecycle.Observer
import app.net.resource.LiveEvent

/**
 * A bottom sheet's loading dialog, as ResultDispatchObserver's first kind runs it (that class is left
 * out for its Stripe branches): an input shows the dialog with its text, the default input hides it;
 * dismissing the dialog asks the view model to dismiss.
 */
class SheetLoaderObserver(private val sheet: ViewModelBottomSheet<*>) : Observer<LiveEvent<LoaderInput>> {
    override fun onChanged(value: LiveEvent<LoaderInput>) {
        val input = value.getContentIfNotHandled() ?: return
        val dialog = sheet.contentView ?: return
        dialog.onDismiss = DismissRequestFunction(sheet.viewModel)
        dialog.setLoaderText(input.inputResId, input.inputText)
        if (input == PromoCodesLoaderDefault) dialog.hide() else dialog.show()
    }
}
