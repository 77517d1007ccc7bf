/*
 * Clears a text input field by setting its stored value to an empty string.
 */
package customfields

import fields.TextInputField

internal class ClearFieldValueAction(
        private val viewModel: CustomFieldsViewModel,
        private val field: TextInputField
) : () -> Unit {
    override fun invoke() {
        viewModel.updateFieldValue(field.id, "")
    }
}
