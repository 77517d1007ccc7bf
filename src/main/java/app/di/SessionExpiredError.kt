/*
 * Defines an error dialog built from the credential-expired resources. Both callbacks default to
 * null, and onDismiss is also forwarded to DialogEvent.
 */
package app.di

import com.vip.taxi.R

data class SessionExpiredError(
    override val onShownCallback: (() -> Unit)? = null,
    override val onDismiss: (() -> Unit)? = null
) : DialogEvent(
    titleRes = R.string.error_loginSignUp_credential_expired_title,
    messageRes = R.string.error_loginSignUp_credential_expired_message,
    onDismiss = onDismiss,
)
