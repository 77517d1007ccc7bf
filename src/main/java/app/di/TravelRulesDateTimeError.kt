/*
 * Dialog model with a fixed date-time rule message whose title comes from the caller-given,
 * nullable titleString.
 */
package app.di

import com.vip.taxi.R

data class TravelRulesDateTimeError(
    override val titleString: String?
) : DialogModel(
    messageRes = R.string.booking_error_date_time_rule_description
) {
    override val title = titleString
}
