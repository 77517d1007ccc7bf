/*
 * Injects the booking activity when its context becomes available. It casts the owner's generated
 * component to BookingActivityInjector, so the owner must be a BookingActivity.
 */
package app.booking;

import android.content.Context;

import com.belronex.booking.presentation.BookingActivity;

/**
 * A dependency injection listener for the application's {@link BookingActivity}.
 */

public class BookingActivityInjectionListener implements androidx.activity.contextaware.OnContextAvailableListener {

	public final BookingActivityBase owner;

	public BookingActivityInjectionListener( BookingActivityBase owner ) {
		this.owner = owner;
	}

	@Override
	public void onContextAvailable( Context context ) {

		BookingActivityBase bookingActivity = owner;

		// The flag is set before injecting, so any later callback skips injection.
		if ( false == bookingActivity.injected ) {
			bookingActivity.injected = true;
			( ( BookingActivityInjector ) bookingActivity.generatedComponent() ).inject( ( BookingActivity ) bookingActivity );
		}
	}
}
