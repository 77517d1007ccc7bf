/*
 * Supplies Hilt wiring for the via-address search fragment: a lazily built fragment component, a
 * component-aware context and layout inflater, and a view-model factory that wraps the default
 * one. Both onAttach overloads set up the context wrapper before injecting, and injection occurs
 * once. Subclasses must be SearchHistoryEditPrebookingViaAddressFragment, because injectFragment4
 * casts this to it.
 */
package app.address.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.belronex.passengerapp.presentation.address.search.SearchHistoryEditPrebookingViaAddressFragment;



import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import components.ComponentHolder;

import viewmodelfactory.ViewModelFactories;

public abstract class ViaHiltFragment<T extends SearchAddressViewModel>
        extends SearchAddressFragment<T>
        implements ComponentHolder {
    /**
     * Read from the Hilt flag; when true, getContext returns the cached wrapper even once the base
     * context is gone.
     */
    public boolean contextReady;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a completely built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public ContextWrapper fragmentContext;

    public ViaHiltFragment(Class<T> cls) {
        super(cls);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the monitor after creation, and the inner check under the lock
        // prevents two racing threads from each creating a manager.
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
        // If there is no base context, for example before attach, null comes back unless
        // contextReady is set.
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
        injectFragment4();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void attachContextWrapper() {
        // Made only once; later calls keep the wrapper built around the first base context.
        if (this.fragmentContext == null) {
            this.fragmentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectFragment4() {
        // Both onAttach overloads land here; setting the flag before inject makes the second call
        // do nothing.
        if (!this.injected) {
            this.injected = true;
            ((ViaFragmentInjector) generatedComponent()).inject((SearchHistoryEditPrebookingViaAddressFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.fragmentContext;
        // Throws IllegalStateException if the existing wrapper's activity differs from the
        // activity now attaching.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        attachContextWrapper();
        injectFragment4();
    }
}
