/*
 * Describes an error dialog with fixed title and message string resources, passing an optional
 * dismiss callback through to DialogModel.
 */
package app.di

import com.vip.taxi.R

data class CorporationDoesNotExistError(
    override val onDismiss: (() -> Unit)? = null
) : DialogModel(
    titleRes = R.string.error_loginSignUp_corporation_does_not_exist_title,
    messageRes = R.string.error_loginSignUp_corporation_does_not_exist_message,
    onDismiss = onDismiss
)
