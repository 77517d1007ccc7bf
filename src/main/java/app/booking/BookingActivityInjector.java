package app.booking;

import com.belronex.booking.presentation.BookingActivity;

/**
 * Injection into {@link BookingActivity}: the app component sets the factories of the map's and the
 * side menu's view models and the injector of the flow's screens.
 */

public interface BookingActivityInjector {

	/**
	 * Invoked once per activity by BookingActivityInjectionListener.
	 */
	public void inject( BookingActivity bookingActivity );
}
