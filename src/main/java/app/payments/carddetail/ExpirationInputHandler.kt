/*
 * Forwards typed expiry text to the view model, ignoring the second argument.
 */
package app.payments.carddetail

class ExpirationInputHandler(private val viewModel: CardDetailsViewModel) :
    (String, Any?) -> Unit {

    override fun invoke(details: String, unique: Any?) {
        viewModel.onExpiryChanged(details)
    }
}
