package communicationlanguage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.BaseViewModelFragment2;
import app.payment.TabViewModel;

import app.profile.language.LanguageFragmentInjector;
import com.belronex.passengerapp.presentation.profile.presentation.usercommunicationlanguage.UserCommunicationLanguageFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

/**
 * Base for the communication-language screen. It lazily creates its component manager and context
 * wrapper and injects once on attach.
 */
public abstract class BaseCommunicationLanguageFragment<T extends TabViewModel> extends BaseViewModelFragment2<T> implements dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> {

    /** Read from the base context; lets getContext() go on after the base context is gone. */
    public boolean contextInjected;

    /* ContextWrapper for this fragment. */
    public ContextWrapper contextWrapper;

    /* Cached manager of the component used to inject this fragment. */
    public volatile FragmentComponentManager componentManager;

    /* Guards creation of the component manager. */
    public final Object componentLock = new Object();

    /* Used to ensure only one fragment inject happens in onAttach(). */
    public boolean injectionDone = false;

    public BaseCommunicationLanguageFragment(Class<T> clazz) {
        super(clazz);
    }

    /**
     * This lock insures that the component is only created once.
     */
    @Override
    public final Object generatedComponent() {
        // Checked outside and again inside the lock. The volatile field keeps the fast path free
        // of locking while still creating only one manager.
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
        // Null only before any wrapping when no base context exists and the flag is false.
        // Otherwise the first wrapper is reused.
        if (super.getContext() == null && !contextInjected) {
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
        // Both attach overloads run this same pair of calls. The injectionDone flag keeps the
        // second call from injecting again.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a fragment-bound wrapper around the default inflater.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContext() {
        // The flag is read from the base context only when the wrapper is first built, and never
        // refreshed afterwards.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.injectionDone) {
            // Marked done before the call, so a re-entrant attach cannot inject twice. Subclasses
            // must be UserCommunicationLanguageFragment or the cast fails.
            this.injectionDone = true;
            ((LanguageFragmentInjector) generatedComponent()).inject((UserCommunicationLanguageFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Compares the existing wrapper's activity with the new one before initContext, which
        // would otherwise keep the old wrapper.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
