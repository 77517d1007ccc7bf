package flowactivity;

import androidx.lifecycle.ViewModelProvider;
import app.di.ViewModelActivity;
import app.payment.TabViewModel;
import app.payments.AddPaymentActivityInjector;
import com.belronex.passengerapp.presentation.payments.presentation.AddCardFlowActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * The Hilt-style base of the add-card flow: injects the activity once a context is available; its
 * form injects itself through the fragment component (AddCardFlowFragmentBase).
 */
public abstract class BaseCardFlowActivity< T extends TabViewModel > extends ViewModelActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> {

  public volatile ActivityComponentManager componentManager;

  public final java.lang.Object componentLock = new java.lang.Object();

  public boolean injected = false;

  public BaseCardFlowActivity(Class<T> viewModelClass) {
    super(viewModelClass);
    // Injects once, as soon as a context is available and before onCreate reads the view model.
    this.addOnContextAvailableListener(context -> {
      if (!injected) {
        injected = true;
        ((AddPaymentActivityInjector) generatedComponent()).inject((AddCardFlowActivity) this);
      }
    });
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
