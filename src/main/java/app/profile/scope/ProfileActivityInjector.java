package app.profile.scope;

import com.belronex.passengerapp.presentation.profile.presentation.ProfileActivity;

/**
 * Activity injector of the activity component (AppComponentBase) for the profile screen (ProfileActivity).
 */
public interface ProfileActivityInjector {
  void inject(ProfileActivity profileActivity);
}
