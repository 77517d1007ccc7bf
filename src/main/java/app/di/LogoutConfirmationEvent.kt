/*
 * Defines the logout confirmation dialog, with fixed title, message, logout and cancel button
 * strings; the caller supplies only the positive action.
 */
package app.di

import com.vip.taxi.R

data class LogoutConfirmationEvent(
    override val positiveAction: (() -> Unit)?
) : DialogEvent(
    titleRes = R.string.profile_screen_logout_dialog_title,
    messageRes = R.string.profile_screen_logout_dialog_text,
    positiveButtonRes = R.string.profile_screen_button_logout,
    negativeButtonRes = R.string.dialog_button_cancel
)
