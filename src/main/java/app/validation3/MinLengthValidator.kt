/*
 * Treats a non-null value of two or more characters as supported.
 */
package app.validation3

import app.card.validation.LocaleCheck

class MinLengthValidator : LocaleCheck {
    override fun isSupportedLocale(value: String?): Boolean {
        return value != null && value.length >= 2
    }
}
