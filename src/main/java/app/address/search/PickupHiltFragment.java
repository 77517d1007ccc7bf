/*
 * Supplies Hilt wiring for the pickup-address search fragment: a lazily created fragment
 * component, a component-aware context and layout inflater, and a view-model factory wrapped
 * around the default one. Each onAttach overload creates the context wrapper first and then
 * injects, with injection happening once. Subclasses must be
 * SearchHistoryEditPrebookingPickupAddressFragment, since injectFragment3 casts this to that type.
 */
package app.address.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.belronex.passengerapp.presentation.address.search.SearchHistoryEditPrebookingPickupAddressFragment;



import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import components.ComponentHolder;

import viewmodelfactory.ViewModelFactories;

public abstract class PickupHiltFragment<T extends SearchAddressViewModel>
        extends SearchAddressFragment<T>
        implements ComponentHolder {

    /**
     * Comes from the Hilt flag; when true, getContext keeps returning the cached wrapper after the
     * base context disappears.
     */
    public boolean contextReady;

    /**
     * Volatile so the double-checked creation in generatedComponent hands other threads a fully
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock;

    public boolean injected;

    public ContextWrapper fragmentContext;

    public PickupHiltFragment(Class<T> cls) {
        super(cls);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // The first null test avoids locking once the manager exists; the second, under the lock,
        // keeps racing threads from creating two managers.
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
        // With no base context, for example before attach, the result is null unless contextReady
        // is true.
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
        injectFragment3();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void attachContextWrapper() {
        // Created only once; subsequent calls reuse the wrapper of the first base context.
        if (this.fragmentContext == null) {
            this.fragmentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectFragment3() {
        // Reached from both onAttach overloads; because the flag is set before inject, the second
        // call is a no-op.
        if (!this.injected) {
            this.injected = true;
            ((PickupFragmentInjector) generatedComponent()).inject((SearchHistoryEditPrebookingPickupAddressFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.fragmentContext;
        // Fails with IllegalStateException when an existing wrapper is bound to a different
        // activity than the one attaching now.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        attachContextWrapper();
        injectFragment3();
    }
}
