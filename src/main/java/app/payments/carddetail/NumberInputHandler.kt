/*
 * Forwards typed card number text to the view model, ignoring the second argument.
 */
package app.payments.carddetail

class NumberInputHandler(private val viewModel: CardDetailsViewModel) : (String, Any?) -> Unit {

    override fun invoke(details: String, unique: Any?) {
        viewModel.onCardNumberChanged(details)
    }

}
