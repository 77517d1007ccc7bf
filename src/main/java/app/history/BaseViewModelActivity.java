package app.history;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import app.di.ViewModelActivity;
import app.payment.TabViewModel;
import com.belronex.passengerapp.presentation.history.presentation.HistoryActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The Hilt-style base of the history screen (HistoryActivity): injected once through the activity
 * component's HistoryActivityInjector as soon as a context is available; the component also gives
 * each screen of the history graph its view-model factory as it attaches (screenInjector).
 */
public abstract class BaseViewModelActivity< T extends TabViewModel > extends ViewModelActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> {

  public volatile ActivityComponentManager componentManager;

  public final java.lang.Object componentLock = new java.lang.Object();

  public boolean injected = false;

  /** Set by the app component's inject(HistoryActivity). */
  public Function1<Fragment, Unit> screenInjector;

  public BaseViewModelActivity(Class<T> viewModelClass) {
    super(viewModelClass);
    this.addOnContextAvailableListener(context -> {
      if (!injected) {
        injected = true;
        ((HistoryActivityInjector) generatedComponent()).inject((HistoryActivity) this);
      }
    });
  }

  @java.lang.Override()
  public void injectFragment(Fragment fragment) {
    if (screenInjector != null) screenInjector.invoke(fragment);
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
