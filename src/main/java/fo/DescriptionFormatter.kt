package fo

/**
 * An address description as a list shows it on one line: line breaks and runs of spaces become one
 * space, and empty parts between commas are dropped. Null stays null.
 */
class DescriptionFormatter {
    fun format(description: String?): String? = description
        ?.split(',')
        ?.map { it.trim().replace(Regex("\\s+"), " ") }
        ?.filter { it.isNotEmpty() }
        ?.joinToString(", ")
}
