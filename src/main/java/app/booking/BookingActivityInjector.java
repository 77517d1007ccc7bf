package app.booking;

import com.belronex.booking.presentation.BookingActivity;

/**
 * Injection into {@link BookingActivity}: the app component hands the activity what the booking
 * feature takes from the app (BookingActivity.okHttpClientBuilder); the activity builds the rest
 * in injectActivity and injectFragment.
 */

public interface BookingActivityInjector {

	/**
	 * Invoked once per activity by BookingActivityInjectionListener.
	 */
	public void inject( BookingActivity bookingActivity );
}
