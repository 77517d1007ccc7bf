package app.currency.input

import android.content.Context
import java.text.DecimalFormat
import java.text.ParseException
import java.util.Locale

/**
 * Filter which ensures that string representing the input amount is an integer amount.
 * No fraction digits are allowed.
 */
internal class IntegerAmountInputFilter : AmountInputFilter {
    override fun filterAmountInput(
        existingText: String,
        enteredText: String,
        maxAmount: Number
    ): String? {
        val numberFormat = DecimalFormat.getIntegerInstance(Locale.ROOT)
        // Only enteredText is parsed. Values outside 0..maxAmount give null.
        val enteredNumber = (try { numberFormat.parse(enteredText) } catch (e: ParseException) { null })?.takeIf { number ->
            val value = number.toLong()
            // maxAmount must be an Int; any other Number type throws ClassCastException.
            0 <= value && value <= (maxAmount as Int)
        }?.toString()
        return enteredNumber
    }

    fun onAttach(context: Context?) {}

    fun onDetach(context: Context) {}
}
