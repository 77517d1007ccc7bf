/*
 * Base for a Hilt-injected onboarding name fragment. It lazily builds a fragment component
 * manager, wraps the host context and layout inflater with it, and injects the concrete fragment
 * when attached. Guard fields make the repeated attach callbacks build the wrapper and inject only
 * once, and attaching to a different activity is rejected.
 */
package app.onboarding3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.BaseViewModelFragment2;
import app.payment.TabViewModel;

import com.belronex.passengerapp.presentation.onboarding.presentation.names.OnboardingNameFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class OnboardingNameBaseFragment<T extends TabViewModel> 
        extends BaseViewModelFragment2<T> implements dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> {

    public ContextWrapper contextWrapper;
    public boolean hasInjectedContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public OnboardingNameBaseFragment(final Class<T> viewModelType) {
        super(viewModelType);
    }

    @Override
    public final Object generatedComponent() {
        // Checked once without the lock and again inside it, so concurrent first calls still
        // create a single manager; volatile makes the published manager visible to other threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach; once the flag set in initContextWrapper is true,
        // the stored wrapper is returned even when the host context is gone.
        if (super.getContext() == null && !hasInjectedContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater get a context wrapped for this fragment
        // instead of the host's plain context.
        return LayoutInflater
                .from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            final Context context = super.getContext();
            // Built at most once, from the context present on the first call; later attachments
            // reuse this wrapper.
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            hasInjectedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // Both onAttach overloads call inject, so the flag is set first to limit injection to one
        // run per fragment instance.
        if (!injected) {
            injected = true;
            final OnboardingNameInjector injector = (OnboardingNameInjector) generatedComponent();
            // The component must implement OnboardingNameInjector and the concrete subclass must
            // be OnboardingNameFragment, or these casts throw.
            injector.inject((OnboardingNameFragment) this);
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrapper = contextWrapper;
        // A null wrapper means this is the first attach; otherwise the wrapper's activity must be
        // the one now attaching, and a mismatch makes checkState throw.
        final boolean sameContext = wrapper == null ||
            FragmentComponentManager.findActivity(wrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(sameContext,
                "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

}
