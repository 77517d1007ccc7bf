package app.di;

import com.belronex.passengerapp.PassengerAppApplication;

/**
 * Injection from the Android base {@link android.app.Application} class.
 */

public interface ApplicationInjector {

	/**
	 * Called from PassengerAppBase.onCreate before super.onCreate.
	 */
	void inject( PassengerAppApplication application );
}
