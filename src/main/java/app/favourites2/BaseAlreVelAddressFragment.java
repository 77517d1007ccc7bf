/*
 * Hilt wiring for the favourite-address fragment. generatedComponent builds its
 * FragmentComponentManager lazily, at most once per instance, and the resulting component is cast
 * to AlreVelAddressInjector to inject the concrete AlreVelAddressFragment. Both onAttach overloads
 * create the context wrapper before injecting, so getContext, the layout inflater and the
 * view-model factory all hand out Hilt-aware objects. The injected flag keeps injection to one
 * pass even when both overloads run.
 */
package app.favourites2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.belronex.passengerapp.presentation.favourites.presentation.favouriteaddress.AlreVelAddressFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

// Wraps the fragment context for Hilt and injects the fragment once on attach.
public abstract class BaseAlreVelAddressFragment<T extends BaseFavouriteAddressViewModel>
        extends BaseFavouriteAddressFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> {
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the inject call, so a re-entrant or second onAttach skips injection.
     */
    public boolean injected = false;
    /**
     * Created once from the first non-null base context and never reset here, so later calls reuse
     * the same wrapper.
     */
    public ContextWrapper wrappedContext;
    /**
     * Result of the FragmentGetContextFix check; when true, getContext keeps returning the wrapper
     * even after the base context has gone null.
     */
    public boolean usesHiltContext;

    public BaseAlreVelAddressFragment(Class<T> cls) {
        super(cls);
    }

    @Override
    public final Object generatedComponent() {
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
        // Unattached fragment with the fix enabled: reports no context instead of a stale wrapper.
        if (super.getContext() == null && !usesHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return wrappedContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models with Hilt-provided dependencies can be created
        // for this fragment.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's context so views inflated by this fragment resolve Hilt
        // dependencies through it.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (wrappedContext == null) {
            wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((AlreVelAddressInjector) generatedComponent()).inject((AlreVelAddressFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = wrappedContext;
        // A wrapper left from an earlier attach must belong to the same activity; attaching to a
        // different one throws IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
}
