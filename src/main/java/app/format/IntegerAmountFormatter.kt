package app.format

import java.text.NumberFormat
import java.util.Locale

/**
 * Formats a whole amount, such as a percentage, with the locale's grouping and no decimals, for
 * example 1,250. A missing amount gives an empty string.
 */
class IntegerAmountFormatter @JvmOverloads constructor(private val locale: Locale = Locale.getDefault()) {

    fun format(amount: Int?): String {
        if (amount == null) return ""
        return NumberFormat.getIntegerInstance(locale).format(amount)
    }
}
