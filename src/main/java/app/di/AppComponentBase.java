/*
 * Gathers the activity-level injector interfaces into one abstract component type, so one
 * component object can be cast to whichever injector an activity needs, as
 * LoginActivityInjectionListener does. It also takes Hilt's activity ViewModel factory entry point
 * and the entry point from which fragment components are built.
 */
package app.di;

import about.AboutActivityInjector;
import app.booking.BookingActivityInjector;
import app.favourites.FavouriteDetailsActivityInjector;
import app.favourites.FavouritesActivityInjector;
import app.history.HistoryActivityInjector;
import app.login.LoginActivityInjector;
import app.onboarding.OnboardingActivityInjector;
import app.payments.AddPaymentActivityInjector;
import app.payments.EditPaymentActivityInjector;
import app.payments.PaymentsActivityInjector;
import app.profile.scope.ProfileActivityInjector;
import app.splash.SplashActivityInjector;
import app.support.SupportActivityInjector;
import app.tips.TipsActivityInjector;
import app.tracking.TrackingActivityInjector;

/**
 * The body is empty, so a concrete subclass must supply every method the interfaces declare.
 */
public abstract class AppComponentBase implements AboutActivityInjector, BookingActivityInjector, FavouritesActivityInjector,
    FavouriteDetailsActivityInjector, HistoryActivityInjector, ProfileActivityInjector, LoginActivityInjector,
    OnboardingActivityInjector, PaymentsActivityInjector, AddPaymentActivityInjector, EditPaymentActivityInjector,
    SplashActivityInjector, SupportActivityInjector, TrackingActivityInjector, TipsActivityInjector,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent {}
