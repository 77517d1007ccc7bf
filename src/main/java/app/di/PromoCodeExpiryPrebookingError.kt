/*
 * Singleton dialog event using the promo-code expiry prebooking error title and description string
 * resources.
 */
package app.di

import com.vip.taxi.R

object PromoCodeExpiryPrebookingError : DialogEvent(
	titleResId = R.string.promo_code_expiry_prebooking_error_title,
	descriptionResId = R.string.promo_code_expiry_prebooking_error_description
)
