/*
 * Filters that keep only the allowed characters of input, in their order.
 */
package app.net.resource

/**
 * For example, "12 34-56" becomes "123456".
 */
fun String.removeWhitespaceAndDashes(): String = filterNot { it.isWhitespace() || it == '-' }

fun keepDigitsAndWhitespace(value: String): String = value.filter { it.isDigit() || it.isWhitespace() }

fun keepDigitsAndSlashes(value: String): String = value.filter { it.isDigit() || it == '/' }
