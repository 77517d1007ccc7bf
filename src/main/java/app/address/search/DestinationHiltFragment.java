/*
 * Supplies Hilt wiring for the destination-address search fragment: a lazily created fragment
 * component, a component-aware context and layout inflater, and a view-model factory wrapping the
 * default one. Both onAttach overloads build the context wrapper before injecting, and injection
 * runs only once. Subclasses must be SearchHistoryEditPrebookingDestinationAddressFragment,
 * because injectFragment2 casts this to that type.
 */
package app.address.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.belronex.passengerapp.presentation.address.search.SearchHistoryEditPrebookingDestinationAddressFragment;



import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import components.ComponentHolder;

import viewmodelfactory.ViewModelFactories;

public abstract class DestinationHiltFragment<T extends SearchAddressViewModel>
        extends SearchAddressFragment<T>
        implements ComponentHolder {
    /**
     * Set from the Hilt flag; when true, getContext returns the cached wrapper even after the base
     * context is gone.
     */
    public boolean contextReady;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public ContextWrapper fragmentContext;

    public DestinationHiltFragment(Class<T> cls) {
        super(cls);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked test skips the monitor once the manager exists, and the locked test stops
        // two racing threads from both creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Without a base context, for example before attach, null is returned unless contextReady
        // was set.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        attachContextWrapper();
        return this.fragmentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachContextWrapper();
        injectFragment2();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void attachContextWrapper() {
        // Built only once, so later calls keep the wrapper of the first base context.
        if (this.fragmentContext == null) {
            this.fragmentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectFragment2() {
        // Both onAttach overloads call here, and the flag is set before inject runs, so the second
        // call does nothing.
        if (!this.injected) {
            this.injected = true;
            ((DestinationFragmentInjector) generatedComponent()).inject((SearchHistoryEditPrebookingDestinationAddressFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.fragmentContext;
        // Throws IllegalStateException if an existing wrapper belongs to a different activity than
        // the one now attaching.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        attachContextWrapper();
        injectFragment2();
    }
}
