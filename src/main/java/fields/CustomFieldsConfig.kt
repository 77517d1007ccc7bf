package fields

/**
 * The custom booking fields an account asks for (the custom fields screen's template), in the order
 * they are shown; each field carries the value given for it, if any.
 */
data class CustomFieldsConfig(val fields: List<CustomField> = emptyList())

/** One custom booking field: a label, a hint, whether a value is required, and the value given. */
interface CustomField {
    val id: String
    val label: String
    val hint: String?
    val isRequired: Boolean
    val value: String?
}

/** A field whose value is one of [values] (offered as suggestions). */
data class SelectField(
    override val id: String,
    override val label: String,
    override val hint: String?,
    override val isRequired: Boolean,
    val values: List<String>,
    override val value: String? = null,
) : CustomField

/** A field of free text. */
data class TextInputField(
    override val id: String,
    override val label: String,
    override val hint: String?,
    override val isRequired: Boolean,
    override val value: String? = null,
) : CustomField
