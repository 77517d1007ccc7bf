/*
 * Lets LoginActivityInjectionListener cast the activity's component and fill a LoginActivity's
 * fields.
 */
package app.login;

import com.belronex.passengerapp.presentation.login.presentation.LoginActivity;

/**
 * Injection into {@link LoginActivity}.
 */

public interface LoginActivityInjector {

	public void inject( LoginActivity loginActivity );
}
