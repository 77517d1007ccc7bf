/*
 * Clear callback for a select field: it empties the matching item's value and suggestions in the
 * published list, then calls clearFieldValue for that id on the IO dispatcher in viewModelScope.
 */
package customfields

import androidx.lifecycle.viewModelScope
import fieldconfig.SelectField
import fielditem.SelectFieldItem
import kotlinx.coroutines.launch

class OnFieldCleared(
    private val viewModel: CustomFieldsViewModel,
    private val field: SelectField,
) : () -> Unit {
    override fun invoke() {
        val id = field.id
        val list = viewModel.fieldItems.value?.toMutableList()
        val index = list?.indexOfFirst { it.id == id } ?: -1

        if (index != -1 && list != null) {
            val selectField = list[index] as? SelectFieldItem

            if (selectField != null) {
                list[index] = selectField.copy(
                    input = selectField.input.copy(
                        value = "",
                        suggestions = emptyList()
                    )
                )
            }
        }

        // If the list is absent or the id isn't found, the unchanged copy or null is posted, and
        // the background clear still runs.
        viewModel.fieldItems.postValue(list)

        viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            clearFieldValue(
                viewModel = viewModel,
                id = id
            )
        }
    }
}
