/*
 * Base dialog fragment backed by a Hilt fragment component. Attaching wraps the host context once
 * and injects once through PrebookingVehicleListInjector, whichever onAttach overload runs.
 * Afterwards getContext, the layout inflater and the default view-model factory are all tied to
 * that component.
 */
package app.history.prebooking;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.vehicle.ComposeDialogFragment;
import app.vehicle.VehicleListViewModel;

import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingVehicleListFragment;

import components.ComponentHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltPrebookingVehicleListFragment<T extends VehicleListViewModel> extends ComposeDialogFragment<T> implements ComponentHolder {
    public ContextWrapper componentContext;
    /**
     * volatile so the manager published inside the synchronized block is fully visible to readers
     * outside it.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean fragmentInjected = false;
    /**
     * Captured once by initComponentContext; getContext reads it to decide whether a missing host
     * context yields null or the kept wrapper.
     */
    public boolean hiltContextFlag;

    public HiltPrebookingVehicleListFragment(Class<T> cls) {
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
            // Later calls skip this block, so the first host context seen is the one the wrapper
            // keeps.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltContextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.fragmentInjected) {
            // Setting the flag first keeps injection to a single run, even though both onAttach
            // overloads reach this method.
            this.fragmentInjected = true;
            ((PrebookingVehicleListInjector) generatedComponent()).injectVehicleList((HistoryEditPrebookingVehicleListFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Without a host context this yields null, unless the flag recorded at wrap time is true.
        if (super.getContext() == null && !this.hiltContextFlag) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory from the superclass is wrapped so that view models can come from
        // this fragment's component.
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
        // The wrapped inflater context lets views inflated for this dialog reach the fragment's
        // component.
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
        // A null wrapper passes the check; an existing wrapper whose activity is not the new one
        // fails it with the message below.
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
