package app.splash;

import com.belronex.passengerapp.presentation.splash.presentation.SplashActivity;

/**
 * Injection into {@link SplashActivity}.
 */

public interface SplashActivityInjector {

	/**
	 * Invoked once per activity by SplashActivityBase's context listener.
	 */
	public void inject( SplashActivity splashActivity );
}
