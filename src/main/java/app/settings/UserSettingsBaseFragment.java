/*
 * Base for a Hilt-injected user settings fragment. It creates one fragment component manager on
 * demand and uses it to wrap the host context and layout inflater, then injects the concrete
 * UserSettingsFragment during attach. The two attach overrides share the wrapper and the injected
 * flag, so the work runs once, and a later attach to a different activity fails a state check.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.BaseViewModelFragment2;
import app.payment.TabViewModel;

import com.belronex.passengerapp.presentation.settings.presentation.usersettings.UserSettingsFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class UserSettingsBaseFragment<T extends TabViewModel> extends BaseViewModelFragment2<T> implements dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> {

    public ContextWrapper contextWrapper;
    public boolean hasInjectedContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public UserSettingsBaseFragment(final Class<T> viewModelType) {
        super(viewModelType);
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus the lock guarantee a single manager even when generatedComponent() is first
        // called from two threads.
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
        // Null before the first attach; after that, the flag read in initContextWrapper decides
        // whether the wrapper is still returned once the host context is gone.
        if (super.getContext() == null && !hasInjectedContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the framework's default factory to Hilt's fragment factory helper, whose result
        // serves view models this fragment creates without an explicit factory.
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
        // Inflated views receive a context wrapped for this fragment rather than the host's plain
        // one.
        return LayoutInflater
                .from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            final Context context = super.getContext();
            // Created once from the current host context and never rebuilt, which is why the
            // activity check in onAttach(Activity) compares against it.
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // The flag is read from the host context; when true, getContext keeps returning the
            // wrapper after the host context becomes null.
            hasInjectedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // The flag is set before injecting, so the second onAttach call skips injection.
        if (!injected) {
            injected = true;
            final UserSettingsInjector injector = (UserSettingsInjector) generatedComponent();
            // Requires the component to implement UserSettingsInjector and the concrete subclass
            // to be UserSettingsFragment; otherwise a ClassCastException is thrown.
            injector.inject((UserSettingsFragment) this);
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrapper = contextWrapper;
        // The first attach passes because no wrapper exists yet; on a later attach, a wrapper tied
        // to another activity makes checkState throw with the message below.
        final boolean sameContext = wrapper == null ||
                FragmentComponentManager.findActivity(wrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(sameContext,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

}
