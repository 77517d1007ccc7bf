/*
 * Singleton dialog event built from the delete-account booking-in-progress title and message
 * string resources.
 */
package app.di

import com.vip.taxi.R

object DeleteAccountBookingInProgressError : DialogEvent(
	titleResId = R.string.delete_account_booking_in_progress_error_title,
	descriptionResId = R.string.delete_account_booking_in_progress_error_message
)
