/*
 * Injects the login activity through its own component once its context is available, using the
 * owner's injected flag so this happens at most once.
 */
package app.login;

import android.content.Context;

import com.belronex.passengerapp.presentation.login.presentation.LoginActivity;

/**
 * A dependency injection listener for the application's {@link LoginActivity}.
 */

public class LoginActivityInjectionListener implements androidx.activity.contextaware.OnContextAvailableListener {

	public final LoginActivityBase owner;

	public LoginActivityInjectionListener( LoginActivityBase owner ) {
		this.owner = owner;
	}

	@Override
	public void onContextAvailable( Context context ) {

		LoginActivityBase loginActivity = owner;

		// The flag is set before inject. The cast to LoginActivity throws ClassCastException if
		// owner is another LoginActivityBase subclass.
		if ( false == loginActivity.injected ) {
			loginActivity.injected = true;
			( ( LoginActivityInjector ) loginActivity.generatedComponent() ).inject( ( LoginActivity ) loginActivity );
		}
	}
}
