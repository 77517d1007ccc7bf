package customfields

import androidx.lifecycle.viewModelScope
import fields.SelectField
import items.ValueFieldItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A select field's text changed (typed, or a suggestion picked): the item takes the value and drops
 * its suggestions; once the change settles, they are offered again if the value was cleared.
 */
internal class SelectFieldAction(
    private val viewModel: CustomFieldsViewModel,
    private val field: SelectField
) : (String, Any?) -> Unit {
    override fun invoke(value: String, unused: Any?) {
        val items = viewModel.fieldItems.value
        val mutableItems = items?.toMutableList()
        items?.indexOfFirst { it.id == field.id }
            ?.takeIf { it != -1 }
            ?.let { index ->
                (mutableItems?.get(index) as? ValueFieldItem)
                    ?.let { it.copy(model = it.model.copy(value = value, suggestions = emptyList())) }
                    ?.let { mutableItems[index] = it }
            }
        viewModel.fieldItems.postValue(mutableItems)
        viewModel.viewModelScope.launch(Dispatchers.IO) { selectClearContinuation(viewModel, field.id) }
    }
}
