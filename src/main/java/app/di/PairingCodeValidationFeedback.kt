package app.di

import com.vip.taxi.R

/**
 * Singleton FeedbackEvent pairing the check icon with the pair_pay_code_validation_input message.
 */
object PairingCodeValidationFeedback : FeedbackEvent(
    iconRes = R.drawable.ic_check,
    messageRes = R.string.pair_pay_code_validation_input
)
