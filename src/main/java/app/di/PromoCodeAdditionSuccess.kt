/*
 * Singleton feedback event pairing a check icon with the promo code success message resource.
 */
package app.di

import com.vip.taxi.R

object PromoCodeAdditionSuccess : FeedbackEvent(
    iconRes = R.drawable.ic_check,
    messageRes = R.string.promo_code_addition_success_message
)
