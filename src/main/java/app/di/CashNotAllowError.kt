/*
 * Defines an error dialog whose message is formatted once, at construction, by inserting appName
 * into a resource string read from context.
 */
package app.di

import android.content.Context
import com.vip.taxi.R

data class CashNotAllowError(
    val context: Context,
    val appName: String,
) : DialogEvent(
    titleRes = R.string.error_loginSignUp_challenge_expired_title,
    messageString = String.format(context.getString(R.string.card_only_error_message), appName),
)
