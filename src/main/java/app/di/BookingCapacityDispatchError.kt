/*
 * Singleton dialog event using the booking-capacity dispatch error title and description string
 * resources.
 */
package app.di

import com.vip.taxi.R

object BookingCapacityDispatchError : DialogEvent(
	titleResId = R.string.booking_capacity_dispatch_error_title,
	descriptionResId = R.string.booking_capacity_dispatch_error_description
)
