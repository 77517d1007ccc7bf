/*
 * Text-change callback for a select field that stores the typed value and recomputes its
 * suggestions from the options configured for that field.
 */
package customfields

import fieldconfig.SelectField
import fielditem.SelectFieldItem

class OnFieldValueChanged(
    private val viewModel: CustomFieldsViewModel,
    private val field: SelectField
) : (String, Any?) -> Unit {
    override fun invoke(newValue: String, ignored: Any?) {
        val id = field.id
        val list = viewModel.fieldItems.value?.toMutableList()
        val index = list?.indexOfFirst { it.id == id } ?: -1
        if (index != -1 && list != null) {
            var fieldItemChosen = list[index] as? SelectFieldItem
            var options = viewModel.customFieldsConfig?.items
                ?.filterIsInstance<SelectField>()
                ?.find { it.id == id }?.options


            // Keeps options that start with the input, ignoring case. For example, "ne" on ["New
            // York", "Newark", "Boston"] leaves the first two, and an empty input keeps all of
            // them.
            options = options?.filter {
                it.startsWith(newValue, ignoreCase = true)
            } ?: emptyList()

            // The exact match is case-sensitive, so typing "Newark" hides all suggestions while
            // "newark" still shows it.
            val hasExactSuggestion = options.find { newValue == it }

            if (hasExactSuggestion != null) {
                options = emptyList()
            }

            fieldItemChosen?.let {
                list[index] = it.copy(
                    input = it.input.copy(
                        value = newValue,
                        suggestions = options
                    )
                )
            }

        }
        viewModel.fieldItems.postValue(list)
    }
}
