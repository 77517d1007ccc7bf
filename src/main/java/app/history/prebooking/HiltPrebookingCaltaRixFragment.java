/*
 * Base fragment that obtains its dependencies from a Hilt fragment component. Either onAttach
 * overload wraps the host context once and then injects once through the
 * PrebookingCaltaRixInjector view of the component. After that, getContext, the layout inflater
 * and the default view-model factory all hand out objects bound to that same component.
 */
package app.history.prebooking;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import caltarix.BaseCaltaRixFragment;
import caltarix.CaltaRixViewModel;


import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingCaltaRixFragment;

import components.ComponentHolder;


import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


/**
 * inject() casts this to HistoryEditPrebookingCaltaRixFragment, so any other subclass fails
 * with ClassCastException.
 */
public abstract class HiltPrebookingCaltaRixFragment<T extends CaltaRixViewModel> extends BaseCaltaRixFragment<T> implements ComponentHolder {
    public ContextWrapper componentContext;
    /**
     * volatile so that a manager assigned under the lock is seen fully built by threads that read
     * it without taking the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean fragmentInjected = false;
    /**
     * Recorded together with componentContext; getContext uses it to choose between returning null
     * and returning the old wrapper when no host context is left.
     */
    public boolean hiltContextFlag;

    public HiltPrebookingCaltaRixFragment(Class<T> cls) {
        super(cls);
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            // Only the first call wraps the context, so later attaches keep the same wrapper and
            // the same flag.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltContextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.fragmentInjected) {
            // Set before injecting, so the second call, coming from the other onAttach overload,
            // does nothing.
            this.fragmentInjected = true;
            ((PrebookingCaltaRixInjector) generatedComponent()).injectCaltaRix((HistoryEditPrebookingCaltaRixFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // With no host context this returns null, unless the recorded flag is true, in which case
        // the earlier wrapper is returned.
        if (super.getContext() == null && !this.hiltContextFlag) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets view models be created through this fragment's component, falling back on the
        // superclass's default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A retained fragment re-attached to another activity is not allowed.
        boolean sameActivity = true;
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        // On a first attach the wrapper is still null, so the check passes; on a later attach it
        // fails when the wrapper's activity differs.
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
