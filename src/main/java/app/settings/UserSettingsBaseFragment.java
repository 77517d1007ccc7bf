package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.w0_2;

import app.di.BaseViewModelFragment2;
import app.payment.TabViewModel;

import com.belronex.passengerapp.presentation.settings.presentation.usersettings.UserSettingsFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

/**
 * Wraps the fragment context for Hilt and injects the concrete UserSettingsFragment exactly once,
 * on the first attach.
 */
public abstract class UserSettingsBaseFragment<T extends TabViewModel> extends BaseViewModelFragment2<T> implements jv.b_2 {

    public ContextWrapper contextWrapper;
    public boolean hasInjectedContext;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public UserSettingsBaseFragment(final Class<T> viewModelType) {
        super(viewModelType);
    }

    @Override
    public final Object a() {
        // The volatile field plus the lock guarantee a single manager even when a() is first
        // called from two threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.a();
    }

    @Override
    public Context getContext() {
        // Returns null before attach, as a plain fragment does. Once attached, it always hands out
        // the wrapper.
        if (super.getContext() == null && !hasInjectedContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public w0_2.b_2 getDefaultViewModelProviderFactory() {
        return hv.a_2.b(this, super.getDefaultViewModelProviderFactory());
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
        return LayoutInflater
                .from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        // Built only once, so a later attach reuses the first wrapper and the first
        // hasInjectedContext result.
        if (contextWrapper == null) {
            final Context context = super.getContext();
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            hasInjectedContext = fv.a_2.a(super.getContext());
        }
    }

    public void inject() {
        // Marked before injecting, so a throwing injection will not run again. The cast requires
        // this to be a UserSettingsFragment.
        if (!injected) {
            injected = true;
            final UserSettingsInjector injector = (UserSettingsInjector) a();
            injector.inject((UserSettingsFragment) this);
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrapper = contextWrapper;
        // Fails only if an existing wrapper belongs to a different activity than the one now
        // attaching.
        final boolean sameContext = wrapper == null ||
                f_2.c(wrapper) == activity;
        f.a_2.k(sameContext,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // Safe to repeat after the Context overload, since both steps guard against running twice.
        initContextWrapper();
        inject();
    }

}
