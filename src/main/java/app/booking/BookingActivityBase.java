/*
 * Hilt-style base of the booking activity. It lazily creates one ActivityComponentManager under a
 * lock and exposes its component for injection. It routes default view-model creation through
 * Hilt's activity factory. The constructor registers a listener so injection runs once the
 * activity's context is available.
 */
package app.booking;

import androidx.lifecycle.ViewModelProvider;
import com.belronex.passengerapp.presentation.menu.MenuBaseActivity;
import app.payment.TabViewModel;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BookingActivityBase< T extends TabViewModel > extends MenuBaseActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> {

  /**
   * volatile plus the lock in generatedComponent() gives double-checked creation, so concurrent callers share one
   * ActivityComponentManager.
   */
  public volatile ActivityComponentManager componentManager;

  public final java.lang.Object componentLock = new java.lang.Object();

  /**
   * Set by BookingActivityInjectionListener before injecting, so the activity is injected at most
   * once.
   */
  public boolean injected = false;

  public BookingActivityBase(Class<T> viewModelClass) {
    super(viewModelClass);
    this.addOnContextAvailableListener(new BookingActivityInjectionListener(this));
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
    // Wraps the inherited factory so view models known to the activity component are built by it,
    // and others fall back to the default factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
