package address

import java.util.UUID

/**
 * Adds an empty via field after the existing ones; building it focuses it.
 */
internal class AddViaFieldAction(private val viewModel: AddressViewModel) : () -> Unit {
    override fun invoke() {
        with(viewModel) {
            viaEntries.add(buildViaField(UUID.randomUUID().toString(), null) to null)
            refreshViaFields()
            updateDisplayFields()
            refreshSuggestions()
        }
    }
}
