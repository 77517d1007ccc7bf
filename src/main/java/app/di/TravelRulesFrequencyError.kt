/*
 * Dialog model with a fixed frequency rule message whose title comes from the caller-given,
 * nullable titleString.
 */
package app.di

import com.vip.taxi.R

data class TravelRulesFrequencyError(
    override val titleString: String?
) : DialogModel(
    messageRes = R.string.booking_error_frequency_rule_description
) {
    override val title = titleString
}
