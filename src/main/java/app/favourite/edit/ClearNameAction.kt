/*
 * Empties the name by passing an empty string to updateName.
 */
package app.favourite.edit

class ClearNameAction(private val viewModel: AlreVelViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.updateName("")
    }
}
