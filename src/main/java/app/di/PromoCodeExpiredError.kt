/*
 * Singleton dialog event using the promo-code-expired title and description string resources.
 */
package app.di

import com.vip.taxi.R

object PromoCodeExpiredError : DialogEvent(
	titleResId = R.string.promo_code_expired_error_title,
	descriptionResId = R.string.promo_code_expired_error_description
)
