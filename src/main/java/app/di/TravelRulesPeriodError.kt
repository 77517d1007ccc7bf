/*
 * Dialog event with a nullable title string supplied by the caller and the period-rule description
 * resource.
 */
package app.di

import com.vip.taxi.R

data class TravelRulesPeriodError(
	override val titleString: String?
) : DialogEvent(
	descriptionResId = R.string.booking_error_period_rule_description
)
