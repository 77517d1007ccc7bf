package app.postalcode

import app.locale.PostalCodeDescriptor
import app.locale.PostalCodeValidator
import java.util.Locale

/**
 * The postal-code rule of a billing country: the countries whose card checks use the postal code
 * (Stripe's address verification) ask for one in their own format; others ask for none.
 */
class GetLocalePostalCodeDescriptorUseCase {
    operator fun invoke(locale: Locale): PostalCodeDescriptor =
        PATTERNS[locale.country]?.let { PostalCodeDescriptor(true, PostalCodeValidator(it)) } ?: PostalCodeDescriptor()

    suspend fun execute(locale: Locale): PostalCodeDescriptor = invoke(locale)

    private companion object {
        val PATTERNS = mapOf(
            "US" to Regex("\\d{5}(-\\d{4})?"),
            "CA" to Regex("[A-Z]\\d[A-Z] ?\\d[A-Z]\\d"),
            "GB" to Regex("[A-Z]{1,2}\\d[A-Z\\d]? ?\\d[A-Z]{2}"),
        )
    }
}
