/*
 * Dialog event with a nullable title string supplied by the caller and the amount-rule description
 * resource.
 */
package app.di

import com.vip.taxi.R

data class TravelRulesMaxAmountError(
	override val titleString: String?
) : DialogEvent(
	descriptionResId = R.string.booking_error_amount_rule_description
)
