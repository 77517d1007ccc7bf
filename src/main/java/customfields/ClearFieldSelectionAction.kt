/*
 * Callback for a select field's clear action. It empties the suggestions of the item with the
 * field's id and posts a copied list to fieldItems.
 */
package customfields

import fields.SelectField
import items.ValueFieldItem

internal class ClearFieldSelectionAction(
        private val viewModel: CustomFieldsViewModel,
        private val field: SelectField
) : () -> Unit {
    override fun invoke() {
        val items = viewModel.fieldItems.value
        val mutableItems = items?.toMutableList()
        val index = items
            ?.indexOfFirst { it.id == field.id }
            ?.takeIf { it != -1 }
        index
                ?.let { mutableItems?.get(it) as? ValueFieldItem }
                ?.let { it.copy(model = it.model.copy(suggestions = emptyList())) }
                ?.let { mutableItems?.set(index, it) }
            // Posts even when no item matched, so observers get an unchanged copy; a null list is
            // posted again as null.
            viewModel.fieldItems.postValue(mutableItems)
    }
}
