/*
 * Defines an error dialog built from the challenge-expired title and message resources; onDismiss
 * defaults to null and is also forwarded to DialogEvent.
 */
package app.di

import com.vip.taxi.R

data class ChallengeExpiredError(
    override val onDismiss: (() -> Unit)? = null
) : DialogEvent(
    titleRes = R.string.error_loginSignUp_challenge_expired_title,
    messageRes = R.string.error_loginSignUp_challenge_expired_message,
    onDismiss = onDismiss
)
