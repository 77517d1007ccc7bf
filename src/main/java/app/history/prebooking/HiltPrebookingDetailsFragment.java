/*
 * Base view-model fragment wired to a Hilt fragment component. Both onAttach overloads create the
 * wrapped context once and inject once through PrebookingDetailsInjector. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory then hand out objects bound to that
 * component, so anything built after attach can resolve its dependencies.
 */
package app.history.prebooking;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.BaseViewModelFragment2;
import app.payment.TabViewModel;


import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryPrebookingDetailsFragment;

import components.ComponentHolder;


import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class HiltPrebookingDetailsFragment<T extends TabViewModel> extends BaseViewModelFragment2<T> implements ComponentHolder {
    public ContextWrapper componentContext;
    /**
     * Declared volatile so the double-checked read in generatedComponent never sees a partly
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean fragmentInjected = false;
    /**
     * Filled in by initComponentContext; it lets getContext keep returning the old wrapper after
     * the host context is gone.
     */
    public boolean hiltContextFlag;

    public HiltPrebookingDetailsFragment(Class<T> cls) {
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
        // Returns null when the fragment has no host context and the flag is false; otherwise the
        // wrapper is created if needed and returned.
        if (super.getContext() == null && !this.hiltContextFlag) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory so view models can be resolved from this
        // fragment's component.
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
        // The inflater's context is wrapped with this fragment so that inflated views resolve
        // against its component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            // Runs once; a second attach leaves both componentContext and hiltContextFlag as they
            // were first recorded.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltContextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.fragmentInjected) {
            // The flag flips before the injector runs, so whichever onAttach overload comes second
            // skips injection.
            this.fragmentInjected = true;
            ((PrebookingDetailsInjector) generatedComponent()).injectPrebookingDetails((HistoryPrebookingDetailsFragment) this);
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
        // Fails if this fragment is attached to an activity other than the one its wrapper was
        // built for.
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
