/*
 * Singleton dialog event using the promo-code-already-applied title and description string
 * resources.
 */
package app.di

import com.vip.taxi.R

object PromoCodeAlreadyAppliedError : DialogEvent(
	titleResId = R.string.promo_code_already_applied_error_title,
	descriptionResId = R.string.promo_code_already_applied_error_description
)
