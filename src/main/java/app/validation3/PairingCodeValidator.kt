package app.validation3

import app.card.validation.LocaleCheck

/**
 * The pairing code the driver's device shows: exactly [length] digits.
 */
class PairingCodeValidator(private val length: Int = 4) : LocaleCheck {
    override fun isSupportedLocale(value: String?): Boolean =
        value != null && value.length == length && value.all { it.isDigit() }
}
