/*
 * A fixed dialog event for an invalid promo code, with texts only.
 */
package app.di

import com.vip.taxi.R

object PromoCodeInvalidErrorEvent : DialogEvent2(
    titleResId = R.string.promo_code_invalid_error_title,
    descriptionResId = R.string.promo_code_invalid_error_description
)
