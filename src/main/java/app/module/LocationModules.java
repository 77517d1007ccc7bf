/*
 * Builds three view models: one for the pickup screen and two for the payment authorization and
 * payment card steps. Each is made by a static factory that takes every dependency as a parameter
 * and keeps no state between calls. Each factory first checks its holder and the application for
 * null. It then passes the shared services straight through and wraps one navigation object in
 * small action objects, which the view model calls to move between screens. The payment card
 * factory also looks up the pairing finalization view model in the current activity's
 * ViewModelStore and hands it to the action that reports a selected payment.
 */
package app.module;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import java.util.Objects;

import actions.BackFromPaymentAuthorizationAltAction;
import actions.BackFromPaymentAuthorizationRetryAltAction;
import app.booking.actions.DismissPaymentSelectorAction;
import app.booking.actions.GoToAddCreditCardFunction;
import app.booking.actions.GoToCreditCardActionsFunction;
import actions.ModuleHolder;
import actions.PairingFinalizationViewModelProvider;
import actions.PaymentAuthorizationConfirmedAltRef;
import app.booking.actions.PaymentSelectedAction;
import actions.PreAuthErrorBackAltAction;
import actions.ViewModelModule;
import app.activity.ActivityProvider;
import app.booking.address.DaldeVanUpdater;
import app.analytics.usecase.TrackAnalyticsEventUseCase;
import authorization.PaymentAuthorizationViewModel2;
import address.autocomplete.AddressAutoCompleteSource;
import app.booking.BookingUseCase;
import app.booking.remote.BookingRemoteSource;
import app.confirm.ConfirmPaymentUseCase;
import app.payments.DeleteCreditCardUseCase;
import app.di.ViewModelFactory;
import finalization.FinalizationNavigator;
import app.format.DateFormatter;
import app.navigation3.AddressScreenPresenter;
import app.navigation3.FavouritesScreenPresenter;
import app.pairing.finalization.PairingFinalizationViewModelImpl;
import pairingpayment.PaymentCardViewModel2;
import paymentauth.PaymentAuthorizationRepository;
import paymentcards.PaymentCardRepository;
import paymentmethods.FetchPaymentMethodsUseCase;
import pickup.PickupViewModel2;
import payment.store.FlagStore;
import preferences.PreferenceStore;
import app.delivery3.UseCase;

/**
 * Creates the view models of the pickup screen and of the payment
 * authorization and payment card screens used during pairing finalization.
 */
public final class LocationModules {

    /** Factory for {@link PaymentAuthorizationViewModel2}. */
    public static PaymentAuthorizationViewModel2 providePaymentAuthorizationViewModel2(
            ModuleHolder holder,
            Application application,
            BookingUseCase bookingUseCase,
            ConfirmPaymentUseCase confirmPaymentUseCase,
            PaymentAuthorizationRepository paymentAuthorizationRepository,
            BookingRemoteSource bookingRemoteSource,
            FavouritesScreenPresenter favouritesScreenPresenter,
            TrackAnalyticsEventUseCase analyticsEventUseCase) {
        // Throws NullPointerException before anything is built if the holder is null, so no partly
        // wired view model is returned.
        Objects.requireNonNull(holder);
        // Kotlin's runtime check throws when application is null and names the parameter
        // "application" in its message; the other dependencies are passed on without a check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // All four action objects passed here wrap the same favouritesScreenPresenter instance, so
        // every navigation this view model triggers goes through that one presenter.
        return new PaymentAuthorizationViewModel2(
                application,
                bookingUseCase,
                confirmPaymentUseCase,
                paymentAuthorizationRepository,
                bookingRemoteSource,
                new PaymentAuthorizationConfirmedAltRef(favouritesScreenPresenter),
                new BackFromPaymentAuthorizationAltAction(favouritesScreenPresenter),
                new BackFromPaymentAuthorizationRetryAltAction(favouritesScreenPresenter),
                new PreAuthErrorBackAltAction(favouritesScreenPresenter),
                analyticsEventUseCase);
    }

    /** Factory for {@link PaymentCardViewModel2}. */
    public static PaymentCardViewModel2 providePaymentCardViewModel2(
            ViewModelModule holder,
            Application application,
            TrackAnalyticsEventUseCase analyticsEventUseCase,
            FetchPaymentMethodsUseCase fetchPaymentMethodsUseCase,
            PaymentCardRepository paymentCardRepository,
            DeleteCreditCardUseCase deleteCreditCardUseCase,
            FinalizationNavigator finalizationNavigator,
            ViewModelFactory viewModelFactory,
            ActivityProvider activityProvider,
            UseCase topUpUseCase) {
        Objects.requireNonNull(holder);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // Yields null when no activity is current; the conditional below turns that into a null
        // store rather than a NullPointerException from calling getViewModelStore on null.
        ComponentActivity componentActivity = activityProvider.getActivity();
        ViewModelStore viewModelStore = componentActivity == null ? null : componentActivity.getViewModelStore();
        // The pairing finalization view model is taken lazily from the current activity's store.
        kotlin.Lazy pairingViewModel$delegate = kotlin.LazyKt.lazy(new PairingFinalizationViewModelProvider(viewModelStore, viewModelFactory));
        // getValue() is called while the arguments are built, so the lazy initializer runs now,
        // inside this factory call. The Lazy object is then dropped, and the next call to this
        // factory builds a new one. The result is cast to PairingFinalizationViewModelImpl, so a
        // provider that returns any other type throws ClassCastException here. The three
        // navigation actions all wrap the one finalizationNavigator.
        return new PaymentCardViewModel2(
                application,
                analyticsEventUseCase,
                fetchPaymentMethodsUseCase,
                paymentCardRepository,
                deleteCreditCardUseCase,
                new PaymentSelectedAction((PairingFinalizationViewModelImpl) ((kotlin.Lazy) pairingViewModel$delegate).getValue()),
                new DismissPaymentSelectorAction(finalizationNavigator),
                new GoToAddCreditCardFunction(finalizationNavigator),
                topUpUseCase,
                new GoToCreditCardActionsFunction(finalizationNavigator));
    }

    /** Factory for {@link PickupViewModel2}. */
    public static PickupViewModel2 providePickupViewModel(
            EmptyNavigationRef holder,
            Application application,
            DaldeVanUpdater daldeVanUpdater,
            AddressAutoCompleteSource addressAutoCompleteSource,
            AddressScreenPresenter addressScreenPresenter,
            PreferenceStore preferenceStore,
            PreferenceStore preferenceStore2,
            FlagStore flagStore,
            TrackAnalyticsEventUseCase analyticsEventUseCase,
            DateFormatter dateFormatter) {
        Objects.requireNonNull(holder);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // Arguments are positional and several share a type. preferenceStore goes before
        // preferenceStore2, and a swap would still compile, so keep this order in step with the
        // PickupViewModel2 constructor. All eleven navigation refs wrap the same
        // addressScreenPresenter, so every screen change from pickup goes through it.
        return new PickupViewModel2(
                application,
                daldeVanUpdater,
                preferenceStore,
                preferenceStore2,
                flagStore,
                addressAutoCompleteSource,
                dateFormatter,
                new OnFavSelectedFromPickupRef(addressScreenPresenter),
                new GoToCreateFavouriteRef(addressScreenPresenter),
                new GoToFavouriteActionsBookingRef(addressScreenPresenter),
                new GoToAddressFromPickupBookingRef(addressScreenPresenter),
                new OnBackFromPickupBookingRef(addressScreenPresenter),
                new GoToAppSettingsBookingRefAlt(addressScreenPresenter),
                new GoToLocationSettingsBookingRefAlt(addressScreenPresenter),
                new GoToDeliveryBookingRef(addressScreenPresenter),
                new GoToPartnerDeliveryBookingRef(addressScreenPresenter),
                new GoToPairingRef(addressScreenPresenter),
                new GoToRideRatingRef(addressScreenPresenter),
                analyticsEventUseCase);
    }
}
