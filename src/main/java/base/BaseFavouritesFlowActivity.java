/*
 * Builds a Hilt activity component on first request, injects the activity with it once a context
 * exists, and serves view models through Hilt's activity factory over the inherited one.
 */
package base;

import androidx.lifecycle.ViewModelProvider;

import app.di.ViewModelActivity;
import app.favourites.FavouritesActivityInjector;
import app.payment.TabViewModel;

import com.belronex.passengerapp.presentation.favourites.presentation.ManageFavouritesFlowActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt-style base of ManageFavouritesFlowActivity: injects it once, as soon as a context is
 * available and before onCreate reads the view model.
 */
public abstract class BaseFavouritesFlowActivity<T extends TabViewModel> extends ViewModelActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> {

  public volatile ActivityComponentManager componentManager;

  public final java.lang.Object componentLock = new java.lang.Object();

  public boolean injected = false;

  public BaseFavouritesFlowActivity(Class<T> viewModelClass) {
    super(viewModelClass);
    this.addOnContextAvailableListener(context -> {
      if (!injected) {
        injected = true;
        ((FavouritesActivityInjector) generatedComponent()).inject((ManageFavouritesFlowActivity) this);
      }
    });
  }

  @java.lang.Override()
  public final java.lang.Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second check under the lock keeps racing threads from each building a manager.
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
