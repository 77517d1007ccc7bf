/*
 * Callback that clears the selected payment method before triggering the view model's back
 * navigation.
 */
package app.pairing.finalization

internal class OnPaymentMethodSelectedReference(private val viewModel: PairingFinalizationViewModelImpl) : () -> Unit {
    override fun invoke(){
            viewModel.selectedPaymentMethod = null
            viewModel.onBackPressed()
        }
}
