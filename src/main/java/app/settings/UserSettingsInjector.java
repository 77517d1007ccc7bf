/*
 * Declares the component entry point that injects a UserSettingsFragment.
 */
package app.settings;

import com.belronex.passengerapp.presentation.settings.presentation.usersettings.UserSettingsFragment;

public interface UserSettingsInjector {
    public void inject(UserSettingsFragment fragment);
}
