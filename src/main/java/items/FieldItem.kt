package items

import app.booking.model.ListingBlock
import app.booking.model.ListingComponent
import app.booking.model.ListingItem
import app.toolbar.InputFieldModel
import model.TextInputFieldViewModel

/** A custom field as the custom fields list holds it, by the field's id. */
sealed interface FieldItem : ListingItem {
    val id: String
    val model: TextInputFieldViewModel

    /** The field's current input (its value). */
    fun inputField(): TextInputFieldViewModel? = model
}

/** A text field. */
data class TextFieldItem(override val id: String, override val model: TextInputFieldViewModel) : FieldItem, ListingComponent {
    override val field: InputFieldModel get() = model.toInputField()
}

/** A select field: its value is picked from suggestions. */
data class ValueFieldItem(override val id: String, override val model: TextInputFieldViewModel) : FieldItem, ListingBlock {
    override val field: InputFieldModel get() = model.toInputField()
}
