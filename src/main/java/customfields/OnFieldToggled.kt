/*
 * Expand callback for a select field: on collapse it strips the matching item's suggestions from
 * the published list, and on expand it asks the view model to reset that field's options.
 */
package customfields

import fieldconfig.SelectField
import fielditem.SelectFieldItem

class OnFieldToggled(
    private val viewModel: CustomFieldsViewModel,
    private val field: SelectField,
) : (Boolean, Any?) -> Unit {
    /**
     * The second argument is not used.
     */
    override fun invoke(expanded: Boolean, ignored: Any?) {
        val id = field.id
        if (!expanded) {
            val list = viewModel.fieldItems.value?.toMutableList()
            val index = list?.indexOfFirst { it.id == id } ?: -1
            if (index != -1 && list != null) {
                var item =
                    list[index] as? SelectFieldItem
                item?.let {
                    list[index] = it.copy(
                        input = it.input.copy(
                            suggestions = emptyList()
                        )
                    )
                }
            }
            // Posts even when no item matched, so the unchanged copy is republished.
            viewModel.fieldItems.postValue(list)
        } else {
            viewModel.resetFieldOptions(id)
        }
    }
}
