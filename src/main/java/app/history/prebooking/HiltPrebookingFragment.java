/*
 * Base view-model fragment backed by a Hilt fragment component. On attach, through either
 * overload, it wraps the host context once and injects once via PrebookingInjector. getContext,
 * the layout inflater and the view-model factory then rely on that component.
 */
package app.history.prebooking;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.booking.prebooking.BaseViewModelFragment;
import app.booking.prebooking.EditPrebookingViewModel;


import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingFragment;

import components.ComponentHolder;


import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class HiltPrebookingFragment<T extends EditPrebookingViewModel> extends BaseViewModelFragment<T> implements ComponentHolder {
    public ContextWrapper componentContext;
    /**
     * volatile makes the manager written inside the lock visible to threads that skip the lock on
     * the fast path.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Starts false; the first inject() sets it, which turns every later call into a no-op.
     */
    public boolean fragmentInjected = false;
    public boolean hiltContextFlag;

    public HiltPrebookingFragment(Class<T> cls) {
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

    @Override
    public Context getContext() {
        // If the host context is gone and the recorded flag is false, callers get null instead of
        // a stale wrapper.
        if (super.getContext() == null && !this.hiltContextFlag) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment factory wraps the superclass's default so view models can be built from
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
        // Inflated views get a context wrapped with this fragment, which ties them to its
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            // Guarded by the null check, so the wrapper and the flag are captured on the first
            // attach only.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltContextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.fragmentInjected) {
            // Requires this to be a HistoryEditPrebookingFragment, since the component call below
            // casts it to that type.
            this.fragmentInjected = true;
            ((PrebookingInjector) generatedComponent()).injectPrebooking((HistoryEditPrebookingFragment) this);
        }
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
        // Passes on the first attach, when no wrapper exists yet, and fails if a later attach
        // brings a different activity.
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
