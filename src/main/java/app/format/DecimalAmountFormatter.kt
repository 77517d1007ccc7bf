package app.format

import java.text.NumberFormat
import java.util.Locale

/**
 * Formats an amount with two decimals and the locale's grouping, for example 1,234.50. A missing
 * amount gives an empty string.
 */
class DecimalAmountFormatter @JvmOverloads constructor(private val locale: Locale = Locale.getDefault()) {

    fun format(amount: Double?): String {
        if (amount == null) return ""
        val format = NumberFormat.getNumberInstance(locale)
        format.minimumFractionDigits = 2
        format.maximumFractionDigits = 2
        return format.format(amount)
    }
}
