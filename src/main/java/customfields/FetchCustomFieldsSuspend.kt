/*
 * Loads the custom field configuration through the view model's repository and turns it into the
 * list of input items that the view model publishes. On success it stores the config and maps each
 * select or text field to an item wired to action objects for that field. Only the first field is
 * marked focused, and then tab 0 is selected. An empty config or an error result shows the submit
 * error instead.
 */
package customfields

import fieldconfig.FieldConfig
import fieldconfig.SelectField
import fieldconfig.TextField
import fielditem.SelectFieldItem
import fielditem.TextFieldItem
import app.toolbar.InputFieldModel
import app.result2.Result

class FetchCustomFieldsSuspend(val viewModel: CustomFieldsViewModel) {
    suspend operator fun invoke() {
        val result = viewModel.fieldsRepository.fetchFields()
        if (result is Result.SuccessResult) {
            viewModel.customFieldsConfig = result.data
            if (result.data.items.isNotEmpty()) {
                // Fields that are neither SelectField nor TextField map to null and are dropped,
                // but the index still counts them. So if the first field is of another kind, no
                // item is focused.
                val items = viewModel.customFieldsConfig?.items?.mapIndexedNotNull { index, field ->
                    toFieldItem(
                        field = field,
                        isFocused = index == 0
                    )
                }
                viewModel.fieldItems.postValue(items ?: emptyList())
                viewModel.selectTab(0)
            } else {
                viewModel.showSubmitError()
            }
        } else if (result is Result.ErrorResult) {
            viewModel.showSubmitError()
        }

    }

    /**
     * Required fields get " *" appended, so "Name" becomes "Name *".
     */
    private fun label(field: FieldConfig): String =
        if (field.required) "${field.label} *" else field.label

    private fun toFieldItem(
        field: FieldConfig,
        isFocused: Boolean
    ) = when (field) {
        is SelectField -> SelectFieldItem(
            id = field.id,
            input = InputFieldModel(
                title = label(field),
                hint = field.hint,
                isFocused = isFocused,
                onValueChange = OnFieldValueChanged(viewModel, field),
                onFocusChange = OnFieldToggled(viewModel, field),
                suggestions = listOf(),
                onClear = OnFieldCleared(viewModel, field),
                onDismissSuggestions = ClearFieldSelectionAction(viewModel, field)
            )
        )
        is TextField -> TextFieldItem(
            id = field.id,
            input = InputFieldModel(
                title = label(field),
                hint = field.hint,
                isFocused = isFocused,
                onValueChange = SetFieldValueAction(viewModel, field),
                onClear = ClearFieldValueAction(viewModel, field)
            )
        )
        else -> null
    }
}
