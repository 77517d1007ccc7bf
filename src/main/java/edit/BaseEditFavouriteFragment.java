/*
 * Gives the favourite editor fragment its dependency-injection wiring: a component manager made
 * once on demand, a context wrapper built on first use, and one injection into the AlreVelFragment
 * subclass. Both onAttach overloads build the wrapper and then inject, so whichever runs first
 * does the work and the other finds it done. getContext, the layout inflater and the view-model
 * factory hand out fragment-bound wrappers instead of the plain ones.
 */
package edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.BaseViewModelFragment2;
import app.favourite.edit.AlreVelFragmentInjector;
import app.payment.TabViewModel;

import com.belronex.passengerapp.presentation.favourites.presentation.alrevel.AlreVelFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt-style base of the favourite editor (AlreVelFragment): wraps the fragment context and injects
 * the fragment once, on the first attach.
 */
public abstract class BaseEditFavouriteFragment<T extends TabViewModel> extends BaseViewModelFragment2<T> implements dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> {

    public ContextWrapper contextWrapper;
    /**
     * Read from the base context only when the wrapper is first built; while true, getContext
     * still returns the wrapper after the base context is gone.
     */
    public boolean hasInjectedContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseEditFavouriteFragment(final Class<T> viewModelType) {
        super(viewModelType);
    }

    @Override
    public final Object generatedComponent() {
        // Checked outside and again inside the lock; the volatile field lets later calls skip
        // locking while one manager is created.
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
        // Returns null only if no wrapper-keeping flag is set and no base context exists;
        // otherwise the first wrapper is reused.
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
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasInjectedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            // Set before the call, so a nested attach cannot inject twice; a subclass other than
            // AlreVelFragment fails the cast.
            injected = true;
            ((AlreVelFragmentInjector) generatedComponent()).inject((AlreVelFragment) this);
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrapper = contextWrapper;
        // Compared before initContextWrapper, which keeps any existing wrapper, so a reattach to a
        // different activity is caught here.
        final boolean sameContext = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(sameContext,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
