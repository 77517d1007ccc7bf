/*
 * Loads the custom field definitions on an IO coroutine and turns select and text-input fields
 * into list items whose callbacks call back into this view model. Every edit copies the current
 * list, replaces one item and posts the copy. fieldsState derives the toolbar from fieldItems. On
 * submit, the stored definitions are rebuilt with the values currently held in the items.
 */
package customfields

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import items.FieldItem
import items.TextFieldItem
import items.ValueFieldItem
import fields.CustomFieldsConfig
import fields.SelectField
import fields.TextInputField
import submit.SubmitCustomFieldsUseCase
import analytics2.BookingCustomFieldsViewedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.di.GenericErrorDialogEvent
import android.content.Context
import app.cell.CellActionModel
import app.toolbar.ToolbarAction
import com.vip.taxi.R
import app.net.resource.LiveEvent
import app.payment.TabViewModel
import app.payment.trackAnalyticsEventAsync
import model.TextInputFieldViewModel
import app.toolbar.ToolbarModel
import repository.CustomFieldsRepository
import repository.LoadStatus as Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Loads custom fields from the repository and provides them to the UI via LiveData. */
internal class CustomFieldsViewModel(
        application: Application,
        private val fieldsRepository: CustomFieldsRepository,
        private val resourceProvider: Context,
        private val analytics: TrackAnalyticsEventUseCase,
        val submitUseCase: SubmitCustomFieldsUseCase,
        val navigateNext: () -> Unit,
        val dismiss: () -> Unit
) : TabViewModel(application) {

        /**
         * Definitions from the last successful load, and null until then; resetFieldOptions reads
         * select values from it and buildCustomFieldsConfig reads field order and metadata.
         */
        private var customFieldsConfig : CustomFieldsConfig? = null

        /**
         * A null value means loading; fieldsState then gives a toolbar without the submit action,
         * and a list one with it.
         */
        val fieldItems = MutableLiveData<List<FieldItem>>()
        val fieldsState: LiveData<ToolbarModel> = fieldItems.map {
                items -> ToolbarModel(resourceProvider.getString(R.string.uikit_hubtabs_custom_fields),
                navigationIconModel = CellActionModel(R.drawable.ic_arrow_left, onClick = RequestDismissReference(this)),
                toolbarAction = if (items != null) {
                        ToolbarAction(resourceProvider.getString(R.string.generic_menu_submit), action = NextClickReference(this))
                } else {
                        null
                })
        }

        /**
         * The repository call runs on Dispatchers.IO, which is why results go out through
         * postValue rather than setValue.
         */
        fun loadCustomFields() {
                // Tab index 2 is selected while loading, and index 0 only after a successful load.
                selectTab(2)
                viewModelScope.launch(Dispatchers.IO) {
                        when (val result = fieldsRepository.get()) {
                                is Status.Loading -> fieldItems.postValue(null)
                                is Status.Success -> {
                                        // Kept so that a later submit can rebuild the same fields
                                        // with their current values.
                                        customFieldsConfig = result.data.full
                                        // Only SelectField and TextInputField become items, in the
                                        // repository's order; mapNotNull drops any other field
                                        // type.
                                        val selectItems = result.data.full.fields.mapNotNull {
                                                when (it) {
                                                        is SelectField -> {
                                                                // Select items start with no suggestions;
                                                                // resetFieldOptions fills them from the field's
                                                                // values when the current value is blank.
                                                                val model = TextInputFieldViewModel(
                                                                id = it.id,
                                                                label = it.label,
                                                                hint = it.hint,
                                                                isRequired = it.isRequired,
                                                                onSelect = SelectFieldAction(this@CustomFieldsViewModel, it),
                                                                onClear = ClearFieldSelectionAction(this@CustomFieldsViewModel, it),
                                                                suggestions = emptyList()
                                                                )
                                                                ValueFieldItem(it.id, model)
                                                        }
                                                        is TextInputField -> {
                                                                        // Typing goes through SetFieldValueAction, and
                                                                        // clearing writes an empty string through
                                                                        // ClearFieldValueAction.
                                                                        val model = TextInputFieldViewModel(
                                                                        id = it.id,
                                                                        label = it.label,
                                                                        hint = it.hint,
                                                                        isRequired = it.isRequired,
                                                                        onValueChange = SetFieldValueAction(this@CustomFieldsViewModel, it),
                                                                        onClear = ClearFieldValueAction(this@CustomFieldsViewModel, it)
                                                                    )
                                                                TextFieldItem(it.id, model)
                                                }
                                                else -> null
                                                }
                                        }

                                        fieldItems.postValue(selectItems)
                                        selectTab(0)
                                }
                                is Status.ErrorStatus -> {
                                        showErrorDialog(result)
                                        dismiss()
                                }
                        }
                }
        }

        override fun refresh() {
        // Each refresh records a viewed analytics event asynchronously; nothing is reloaded.
        trackAnalyticsEventAsync(analytics, BookingCustomFieldsViewedEvent)
        }

        override fun requestDismiss() {
        dismiss()
        }

        /**
         * Recomputes suggestions for one select item: all of the field's configured values when
         * its value is null or blank, otherwise none. For example, values [A, B] with value ""
         * give [A, B], while value "A" gives an empty list.
         */
        internal fun resetFieldOptions(fieldId: String) {

                val items = fieldItems.value
                val mutableItems = items?.toMutableList()

                // Looked up in the stored definitions, not the items; it is null before a
                // successful load or when no select field has this id, and then the suggestions
                // are empty.
                val values = customFieldsConfig?.fields
                        ?.filterIsInstance<SelectField>()
                        ?.find { it.id == fieldId }
                        ?.values

                // A -1 from indexOfFirst becomes null, so a missing id skips the replacement; text
                // items fail the ValueFieldItem cast and are left untouched.
                val index = items
                        ?.indexOfFirst { it.id == fieldId }
                        ?.takeIf { it != -1 }

                index
                        ?.let { mutableItems?.get(it) as? ValueFieldItem }
                        ?.let {
                                val shouldSuggest = it.model.value.isNullOrBlank()
                                val suggestions = if (shouldSuggest) values ?: emptyList() else emptyList()
                                it.copy(model = it.model.copy(suggestions = suggestions))
                        }
                        ?.let { mutableItems?.set(index, it) }
                // Posts the copy even when nothing changed; a null list is posted as null, which
                // keeps the toolbar without its submit action.
                fieldItems.postValue(mutableItems)
        }

        /**
         * Rebuilds every stored select and text-input definition with the value now shown in its
         * item, keeping the stored order and select options. Other field types are dropped, and
         * before a successful load the config has no fields.
         */
        internal fun buildCustomFieldsConfig(): CustomFieldsConfig =
                CustomFieldsConfig(customFieldsConfig?.fields?.mapNotNull {
                        when (it) {
                                is SelectField -> SelectField(
                                        it.id,
                                        it.label,
                                        it.hint,
                                        it.isRequired,
                                        it.values,
                                        currentValueOf(it.id))
                                is TextInputField -> TextInputField(
                                        it.id,
                                        it.label,
                                        it.hint,
                                        it.isRequired,
                                        currentValueOf(it.id))
                                else -> null
                        }
                } ?: emptyList())

        /**
         * Null when the list is not loaded, when no item has the id, or when inputField() returns
         * null.
         */
        private fun currentValueOf(id: String): String? =
                fieldItems
                        .value
                        ?.find { it.id == id }
                        ?.run { inputField()?.value }

        /**
         * Replaces the matching TextFieldItem with a copy whose model holds the new value; select
         * items and unknown ids leave the list unchanged. For example, updating "b" to "x" in [a,
         * b] posts [a, b'], where b' holds "x".
         */
        internal fun updateFieldValue(fieldId: String, updatedValue: String) {

                val items = fieldItems.value
                val mutableItems = items?.toMutableList()

                items
                        ?.indexOfFirst { it.id == fieldId }
                        ?.takeIf { it != -1 }
                        ?.let {
                                (mutableItems?.get(it) as? TextFieldItem)
                                        ?.let { textItem ->
                                                TextFieldItem(
                                                        textItem.id,
                                                        textItem.model.copy(value = updatedValue))
                                        }
                                        ?.run { mutableItems?.set(it, this) }
                        }

                fieldItems.postValue(mutableItems)
        }

        /**
         * Posts a one-shot generic error dialog event, then closes the screen; NextClickReference
         * calls this when submission fails.
         */
        internal fun showSubmitError() {
                dialogEvent.postValue(LiveEvent(GenericErrorDialogEvent()))
                dismiss()
        }

}
