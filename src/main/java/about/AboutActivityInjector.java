package about;

import com.belronex.passengerapp.presentation.about.presentation.AboutActivity;

/**
 * Activity injector of the activity component (AppComponentBase) for the about screen (AboutActivity).
 */
public interface AboutActivityInjector {
  void inject(AboutActivity aboutActivity);
}
