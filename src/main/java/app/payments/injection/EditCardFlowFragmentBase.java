/*
 * Base for the edit-card fragment that wires it into Hilt injection. On attach it wraps the base
 * context through FragmentComponentManager and notes whether that context is a Hilt context. It
 * then injects once through the lazily built component, cast to EditCardFlowInjector. getContext
 * and onGetLayoutInflater hand out wrapped contexts, so lookups and inflation go through Hilt. The
 * wrapper and both flags are set on first use, and no method here resets them.
 */
package app.payments.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.belronex.passengerapp.presentation.payments.EditCardFlowEditCardFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import viewmodel2.EditCardViewModel;
import viewmodel2.ViewModelBaseCompat;
import util.ArgumentChecks;

public abstract class EditCardFlowFragmentBase<T extends EditCardViewModel> extends ViewModelBaseCompat<T> implements components.ComponentHolder {
    public boolean hasHiltContext;
    public final Object componentLock = new Object();
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager made on
     * another thread.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager = null;
    /**
     * Both onAttach overloads call injectOnce, and this flag turns the second call into a no-op.
     */
    public boolean injected = false;
    public ContextWrapper wrapperContext = null;

    public EditCardFlowFragmentBase(Class<T> viewModelClass) {
        super(viewModelClass);
    }

    // Creates the component manager once, with double-checked locking.
    @Override // components.ComponentHolder
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null only when the base context is gone and was not recorded as a Hilt context.
        // Otherwise it returns the cached wrapper, creating it now if needed.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return this.wrapperContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return viewmodelfactory.ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment, androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        // Built once from the first base context. A later attach to a different activity keeps the
        // old wrapper, which onAttach(Activity) checks for.
        if (this.wrapperContext == null) {
            this.wrapperContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = hiltcontext.HiltContexts.hasHiltContext(super.getContext());
        }
    }

    public void injectOnce() {
        if (!this.injected) {
            // The flag is set before injecting, so a nested call during injection does not inject
            // again.
            this.injected = true;
            ((EditCardFlowInjector) generatedComponent()).injectEditCardFragment((EditCardFlowEditCardFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment, androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.wrapperContext;
        boolean sameActivity = true;
        // The first attach, with no wrapper yet, passes. Later attaches pass only when the
        // wrapper's activity is the same instance as the one given.
        if (!(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity)) {
            sameActivity = false;
        }
        ArgumentChecks.check(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }
}
