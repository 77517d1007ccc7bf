package flowactivity;

import androidx.lifecycle.ViewModelProvider;
import app.di.ViewModelActivity;
import app.payment.TabViewModel;
import app.payments.EditPaymentActivityInjector;
import com.belronex.passengerapp.presentation.payments.presentation.EditCardFlowActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * The Hilt-style base of the edit-card flow: injects the activity once a context is available; its
 * form injects itself through the fragment component (EditCardFlowFragmentBase).
 */
public abstract class BaseEditCardFlowActivity< T extends TabViewModel > extends ViewModelActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> {

  public volatile ActivityComponentManager componentManager;

  public final java.lang.Object componentLock = new java.lang.Object();

  public boolean injected = false;

  public BaseEditCardFlowActivity(Class<T> viewModelClass) {
    super(viewModelClass);
    // Injects once, as soon as a context is available and before onCreate reads the view model.
    this.addOnContextAvailableListener(context -> {
      if (!injected) {
        injected = true;
        ((EditPaymentActivityInjector) generatedComponent()).inject((EditCardFlowActivity) this);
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
