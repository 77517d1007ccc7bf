package app.ui.favourites;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dialog2.ComposeDialogFragment;
import app.dialog2.DialogViewModel;

import com.belronex.passengerapp.presentation.favourites.presentation.components.HistoryFavouriteActionsBottomSheetFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

/**
 * The base for the history and favourite sheet. It builds its own component manager and context
 * wrapper and injects on attach.
 */
public abstract class BaseHistoryFavouriteFragment<T extends DialogViewModel> extends ComposeDialogFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> {

    /** Read from the base context; lets getContext() go on after the base context is gone. */
    public boolean injected;

    /* ContextWrapper for this fragment. */
    public ContextWrapper contextWrapper;

    /* Cached manager of the component used to inject this fragment. */
    public volatile FragmentComponentManager componentManager;

    /* Guards creation of the component manager. */
    public final Object componentLock = new Object();

    /* Used to ensure only one fragment inject happens in onAttach(). */
    public boolean injectionDone = false;

    public BaseHistoryFavouriteFragment(Class<T> clazz) {
        super(clazz);
    }

    /**
     * This lock insures that the component is only created once.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile read lets later calls skip the lock, and the
        // recheck inside it stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Initialise this fragments context. Wraps the base context once and sets the injected flag from it.
     */
    public final void initContext() {
        // Only the first call wraps the context. Later calls keep the wrapper and flag taken from
        // the first base context, even after a re-attach.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // Both onAttach overloads call this. Setting the flag before injecting makes the second
        // call a no-op. The cast requires the concrete instance to be the history favourite sheet.
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((FavouriteActionsSheetInjector) generatedComponent()).inject((HistoryFavouriteActionsBottomSheetFragment) this);
        }
    }

    // Override methods to init and get the context

    /**
     * Gets the wrapped context, initiating it if needed
     *
     * @return The fragment context, or null when there is no base context and the injected flag is not set
     */
    @Override
    public Context getContext() {
        // Returns null only while no base context exists and the flag is false. Once the flag is
        // set, the cached wrapper is returned even without a base context.
        if (super.getContext() == null && !injected) {
            return null;
        } else {
            initContext();
            return this.contextWrapper;
        }
    }

    /**
     * Wraps the default view model factory of this fragment.
     * @return The view model factory
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    /** Get the LayoutInflater with the FragmentContextWrapper. */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Rewraps the inflater so that views inflated by this fragment see a fragment-bound
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This runs before initContext, so a wrapper left from an earlier attach is compared with
        // the new activity. The condition holds only when there is no wrapper yet or the
        // activities match.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

}
