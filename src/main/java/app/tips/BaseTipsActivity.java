/*
 * Hilt base for the tips activity. generatedComponent builds an ActivityComponentManager at most
 * once using double-checked locking on componentLock. Injection itself is left to a
 * TipsActivityContextListener registered in the constructor, which reads and sets the injected
 * flag. The view-model factory is wrapped so view models receive Hilt dependencies.
 */
package app.tips;

import androidx.lifecycle.ViewModelProvider;

import app.di.ViewModelActivity;
import app.payment.TabViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseTipsActivity<T extends TabViewModel> extends ViewModelActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> {
    /**
     * Volatile so the unlocked null check sees a manager only once fully created.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseTipsActivity(Class<T> cls) {
        super(cls);
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(new TipsActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
