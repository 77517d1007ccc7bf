/*
 * Singleton dialog event using the promo-code-not-supported title and description string
 * resources.
 */
package app.di

import com.vip.taxi.R

object PromoCodeNotSupportedError : DialogEvent(
	titleResId = R.string.promo_code_not_supported_error_title,
	descriptionResId = R.string.promo_code_not_supported_error_description
)
