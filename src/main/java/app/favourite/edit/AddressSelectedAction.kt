/*
 * Passes the loaded favourite's type, or null if none, to the address-selection callback.
 */
package app.favourite.edit

class AddressSelectedAction(private val viewModel: AlreVelViewModel): () -> Unit {
    override fun invoke() {
        viewModel.onAddressSelected(viewModel.favourite?.type)
    }
}
