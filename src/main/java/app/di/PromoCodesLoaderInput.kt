/*
 * Singleton LoaderInput whose inputResId points at the promo codes loader input string resource.
 */
package app.di

import com.vip.taxi.R

object PromoCodesLoaderInput : LoaderInput(
	inputResId = R.string.promo_codes_loader_input
)
