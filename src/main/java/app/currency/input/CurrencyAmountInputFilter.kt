/*
 * Rebuilds the displayed amount after each keystroke, with digits shifting in from the right: for
 * a two-decimal currency, typing 5 then 1 shows 0.05 then 0.51, and deleting back to "0.5" shows
 * 0.05. The configured currency's fraction digit count picks both the format and the power of ten
 * used for shifting, and the result is formatted only when it does not exceed maxAmount.
 */
package app.currency.input

import android.content.Context
import com.vip.taxi.R
import java.text.DecimalFormat
import java.text.ParseException
import java.util.Currency

/**
 * Filter which formats the input into a representation of the configured currency.
 * Currencies with fraction digits are always shown with two fraction digits, rounding any further digits
 */
internal class CurrencyAmountInputFilter(context: Context) : AmountInputFilter {
    private val currencyCode: String = context.getString(R.string.currency_iso_code)

    override fun filterAmountInput(
        existingText: String,
        enteredText: String,
        maxAmount: Number
    ): String? {
        val defaultFractionDigits = Currency.getInstance(currencyCode).defaultFractionDigits
        val currencyFormat = if (defaultFractionDigits > 0) {
            // always display two decimal places
            DecimalFormat("#0.00")
        } else {
            // Zero-fraction currencies use the default-locale number format, and shifting by a
            // power of zero leaves values unchanged.
            DecimalFormat.getInstance()
        }
        val enteredAmount = if (existingText.isEmpty()) {
            when {
                // A first keystroke into an empty field is shifted, so with two fraction digits
                // "5" becomes 0.05.
                enteredText.length == 1 -> enteredText.toDoubleOrNull()
                    .divideByPowerOfTen(defaultFractionDigits)
                // Pasted multi-character input is taken unshifted.
                enteredText.length > 1 -> enteredText.toDoubleOrNull()
                else -> null
            }
        } else if (enteredText.isEmpty()) {
            0.0
        } else if (enteredText.length > existingText.length) {
            // When typing appends, "0.05" to "0.051" parses 0.05, scales it to 5, appends "1" to
            // give "51", then divides back to 0.51.
            currencyFormat.parse(existingText)
                ?.toDouble().multiplyByPowerOfTen(defaultFractionDigits)
                ?.let { Math.round(it) }
                .toString()
                .plus(enteredText.substring(existingText.length))
                .toDoubleOrNull().divideByPowerOfTen(defaultFractionDigits)
        } else if (enteredText.length < existingText.length) {
            (try { currencyFormat.parse(enteredText) } catch (e: ParseException) { null })
                ?.toDouble()
                .multiplyByPowerOfTen(defaultFractionDigits - 1)
                .divideByPowerOfTen(defaultFractionDigits)
        } else {
            // Equal lengths yield null, so nothing is shown.
            null
        }

        return enteredAmount?.takeIf {
            it <= maxAmount.toDouble()
        }?.let {
            currencyFormat.format(it)
        }
    }

    private fun Double?.multiplyByPowerOfTen(power: Int): Double? = this?.let {
        var result = it
        for (i in 1..power) {
            result *= 10
        }
        return result
    }

    private fun Double?.divideByPowerOfTen(power: Int): Double? = this?.let {
        var result = it
        for (i in 1..power) {
            result /= 10
        }
        return result
    }
}
