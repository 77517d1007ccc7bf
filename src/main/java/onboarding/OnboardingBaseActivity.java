/*
 * Gives the onboarding activity its Hilt wiring: one ActivityComponentManager, created lazily and
 * shared; injection of this instance, cast to OnboardingActivity, from that component once a
 * context is available; and a default view-model factory routed through Hilt. The view-model class
 * goes unchanged to ViewModelActivity.
 */
package onboarding;

import androidx.lifecycle.ViewModelProvider;
import app.di.ViewModelActivity;
import app.payment.TabViewModel;
import app.onboarding.OnboardingActivityInjector;
import com.belronex.passengerapp.presentation.onboarding.presentation.OnboardingActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class OnboardingBaseActivity< T extends TabViewModel > extends ViewModelActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> {

  public volatile ActivityComponentManager componentManager;

  public final java.lang.Object componentLock = new java.lang.Object();

  public boolean injected = false;

  public OnboardingBaseActivity(Class<T> viewModelClass) {
    super(viewModelClass);
    // Injects once, as soon as a context is available and before onCreate reads the view model.
    this.addOnContextAvailableListener(context -> {
      if (!injected) {
        injected = true;
        ((OnboardingActivityInjector) generatedComponent()).inject((OnboardingActivity) this);
      }
    });
  }

  @java.lang.Override()
  public final java.lang.Object generatedComponent() {
    // Double-checked locking over the volatile field lets concurrent first calls share a single
    // manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @java.lang.Override()
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one and falls back to it for view models Hilt does not
    // provide.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
