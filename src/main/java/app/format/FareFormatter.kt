package app.format

import fare.DomainFare
import fare.DomainFareType
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Formats a fare as money in the given currency (an ISO 4217 code) and locale, with the currency's
 * usual number of decimals, for example "€12.50" or "12,50 €".
 */
class FareFormatter @JvmOverloads constructor(
    currencyCode: String,
    private val locale: Locale = Locale.getDefault(),
) {
    private val currency: Currency = Currency.getInstance(currencyCode)

    /**
     * A fixed or estimated fare shows its price, or its rounded price when it has no exact one. A
     * range fare shows its range. Anything missing gives an empty text.
     */
    fun format(fare: DomainFare): FormattedFare {
        val range = fare.priceRange?.let { "${money(it.minimumPrice.toDouble())} – ${money(it.maximumPrice.toDouble())}" }
        val single = (fare.price ?: fare.roundedPrice)?.let(::money)
        val price = when (fare.type) {
            DomainFareType.RANGE -> range ?: single
            DomainFareType.FIXED, DomainFareType.ESTIMATE -> single ?: range
        }
        return FormattedFare(price = price.orEmpty(), priceRange = range.orEmpty())
    }

    private fun money(amount: Double): String =
        NumberFormat.getCurrencyInstance(locale).also { it.currency = currency }.format(amount)
}

/**
 * A fare's texts: the price to show, and its range ("€10.00 – €14.00"), empty without one.
 */
data class FormattedFare(val price: String, val priceRange: String) {
    /** The price, as a headline. */
    val title: String get() = price
}
