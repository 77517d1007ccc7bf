/*
 * Base for LoginActivity that owns its activity-level component. The constructor registers an
 * injection listener, generatedComponent() creates the ActivityComponentManager lazily, and Hilt
 * wraps the default ViewModel factory.
 */
package app.login;

import androidx.lifecycle.ViewModelProvider;
import app.di.ViewModelActivity;
import app.payment.TabViewModel;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class LoginActivityBase< T extends TabViewModel > extends ViewModelActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> {

  /**
   * volatile plus the lock in generatedComponent() gives double-checked creation, so concurrent callers share one
   * ActivityComponentManager.
   */
  public volatile ActivityComponentManager componentManager;

  public final java.lang.Object componentLock = new java.lang.Object();

  /**
   * Set by LoginActivityInjectionListener before it injects, so a repeated context callback does
   * not inject again.
   */
  public boolean injected = false;

  public LoginActivityBase(Class<T> viewModelClass) {
    super(viewModelClass);
    // Registered in the constructor so the listener is in place before the context becomes
    // available, which is when injection runs.
    this.addOnContextAvailableListener(new LoginActivityInjectionListener(this));
  }

  @java.lang.Override()
  public final java.lang.Object generatedComponent() {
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
    // Hilt wraps the superclass factory so ViewModels created for this activity can receive
    // injected dependencies; other ViewModels still come from the superclass factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
