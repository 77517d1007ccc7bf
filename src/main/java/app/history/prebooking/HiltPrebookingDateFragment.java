/*
 * Base dialog fragment that takes its dependencies from a Hilt fragment component. Attaching
 * through either onAttach overload wraps the host context once and injects once via
 * PrebookingDateInjector. From then on, getContext, the layout inflater and the default view-model
 * factory all work off that component.
 */
package app.history.prebooking;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.booking.date.DateViewModel;
import app.booking.date.ViewModelComposeDialogFragment;


import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingDateFragment;

import components.ComponentHolder;


import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class HiltPrebookingDateFragment<T extends DateViewModel> extends ViewModelComposeDialogFragment<T> implements ComponentHolder {
    public ContextWrapper componentContext;
    /**
     * volatile lets the unlocked null check in generatedComponent see a completely built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Stays true after the first injection, so reattaching never injects twice.
     */
    public boolean fragmentInjected = false;
    public boolean hiltContextFlag;

    public HiltPrebookingDateFragment(Class<T> cls) {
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
            // The null check keeps the first wrapper for the fragment's lifetime; the flag is read
            // from the same unwrapped context.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltContextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.fragmentInjected) {
            this.fragmentInjected = true;
            ((PrebookingDateInjector) generatedComponent()).injectPrebookingDate((HistoryEditPrebookingDateFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // No host context gives null here unless hiltContextFlag was recorded as true, in which
        // case the existing wrapper is returned; otherwise the wrapper is built on demand.
        if (super.getContext() == null && !this.hiltContextFlag) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
        // Views inflated through this inflater get a context that can reach the fragment's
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
        // Throws when the existing wrapper belongs to another activity; a null wrapper means there
        // was no earlier attach, so the check passes.
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
