/*
 * A fixed dialog event for the promo code account cash error.
 */
package app.di

import com.vip.taxi.R

object PromoCodeAccountCashErrorEvent : DialogEvent2(
    titleResId = R.string.promo_code_account_cash_error_title,
    descriptionResId = R.string.promo_code_account_cash_error_description
)
