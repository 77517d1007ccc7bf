package app.di

import androidx.lifecycle.Observer
import app.net.resource.LiveEvent

/**
 * A bottom sheet's loading dialog, driven by its view model's loader inputs: the text is set and
 * the dialog shown; PromoCodesLoaderDefault (the "address field change" input) hides it. Case 0 of
 * the first commit's ResultDispatchObserver, whose other cases are Stripe's own lambdas, which
 * R8 merged into the same class.
 */
class LoaderDialogObserver(private val sheet: ViewModelBottomSheet<*>) : Observer<LiveEvent<LoaderInput>> {
    override fun onChanged(value: LiveEvent<LoaderInput>) {
        val input = value.getContentIfNotHandled() ?: return
        val dialog = sheet.contentView ?: return
        dialog.onDismiss = DismissRequestFunction(sheet.viewModel)
        dialog.setLoaderText(input.inputResId, input.inputText)
        if (input is PromoCodesLoaderDefault) dialog.hide() else dialog.show()
    }
}
