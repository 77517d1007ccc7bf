/*
 * Adapts a two-argument value-change callback to updateFieldValue, passing the text on and
 * ignoring the second argument.
 */
package customfields

import fields.TextInputField

internal class SetFieldValueAction(
    private val viewModel: CustomFieldsViewModel,
    private val field: TextInputField
) : (String, Any?) -> Unit {
    override fun invoke(value: String, unused: Any?) {
        viewModel.updateFieldValue(field.id, value)
    }
}
